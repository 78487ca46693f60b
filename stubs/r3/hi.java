// A stand-in for Kotlin's null-check intrinsics under a shortened name: it hands on to Kotlin's Intrinsics.
package r3;

import kotlin.jvm.internal.Intrinsics;

public final class hi {
    private hi() {
    }

    // checkNotNull
    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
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

    // throwUninitializedPropertyAccessException
    public static void o(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
