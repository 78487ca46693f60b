/*
 * Routes a click to one of three actions, picked by the constructor used: each constructor stores
 * one target and a source code that onClick switches on.
 */
package app.listeners

import android.app.Activity
import android.view.View
import app.AppUtils
import app.dialog.BatteryDialog
import app.dialog.BatteryIgnoreDialog
import com.lorrorix.android.easytube.service.AppService

class ActionClickListener : View.OnClickListener {

    private var wrkService: AppService? = null

    private var wrkIgnoreBatteryDialog: BatteryIgnoreDialog? = null

    private var wrkBatteryDialog: BatteryDialog? = null

    /**
     * 0 means service, 1 means BatteryIgnoreDialog and 2 means BatteryDialog; only the target set
     * by the same constructor is non-null, and the !! calls depend on that.
     */
    private var clickSource = 0

    constructor(p: AppService) {
        clickSource = 0
        wrkService = p
    }

    constructor(p: BatteryIgnoreDialog) {
        clickSource = 1
        wrkIgnoreBatteryDialog = p
    }

    constructor(p: BatteryDialog) {
        clickSource = 2
        wrkBatteryDialog = p
    }

    override fun onClick(v: View?) {

        when (clickSource) {
            1 -> {
                AppUtils.Helper.requestIgnoreBatteryOptimization(wrkIgnoreBatteryDialog!!.activity as Activity)
            }

            2 -> {
                AppUtils.Helper.openBatterySettings(wrkBatteryDialog!!.activity as Activity)
            }

            else -> {
                // Covers source 0 and any other value; it logs with the service tag before asking
                // the service to start its block overlay.
                AppUtils.Helper.logDebug(wrkService!!, wrkService!!.tag + " Block mOverlayLock setOnClickListener : ")

                wrkService!!.startBlockOverlay(1)
            }
        }
    }
}
