package app.listeners

import android.view.View
import app.AppUtils
import com.lorrorix.android.easytube.service.AppService

/**
 * Overlay clicks. kind 1, the unlock view: enters the full block. Any other kind, the covering
 * block layout: shows the lock view, whose next tap returns to button mode.
 */
class ClickListener(private val service: AppService, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppUtils.Helper.logDebug(service, service.tag + " ClickListener : $kind")

        if (kind == 1) {
            service.startBlockOverlay(2)
        } else {
            service.overlayLockView.visibility = View.VISIBLE
        }
    }
}
