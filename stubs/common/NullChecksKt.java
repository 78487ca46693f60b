// A stand-in for Kotlin's null-check intrinsics under a shortened name: it hands on to Kotlin's Intrinsics.
package common;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecksKt {
    private NullChecksKt() {
    }

    // areEqual
    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // checkNotNullExpressionValue
    public static void j(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // checkNotNullParameter
    public static void k(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // stringPlus
    public static String n(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
