/*
 * Logs each banner ad event (loaded, failed, opened, clicked, closed) through
 * AppUtils.Helper.logDebug, prefixed with the activity's mTag. Every callback reads the activity's
 * mContext when it runs and throws an uninitialized-property exception if mContext is still null.
 * Nothing is changed besides the log.
 */
package app.settings;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.AppUtils;

import com.lorrorix.android.easytube.ui.MainSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdListenerAdapter extends AdListener {
    public final MainSettingsActivity activity;
    public AdListenerAdapter(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainSettingsActivity activity = this.activity;
        // mContext is read when each callback runs, not stored at construction, so a context
        // assigned after this adapter is created is still used.
        Context context = activity.mContext;
        if (context != null) {
            AppUtils.Helper.logDebug(context, activity.mTag + " AdListener : onAdClosed ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The error's string form is added to the log line, so the failure details appear in the
        // debug output.
        Intrinsics.checkNotNullParameter(adError, "adError");
        Context context = this.activity.mContext;
        if (context != null) {
            AppUtils.Helper.logDebug(context, this.activity.mTag + " AdListener : onAdFailedToLoad : " + adError);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }


    @Override
    public void onAdLoaded() {
        MainSettingsActivity activity = this.activity;
        Context context = activity.mContext;
        if (context != null) {
            AppUtils.Helper.logDebug(context, activity.mTag + " AdListener : onAdLoaded ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }

    @Override
    public void onAdOpened() {
        MainSettingsActivity activity = this.activity;
        Context context = activity.mContext;
        if (context != null) {
            AppUtils.Helper.logDebug(context, activity.mTag + " AdListener : onAdOpened ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }

    @Override
    public void onAdClicked() {
        MainSettingsActivity activity = this.activity;
        Context context = activity.mContext;
        if (context != null) {
            AppUtils.Helper.logDebug(context, activity.mTag + " AdListener : onAdClicked ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }
}
