/*
 * Positive-button handler for YesNoDialogFragment: it passes its stored option string to the
 * listener's onConfirm when a listener is set, and then always dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class YesClickListener implements DialogInterface.OnClickListener {

    public final String option;

    public final YesNoDialogFragment owner;

    public YesClickListener(YesNoDialogFragment ownerIn, String optionIn) {
        option = optionIn;
        owner = ownerIn;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        YesNoDialogFragment fragment = owner;
        YesNoDialogFragment.YesNoListener listener = fragment.listener;
        if (listener != null) {
            listener.onConfirm(fragment, option);
        }
        dialog.dismiss();
    }
}
