/*
 * Runs on the UI thread and offers BatteryDialog when the stored accessibility-work time is zero,
 * after logging how long ago that time was.
 */
package app.settings

import app.AppUtils
import app.dialog.BatteryDialog
import com.lorrorix.android.easytube.ui.MainSettingsActivity
import com.lorrorix.android.easytube.ui.MainSettingsActivity.Companion.mTag

class AccessibilityWorkPromptRunnable(private val activity: MainSettingsActivity) : Runnable {

    override fun run() {

        with (activity) {

            val workPrefUsed = mPrefs.getLong("main_accessibility_work", 0)
            val now = System.currentTimeMillis()
            // With 0 stored, expired equals now; the value is only logged, never tested.
            val expired = now - workPrefUsed

            AppUtils.Helper.logDebug(mContext, "$mTag onPostCreate accessibilityWork : $now - $workPrefUsed = $expired")

            // Prompt only when no accessibility work has been recorded.
            if (workPrefUsed == 0L) {

                val fm = supportFragmentManager

                if (!fm.isDestroyed) {
                    // Showing can throw, for example once the activity's state is saved; any
                    // failure is swallowed and no dialog appears.
                    try {
                        BatteryDialog().show(fm, BatteryDialog::class.java.simpleName)
                    } catch (e: Exception) {
                        // Do nothing.
                    }
                }
            }
        }
    }
}
