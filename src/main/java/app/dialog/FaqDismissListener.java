/*
 * Dismisses the dialog on any button press; FaqDialog uses the shared stateless INSTANCE for its
 * close button.
 */
package app.dialog;

import android.content.DialogInterface;

public final class FaqDismissListener implements DialogInterface.OnClickListener {

    public static final FaqDismissListener INSTANCE = new FaqDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
