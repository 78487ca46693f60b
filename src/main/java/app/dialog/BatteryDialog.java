/*
 * Shows a dialog built from the fragment_dialog_battery layout with two buttons. One button gets a
 * PermissionSettingsClickListener and the other an ActionClickListener, and each listener receives
 * this fragment.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrorix.android.easytube.R;

import app.listeners.ActionClickListener;

public final class BatteryDialog extends DialogFragment {

    public static final int REQUEST_CODE = 0;

    /**
     * Closes the dialog if it is still showing when the fragment's view is destroyed; a hidden or
     * absent dialog is left alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        final Activity activity = getActivity();
        final LayoutInflater inflater = activity == null ? null : activity.getLayoutInflater();

        // The view is inflated with no parent because the AlertDialog builder takes it in through
        // setView rather than a container.
        final View view = inflater.inflate(R.layout.fragment_dialog_battery, null);
        builder.setView(view);

        final Button addAccessibilityAutomaticallyButton = view.findViewById(R.id.button_add_accessibility_auto);
        addAccessibilityAutomaticallyButton.setOnClickListener(new PermissionSettingsClickListener(this));

        final Button addAccessibilityManuallyButton = view.findViewById(R.id.button_add_accessibility_manual);
        addAccessibilityManuallyButton.setOnClickListener(new ActionClickListener(this));

        return builder.create();
    }
}
