/*
 * Builds a permission prompt dialog whose layout is chosen by the EXTRA_PERMISSION argument: the
 * overlay layout for the system-alert-window value, and the accessibility layout otherwise. The
 * add button in the inflated layout gets a PermissionSettingsClickListener bound to this fragment.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lorrorix.android.easytube.R;

import app.AppUtils;

public final class PermissionDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int DEFAULT_LAYOUT = 0;

    public final String logTag;

    {
        // Used as the prefix of the debug log line in onCreateDialog.
        logTag = PermissionDialogFragment.class.getSimpleName();
    }

    // Dismisses the dialog if it is still showing.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getDialog() != null) {
            if (getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }
    }

    // Picks the overlay layout for the overlay permission, else the accessibility layout.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // This is kept when there are no arguments, when the key is absent or when the value
        // matches no case.
        int layout = R.layout.fragment_dialog_permission_accessiblility;
        if (extras != null) {
            AppUtils.Helper.logDebug(getActivity(), logTag + " onCreateDialog EXTRA_PERMISSION: " +
                    extras.getString("EXTRA_PERMISSION"));
            String permission = extras.getString("EXTRA_PERMISSION");
            if (permission != null) {
                switch (permission) {
                    case "EXTRA_PERMISSION_SYSTEM_ALERT_WINDOW":
                        layout = R.layout.fragment_dialog_permission_overlay;
                        break;
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The parent is null because the builder attaches the view through setView.
        View v = getActivity().getLayoutInflater().inflate(layout, null);
        builder.setView(v);
        // Both layouts need a view with this id; otherwise findViewById returns null and the next
        // line throws.
        Button accessibilityButton = (Button) v.findViewById(R.id.button_add_accessibility);
        accessibilityButton.setOnClickListener(new PermissionSettingsClickListener(this));
        return builder.create();
    }

}
