/*
 * Resets the stored YouTube time settings whenever a broadcast with a non-null action arrives. The
 * action is only logged and tested for null, never compared, so every delivered action leads to
 * the same reset in default shared preferences.
 */
package com.lorrorix.android.easytube.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.preference.PreferenceManager;

/* Intent 받았을 때 Receiver */
public final class BootReceiver extends BroadcastReceiver {

    public final String tag = "BootReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        String action = intent.getAction();
        AppUtils.Helper.logDebug(context, tag + " " + "onReceive action : " + action);

        // A null action skips the reset, though the log line above still runs.
        if (action != null) {

            // 유튜브 시간 관련 선호 설정 리셋
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            // Unchecks the checkbox and zeroes both stored times, so no earlier timer survives.
            editor.putBoolean("main_youtube_time_checkbox", false);
            editor.putLong("main_last_app_timer", 0L);
            editor.putLong("main_youtube_time_trigger", 0L);

            editor.apply();
            editor.commit();
        }
    }
}
