/*
 * Handles a dialog button for one of two owners, chosen by which constructor ran. For a
 * TimerDialogFragment it saves the picked hour, minute and second to preferences and reports them
 * to the fragment's listener. For a FaqDialog it opens the accessibility settings, or the general
 * settings when that fails.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    /**
     * 1 means owner is a TimerDialogFragment and 0 means a FaqDialog; onClick casts owner
     * according to this tag, so the two must stay paired as the constructors set them.
     */
    public final int kind;
    public final Object owner;

    public SettingsClickListener(TimerDialogFragment dialogFragment) {
        this.kind = 1;
        this.owner = dialogFragment;
    }

    public SettingsClickListener(FaqDialog faqDialog) {
        this.kind = 0;
        this.owner = faqDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(kind) {
            case 1:
                {
                    final TimerDialogFragment dialogFragment = (TimerDialogFragment) this.owner;
                    if (dialogFragment.listener != null) {
                        // Hour, minute and second are stored and applied first, then the same
                        // picker values go to onTimeSet; with no listener nothing is saved and the
                        // dialog just closes.
                        dialogFragment.mPrefsEdit.putInt("PREF_KEY_APP_SETTING_TIMER_H", dialogFragment.getHourPicker().getValue());
                        dialogFragment.mPrefsEdit.putInt("PREF_KEY_APP_SETTING_TIMER_M", dialogFragment.getMinutePicker().getValue());
                        dialogFragment.mPrefsEdit.putInt("PREF_KEY_APP_SETTING_TIMER_S", dialogFragment.getSecondPicker().getValue());
                        dialogFragment.mPrefsEdit.apply();
                        dialogFragment.listener.onTimeSet(dialogFragment, dialogFragment.getHourPicker().getValue(), dialogFragment.getMinutePicker().getValue(),
                                dialogFragment.getSecondPicker().getValue());
                    }
                    dialog.dismiss();
                    break;
                }
            case 0:
            default:
                {
                    final FaqDialog faqDialog = (FaqDialog) this.owner;
                    final Intent accessibilityIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen out of the back stack, so
                    // leaving it does not return to it.
                    accessibilityIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    try {
                        faqDialog.startActivity(accessibilityIntent);
                    } catch (final Exception e) {
                        // If the accessibility settings screen cannot be started, the general
                        // settings screen is opened instead with the same flags.
                        e.printStackTrace();
                        final Intent alternateSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
                        alternateSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        faqDialog.startActivity(alternateSettingsIntent);
                    }
                    dialog.dismiss();
                 }
        }

    }
}
