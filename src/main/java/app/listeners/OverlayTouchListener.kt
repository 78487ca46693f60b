package app.listeners

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.lorrorix.android.easytube.service.AppService
import kotlin.math.abs

/**
 * Drags the unlock button: its window follows the finger and the service keeps the new place in
 * overlayX, overlayY, overlayWidth and overlayHeight. A touch that did not move is left to the
 * click listener.
 */
class OverlayTouchListener(private val service: AppService) : View.OnTouchListener {

    private var startX = 0
    private var startY = 0
    private var downRawX = 0f
    private var downRawY = 0f
    private var moved = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val params = service.blockViewParam

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = params.x
                startY = params.y
                downRawX = event.rawX
                downRawY = event.rawY
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop

                if (moved || abs(dx) > slop || abs(dy) > slop) {
                    moved = true
                    // The window has END gravity, so x is measured from the right edge.
                    params.x = startX - dx.toInt()
                    params.y = startY + dy.toInt()
                    service.overlayX = params.x
                    service.overlayY = params.y
                    service.overlayWidth = params.width
                    service.overlayHeight = params.height
                    service.windowManager.updateViewLayout(service.blockView, params)
                }
            }
        }
        return moved
    }
}
