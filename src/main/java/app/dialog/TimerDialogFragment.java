/*
 * Shows a timer dialog with three NumberPickers for 0–23 hours, 0–59 minutes and 0–59 seconds,
 * each preset from the default shared preferences. The host activity becomes the listener in
 * onAttach. The OK button is wired to SettingsClickListener and the cancel button to
 * DialogButtonClickListener, both holding this fragment. The pickers and preferences exist only
 * after onCreateDialog has run.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.lorrorix.android.easytube.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceManager;

/**
 * Picker dialog for hours, minutes and seconds. The host activity must implement TimerListener,
 * which is checked in onAttach.
 */
public final class TimerDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned only from the attaching activity and never cleared in the shown code.
     */
    public TimerListener listener;

    public NumberPicker mPickerH;

    public NumberPicker mPickerM;

    public NumberPicker mPickerS;

    /**
     * Assigned in onCreateDialog along with the editor, which is applied there with no pending
     * edits.
     */
    public SharedPreferences mPrefs;

    public SharedPreferences.Editor mPrefsEdit;

    /**
     * Callbacks that receive the fragment that produced the result, together with the chosen
     * hours, minutes and seconds, or a cancel.
     */
    public interface TimerListener {
        void onTimeSet(androidx.fragment.app.DialogFragment fragment, int h, int m, int s);
        void onCancel(androidx.fragment.app.DialogFragment fragment);
    }

    // The host activity has to implement TimerListener.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean listenerCreated = false;
        if (activity instanceof TimerListener) {
            listener = (TimerListener) activity;
            listenerCreated = true;
        }
        if (listenerCreated == false) {
            throw new RuntimeException(getContext() + " must implement OnListFragmentInteractionListener");
        }
    }

    // Dismisses the dialog if it is still showing.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getDialog() != null) {
            Dialog d = getDialog();
            if (d.isShowing()) {
                getDialog().dismiss();
            }
        }
    }

    // Builds the dialog with hour, minute and second pickers preset from the preferences.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        mPrefsEdit = mPrefs.edit();
        mPrefsEdit.apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View inflater = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_number, null);
        builder.setTitle(R.string.dialog_title_timer_start);
        builder.setMessage(R.string.dialog_message_timer_start);
        builder.setView(inflater);
        mPickerH = (NumberPicker) inflater.findViewById(R.id.number_picker_h);
        mPickerH.setMinValue(0);
        mPickerH.setMaxValue(23);
        // NumberPicker reads labels by value minus min, so it needs max-min+1 of them:
        // buildValueRange(0, 23, 1) gives exactly 24 labels, "0" to "23".
        mPickerH.setDisplayedValues(buildValueRange(0, 23, 1));
        mPickerH.setWrapSelectorWheel(true);
        // Without saved preferences the pickers start at 1 hour, 0 minutes and 0 seconds.
        mPickerH.setValue(mPrefs.getInt("PREF_KEY_APP_SETTING_TIMER_H", 1));
        mPickerM = (NumberPicker) inflater.findViewById(R.id.number_picker_m);
        mPickerM.setMinValue(0);
        mPickerM.setMaxValue(59);
        mPickerM.setDisplayedValues(buildValueRange(0, 59, 1));
        mPickerM.setWrapSelectorWheel(true);
        mPickerM.setValue(mPrefs.getInt("PREF_KEY_APP_SETTING_TIMER_M", 0));
        mPickerS = (NumberPicker) inflater.findViewById(R.id.number_picker_s);
        mPickerS.setMinValue(0);
        mPickerS.setMaxValue(59);
        mPickerS.setDisplayedValues(buildValueRange(0, 59, 1));
        mPickerS.setWrapSelectorWheel(true);
        mPickerS.setValue(mPrefs.getInt("PREF_KEY_APP_SETTING_TIMER_S", 0));
        builder.setPositiveButton(R.string.dialog_button_ok,
                new SettingsClickListener(this));
        builder.setNegativeButton(R.string.dialog_button_cancel,
                new DialogButtonClickListener(this));
        return builder.create();
    }

    public final String[] buildValueRange(int min, int max, int stepValue) {
        int range = 0;
        String[] rangeValue;
        // Counts how many steps fit, using integer division: 0 to 59 with step 1 gives 59/1+1 =
        // 60, and 0 to 10 with step 3 gives 10/3+1 = 4, which yields "0", "3", "6" and "9". A step
        // of 0 throws ArithmeticException.
        range = ((max - min) / stepValue) + 1;
        rangeValue = new String[range];
        // When max is exactly one below min, the range is 0 and an empty array is returned; a
        // negative count would already have thrown NegativeArraySizeException at the allocation.
        if(range > 0) {
            int i = 0;
            do {
                i++;
                // Because i is incremented first, the slot i-1 runs from 0 to range-1, and slot k
                // holds min + k*step.
                rangeValue[i - 1] = String.valueOf(min + (i - 1) * stepValue);
            } while(i < range);
        }
        return rangeValue;
    }

    /**
     * Throws if read before onCreateDialog has assigned mPickerH. The same holds for the other two getters.
     */
    public final NumberPicker getHourPicker() {
        NumberPicker numberPicker = mPickerH;
        if (numberPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPickerH");
            // This line never runs, because the Intrinsics call throws
            // UninitializedPropertyAccessException; it only marks that the branch cannot reach the
            // return.
            throw null;
        }
        return numberPicker;
    }

    public final NumberPicker getMinutePicker() {
        NumberPicker numberPicker = mPickerM;
        if (numberPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPickerM");
            throw null;
        }
        return numberPicker;
    }

    public final NumberPicker getSecondPicker() {
        NumberPicker numberPicker = mPickerS;
        if (numberPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPickerS");
            throw null;
        }
        return numberPicker;
    }

}
