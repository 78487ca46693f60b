/*
 * Handles clicks on the main settings screen; the action code fixed at construction picks the
 * behaviour. 0 toggles the mute switch. 1 opens a stop dialog or a timer picker, depending on the
 * timer switch. 2 resets main_last_app_timer and launches another app. Any other code clears all
 * preferences, stamps two time keys and starts MainSettingsActivity again. All shared state comes
 * from the activity's fields, and a null field throws an uninitialized-property exception.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import app.AppUtils;
import app.dialog.TimerDialogFragment;
import app.dialog.YesNoDialogFragment;

import com.lorrorix.android.easytube.R;
import com.lorrorix.android.easytube.ui.MainSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls to the default case, the preference reset.
     */
    public final int action;
    public final MainSettingsActivity activity;
    public MainSettingsClickListener(MainSettingsActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    @Override
    public final void onClick(android.view.View it){
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SwitchCompat switchCompat = activity.mMuteSwitch;
                if (switchCompat != null) {
                    // Flipping the current state lets one row turn mute both on and off.
                    // setChecked also fires any checked-change listener set on the switch.
                    switchCompat.setChecked(!switchCompat.isChecked());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMuteSwitch");
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CompoundButton compoundButton = activity.mTimeSwitch;
                if (compoundButton != null) {
                    // When the timer switch is on, the click asks whether to stop the timer; when
                    // it is off, it opens the timer picker.
                    if (compoundButton.isChecked()) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        // Dialogs are shown only while the state is not saved. Otherwise the click does
                        // nothing.
                        if (!supportFragmentManager.isStateSaved()) {
                            YesNoDialogFragment fragment = new YesNoDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_ARGS_KEY_YESNO_TITLE", activity.getString(R.string.dialog_title_timer_stop));
                            bundle.putString("BUNDLE_ARGS_KEY_YESNO_MESSAGE", activity.getString(R.string.dialog_message_timer_stop));
                            // The option string travels in the arguments with the title and
                            // message; YesNoDialogFragment decides what it means.
                            bundle.putString("BUNDLE_ARGS_KEY_YESNO_OPTION", "BUNDLE_ARGS_VALUE_YESNO_OPTION_STOP_TIMER");
                            fragment.setArguments(bundle);                                                // Bundle 삽입
                            // The dialog's tag is the class's simple name.
                            fragment.show(supportFragmentManager, YesNoDialogFragment.class.getSimpleName());
                        }
                    } else {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        if (! supportFragmentManager.isStateSaved()) {
                            // Any exception from creating or showing the picker is caught and
                            // ignored, so the click then has no effect.
                            try {
                                TimerDialogFragment fragment = new TimerDialogFragment();
                                fragment.show(supportFragmentManager, TimerDialogFragment.class.getSimpleName());
                            } catch (Exception exception) {
                            }
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTimeSwitch");
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences.Editor editor = activity.mPrefsEdit;
                if (editor != null) {
                    // The timer value is zeroed and committed before the launch call, so the reset
                    // is stored first.
                    editor.putLong("main_last_app_timer", 0);
                    editor = activity.mPrefsEdit;
                    if (editor != null) {
                        editor.apply();
                        SharedPreferences.Editor editor2 = activity.mPrefsEdit;
                        if (editor2 != null) {
                            editor2.commit();
                            Context context = activity.mContext;
                            if (context != null) {
                                // The app to launch is named by a literal package name; what
                                // happens if it is missing is up to AppUtils.Helper.launchApp.
                                AppUtils.Helper.launchApp(context, "com.google.android.youtube");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
                }
                break;

            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences.Editor editor = activity.mPrefsEdit;
                if (editor != null) {
                    // clear() wipes every key in the editor's preference file, and apply() records
                    // that wipe before the two stamps are written. After the reset, the two stamps
                    // are the only keys this path writes.
                    editor.clear().apply();
                    // One value of now is reused, so both keys get the same millisecond stamp.
                    long now = System.currentTimeMillis();
                    editor = activity.mPrefsEdit;
                    if (editor != null) {
                        editor.putLong("main_youtube_skip_time", now);
                        editor = activity.mPrefsEdit;
                        if (editor != null) {
                            editor.putLong("main_youtube_mute_time", now);
                            editor = activity.mPrefsEdit;
                            if (editor != null) {
                                editor.apply();
                                SharedPreferences.Editor editor2 = activity.mPrefsEdit;
                                if (editor2 != null) {
                                    editor2.commit();
                                // MainSettingsActivity starts again through
                                // startActivityClearTask, with null as the third argument.
                                AppUtils.Helper.startActivityClearTask(activity, MainSettingsActivity.class, null);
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
                        Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrefsEdit");
                }
            }
        }
    }
}
