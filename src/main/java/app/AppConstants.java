/*
 * Derives the app's identifiers from one lowercased name when the class loads: a package name, two
 * channel IDs built on it, a log tag and a store listing address. Only loggingEnabled can change
 * at run time.
 */
package app;

import kotlin.jvm.internal.Intrinsics;

public final class AppConstants {

    /**
     * Mutable, and logDebug reads it on each call, so clearing it silences every later debug log.
     */
    public static boolean loggingEnabled = true;
    public static final String packageName;
    public static final String channelId;
    public static final String channelIdMute;
    public static final String tag;
    public static final String playStoreUrl;

    static {
        String lowerCase = "EasyTube".toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
        packageName = "com.example.android." + lowerCase;
        channelId = packageName + ".CHANNEL_ID";
        channelIdMute = packageName + ".CHANNEL_ID_MUTE";
        tag = lowerCase;
        playStoreUrl = "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
