/*
 * Zeroes the stored accessibility-work time and clears mCanCheckAccessibility, then after one
 * second posts AccessibilityWorkPromptRunnable to the UI thread, whose zero check the write has
 * just satisfied.
 */
package app.settings

import com.lorrorix.android.easytube.ui.MainSettingsActivity
import kotlinx.coroutines.delay

class ResetAccessibilityWorkCoroutine(private val activity: MainSettingsActivity) {

    suspend fun resetAccessibilityWork() {

        with (activity) {

            with (mPrefsEdit) {
                putLong("main_accessibility_work", 0)
                apply()
                commit()
            }

            mCanCheckAccessibility = false

            delay(1_000)
            mActivity.runOnUiThread(AccessibilityWorkPromptRunnable(activity))
        }
    }
}
