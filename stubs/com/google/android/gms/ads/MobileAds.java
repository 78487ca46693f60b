// Stand-in for the ad service's entry point: reports an init status for its one adapter (itself) and keeps the app-wide ad settings.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Objects;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * App-wide ad settings. Initialization has one adapter, this class itself; its status is
 * reported on the main looper, with the milliseconds measured from the call to the report.
 */
public final class MobileAds {

    private static volatile boolean appMuted;
    private static volatile RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = System.nanoTime();
        Objects.requireNonNull(context, "context");
        new Handler(Looper.getMainLooper()).post(() -> {
            int latencyMillis = (int) ((System.nanoTime() - start) / 1_000_000L);
            InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                    MobileAds.class.getName(), new AdapterStatus("ready", latencyMillis)));
            if (listener != null) {
                listener.onInitializationComplete(status);
            }
        });
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static boolean isAppMuted() {
        return appMuted;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
