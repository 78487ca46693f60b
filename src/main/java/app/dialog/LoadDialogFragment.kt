/*
 * Shows a load layout inside an alert dialog that dismisses itself about one second after it
 * starts. The hosting activity must implement ListInteractionListener, or attaching throws.
 * onCreateView supplies no view of its own, so the content comes from onCreateDialog; it only
 * makes the window background transparent.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lorrorix.android.easytube.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadDialogFragment : DialogFragment() {

    var listener: ListInteractionListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is ListInteractionListener) {
            listener = activity
        } else {
            // The message uses context rather than the activity argument to describe the offending
            // host.
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Returning null leaves the dialog's own inflated layout as the visible content.
        return null
    }

    override fun onStart() {
        super.onStart()
        // The one-second wait runs in a new scope on the IO dispatcher that is not tied to this
        // fragment's lifecycle, and the dismiss call is made from there.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                delay(1000)
                dialog?.dismiss()
            } catch (e: Exception) {
                // failures while waiting or dismissing are ignored
            }
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // The layout is inflated with no parent because the dialog supplies its own container.
        val inflater = activity!!.layoutInflater

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder
            .setView(inflater.inflate(R.layout.fragment_dialog_load, null))
        return builder.create()
    }

    /**
     * A marker interface with no methods; only whether the activity implements it is checked.
     */
    interface ListInteractionListener
}
