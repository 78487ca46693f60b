/*
 * Saves the skip switch under main_youtube_skip_checkbox each time it changes, then calls the
 * activity's initSettings. The order is log, putBoolean, apply, commit, refresh. A missing
 * mContext or mPrefsEdit on the activity throws an uninitialized-property exception before the
 * later steps run, so nothing is refreshed.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.AppUtils;

import com.lorrorix.android.easytube.ui.MainSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeSkipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MainSettingsActivity activity;
    public final SwitchCompat switchView;
    public YoutubeSkipCheckedListener(MainSettingsActivity activity, SwitchCompat switchView) {
        this.activity = activity; this.switchView = switchView;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(switchView, "$it");
        Context context = activity.mContext;
        if (context != null) {
            AppUtils.Helper.logDebug(context, activity.mTag + " mYoutubeSkip isChecked : " + switchView.isChecked());
            SharedPreferences.Editor editor = activity.mPrefsEdit;
            if (editor != null) {
                // The boolean is read again from switchView rather than taken from the checked
                // argument; both match when this listener is attached to that switch.
                editor.putBoolean("main_youtube_skip_checkbox", switchView.isChecked());
                editor = activity.mPrefsEdit;
                if (editor != null) {
                    editor.apply();
                    SharedPreferences.Editor editor2 = activity.mPrefsEdit;
                    if (editor2 != null) {
                        // The synchronous commit() finishes the write first, so initSettings()
                        // runs after the skip value is stored.
                        editor2.commit();
                        activity.initSettings();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }
}
