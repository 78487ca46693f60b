/*
 * Moves the accessibility-work reset onto the IO dispatcher; the caller stays suspended until the
 * reset, including its one-second delay, finishes.
 */
package app.settings

import com.lorrorix.android.easytube.ui.MainSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccessibilityWorkChecker(private val activity: MainSettingsActivity) {

    suspend fun checkAccessibilityWork() {

        withContext(Dispatchers.IO) {
            ResetAccessibilityWorkCoroutine(activity).resetAccessibilityWork()
        }
    }
}
