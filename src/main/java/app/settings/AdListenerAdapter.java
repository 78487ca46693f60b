package app.settings;

import android.content.Context;

import app.AppUtils;

import com.lorrorix.android.easytube.ui.MainSettingsActivity;

import n2.b_2;
import n2.k_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only logs ad events, tagged with the activity's mTag, and changes no state. Every log needs
 * mContext to be non-null.
 */
public final class AdListenerAdapter extends b_2 {
    public final MainSettingsActivity activity;
    public AdListenerAdapter(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        AppUtils.Helper helper = AppUtils.companion;
        MainSettingsActivity activity = this.activity;
        Context context = activity.mContext;
        if (context != null) {
            // Logs the event labelled onAdClosed.
            helper.logDebug(context, activity.mTag + " AdListener : onAdClosed ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }

    @Override
    public void c(k_2 adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        AppUtils.Helper helper = AppUtils.companion;
        Context context = this.activity.mContext;
        if (context != null) {
            // The error is logged through its string form.
            helper.logDebug(context, this.activity.mTag + " AdListener : onAdFailedToLoad : " + adError);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }


    @Override
    public void e() {
        AppUtils.Helper helper = AppUtils.companion;
        MainSettingsActivity activity = this.activity;
        Context context = activity.mContext;
        if (context != null) {
            // Logs the event labelled onAdLoaded.
            helper.logDebug(context, activity.mTag + " AdListener : onAdLoaded ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }

    @Override
    public void f() {
        AppUtils.Helper helper = AppUtils.companion;
        MainSettingsActivity activity = this.activity;
        Context context = activity.mContext;
        if (context != null) {
            // Logs the event labelled onAdOpened.
            helper.logDebug(context, activity.mTag + " AdListener : onAdOpened ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }

    @Override
    public void t() {
        AppUtils.Helper helper = AppUtils.companion;
        MainSettingsActivity activity = this.activity;
        Context context = activity.mContext;
        if (context != null) {
            // Logs the event labelled onAdClicked.
            helper.logDebug(context, activity.mTag + " AdListener : onAdClicked ");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }
}
