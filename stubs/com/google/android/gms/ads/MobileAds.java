// Stand-in for the ad service's entry point: reports an init status for its one adapter (itself) and keeps the app-wide ad settings.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Objects;

import n2.o_2;
import s2.a_2;
import s2.b_2;
import s2.c_2;

/**
 * App-wide ad settings. Initialization has one adapter, this class itself; its status is
 * reported on the main looper, with the milliseconds measured from the call to the report.
 */
public final class MobileAds {

    private static volatile boolean appMuted;
    private static volatile o_2 requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context, c_2 listener) {
        long start = System.nanoTime();
        Objects.requireNonNull(context, "context");
        new Handler(Looper.getMainLooper()).post(() -> {
            int latencyMillis = (int) ((System.nanoTime() - start) / 1_000_000L);
            b_2 status = new b_2(Collections.singletonMap(
                    MobileAds.class.getName(), new a_2("ready", latencyMillis)));
            if (listener != null) {
                listener.a(status);
            }
        });
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static boolean isAppMuted() {
        return appMuted;
    }

    public static void setRequestConfiguration(o_2 configuration) {
        requestConfiguration = configuration;
    }

    public static o_2 getRequestConfiguration() {
        return requestConfiguration;
    }
}
