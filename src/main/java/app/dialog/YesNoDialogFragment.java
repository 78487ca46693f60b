/*
 * Builds a generic confirm dialog whose title, message and option tag come from the arguments
 * bundle. The OK button goes through YesClickListener and the cancel button through
 * NoClickListener, and each reports the same tag to the host's onConfirm or onDecline. The host
 * therefore gets back the option string that identifies which question was answered.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lorrorix.android.easytube.R;

public final class YesNoDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * Both button listeners read this field on click and skip the callback while it is null.
     */
    public YesNoListener listener;

    // The host activity has to implement YesNoListener.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean listenerCreated = false;
        if (activity instanceof YesNoListener) {
            listener = (YesNoListener) activity;
            listenerCreated = true;
        }
        if (listenerCreated == false) {
            throw new RuntimeException(getContext() + " must implement OnListFragmentInteractionListener");
        }
    }

    // Builds a yes/no dialog from the title, message and option arguments.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // With no arguments, all three values stay null. With arguments but a missing key, title
        // and message fall back to empty and option falls back to a fixed default tag.
        String title = extras == null ? null : extras.getString("BUNDLE_ARGS_KEY_YESNO_TITLE", "");
        String message = extras == null ? null : extras.getString("BUNDLE_ARGS_KEY_YESNO_MESSAGE", "");
        String option = extras == null ? null : extras.getString("BUNDLE_ARGS_KEY_YESNO_OPTION", "BUNDLE_ARGS_VALUE_YESNO_OPTION");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_button_ok,
                new YesClickListener(this, option));
        builder.setNegativeButton(R.string.dialog_button_cancel,
                new NoClickListener(this, option));
        return builder.create();
    }

    /**
     * Each callback gets the fragment and the option string taken from its arguments.
     */
    public interface YesNoListener {
        void onDecline(androidx.fragment.app.DialogFragment fragment, String option);
        void onConfirm(androidx.fragment.app.DialogFragment fragment, String option);
    }

}
