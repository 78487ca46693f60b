/*
 * Handles a dialog button in one of two ways, chosen by the constructor used. For the FAQ dialog
 * it opens battery settings from the dialog's activity, and for the timer dialog it reports a
 * cancel to that fragment's listener. Both then dismiss the dialog.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import app.AppUtils

class DialogButtonClickListener : DialogInterface.OnClickListener {

    /**
     * 0 selects the FaqDialog path and 1 the TimerDialogFragment path; only the matching lateinit
     * field is set.
     */
    private var type : Int = 0
    private lateinit var faqDialog: FaqDialog
    private lateinit var settlingsDialog: TimerDialogFragment

    constructor(fragment: FaqDialog) {
        this.type = 0
        this.faqDialog = fragment
    }

    constructor(fragment: TimerDialogFragment) {
        this.type = 1
        this.settlingsDialog = fragment
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {

        when (type) {
            0 -> {
                faqDialog.run {
                    AppUtils.Helper.openBatterySettings(activity as Activity)
                    dialogInterface.dismiss()
                }
            }
            1 -> {
                settlingsDialog.run {
                    listener?.onCancel(this)
                    dialogInterface.dismiss()
                }
            }
        }
    }
}
