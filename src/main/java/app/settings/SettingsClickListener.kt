/*
 * Handles clicks on settings-screen views, with the action code given at construction choosing the
 * effect: 0 plays one random vibration, 1 flips mAutoSwitch, 2 opens SubSettingsActivity, 3 wipes
 * preferences and relaunches MainSettingsActivity, and any other code flips mSkipSwitch. Every
 * branch acts on fields and helpers of the passed MainSettingsActivity.
 */
package app.settings

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import app.AppUtils
import com.lorrorix.android.easytube.ui.MainSettingsActivity
import com.lorrorix.android.easytube.ui.SubSettingsActivity
import kotlin.random.Random

/**
 * <p/>OnClickListener for action views & buttons.</p>
 */
class SettingsClickListener(private val settingsActivity: MainSettingsActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {

            /** Vibrates once with a randomly chosen pattern. */
            0 -> {

                // The flag gates the vibration: the first click sets it, and every later click
                // does nothing while it stays true.
                if (!settingsActivity.mResumeHandled) {

                    settingsActivity.mResumeHandled = true

                    // This local v shadows the clicked view parameter inside this branch.
                    val v = settingsActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                    // Seven waveform timing arrays in milliseconds; Android reads them as
                    // alternating off and on durations, starting with an off delay.
                    val lengths: Array<LongArray> = arrayOf(

                        longArrayOf(660, 60, 180, 60, 60, 180, 60, 180, 60, 180, 420, 60, 180, 60,
                            60, 180, 60, 180, 60, 180, 420, 60, 180, 60, 60, 180, 60, 180, 60, 180,
                            420, 60, 180, 60, 60, 180, 60, 180, 420, 60, 420, 60),

                        longArrayOf(75, 225, 75, 75, 75, 75, 75, 225, 75, 225, 75, 225, 75, 75, 75, 225,
                            75, 225, 75, 75, 75, 75, 75, 225, 75, 225, 75, 225, 75, 75, 75, 225,
                            75, 225, 75, 75, 75, 75, 75, 225, 75, 225, 150, 150, 75, 75, 75, 225,
                            75, 375, 75, 75, 75, 75, 75, 225, 75, 225, 75, 225, 75, 75, 75, 225,
                            75, 225, 75, 75, 75, 75, 75, 225, 75, 225, 75, 225, 75, 75, 75, 225,
                            75, 225, 75, 75, 75, 75, 150, 150),

                        longArrayOf(200, 200, 200, 200, 100, 100, 100, 100, 100, 300, 100, 100, 100, 100,
                            100, 100, 100, 100, 100, 100, 100, 100, 100, 500, 100, 100, 100, 100,
                            100, 100, 100, 300, 200, 200, 100, 100, 100, 100, 100, 100, 100, 900),

                        longArrayOf(75, 75, 75, 75, 75, 225, 75, 75, 75, 75, 75, 75, 75, 225, 75, 75, 75,
                            75, 75, 75, 75, 225, 75, 75, 75, 75, 75, 75, 75, 225, 75, 75, 75, 75,
                            75, 75, 75, 225, 75, 75, 75, 75, 75, 225, 75, 75, 75, 225, 75, 75, 75,
                            225, 75, 75, 75, 225, 75, 75, 75, 75, 75, 225, 75, 75, 75, 75, 75, 75,
                            75, 225, 75, 75, 75, 75, 75, 75, 75, 225, 75, 75, 75, 75, 75, 75, 75,
                            225, 75, 75, 75, 75, 75, 75, 75, 225, 75, 75, 75, 75, 75, 75),

                        longArrayOf(75, 25, 75, 25, 75, 25, 75, 525, 75, 25, 75, 25, 75, 25, 75, 25, 75,
                            25, 75, 25, 75, 225, 75, 25, 75, 25, 75, 25, 75, 225, 75, 25, 75, 25,
                            75, 25, 75, 525, 75, 25, 75, 25, 75, 25, 75, 25, 75, 25, 75, 25, 75,
                            225, 75, 25, 75, 25, 75, 25, 75, 225),

                        longArrayOf(0, 300, 100, 50, 100, 50, 100, 50, 100, 50, 100, 50, 100, 50, 150, 150,
                            150, 450, 100, 50, 100, 50, 150, 150, 150, 450, 100, 50, 100, 50, 150,
                            150, 150, 450, 150, 150),

                        longArrayOf(100, 200, 100, 200, 100, 200, 100, 200, 100, 100, 100, 100, 100, 200,
                            100, 200, 100, 200, 100, 200, 100, 100, 100, 100, 100, 200, 100, 200,
                            100, 200, 100, 200, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 50,
                            50, 100, 800)

                    )

                    // nextInt(7) yields 0 to 6, one index per array, so adding or removing a
                    // pattern requires changing this bound too.
                    val randomPattern = lengths[Random.nextInt(7)]

                    // Any exception from the vibrator is swallowed; the flag is already set, so no
                    // later click retries.
                    try {

                        // VibrationEffect exists only from API 26 (O); older releases use the
                        // deprecated long-array overload, which takes the same timings.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            // A repeat index of -1 plays the pattern once without looping.
                            v.vibrate(VibrationEffect.createWaveform(randomPattern, -1))

                        } else {

                            v.vibrate(randomPattern, -1)
                        }

                    } catch (e: java.lang.Exception) {

                        // Do nothing.
                    }
                }
            }

            /** Button for auto switching. */
            1 -> {

                settingsActivity.mAutoSwitch.isChecked = !settingsActivity.mAutoSwitch.isChecked
            }

            /** Button to go to sub settings activity. */
            2 -> {

                AppUtils.Helper.startActivityClearTask(settingsActivity, SubSettingsActivity::class.java, null)
            }

            /** Clears all preferences and restarts the settings screen. */
            3 -> {

                with (settingsActivity) {

                    with (mPrefsEdit) {
                        // Clearing every preference also removes main_accessibility_work, so later
                        // reads fall back to their default of 0.
                        clear()
                        apply()
                    }

                    // The relaunch comes after apply(), whose disk write is queued asynchronously,
                    // yet the in-memory preferences already reflect the clear.
                    AppUtils.Helper.startActivityClearTask(settingsActivity, MainSettingsActivity::class.java, null)
                }
            }

            /** Button for skip switching. */
            else -> {

                // Reached for every code other than 0 to 3, not only the skip button's code.
                settingsActivity.mSkipSwitch.isChecked = !settingsActivity.mSkipSwitch.isChecked
            }
        }
    }
}
