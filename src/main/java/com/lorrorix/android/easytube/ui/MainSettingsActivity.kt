/*
 * Shows the skip, mute, auto and time feature cards and keeps each card's switch, icon and colors
 * in step with values in the default shared preferences. initSettings is the main repaint step:
 * onResume, the dialog callbacks, onTimeSet and grantFreeReward write preferences through the one
 * shared editor mPrefsEdit and then call it. The timer feature stores its end time under
 * main_youtube_time_trigger and schedules a broadcast to AppAlarmReceiver through a PendingIntent
 * with request code 316; the stop option of onConfirm cancels it with the same code. onCreate
 * finds the views and attaches the switch listeners before onResume first calls initSettings, so
 * switch changes made there can reach those listeners. onPostCreate adds a banner ad unless
 * AppUtils.Helper.isFirebaseTestLab returns true.
 */
package com.lorrorix.android.easytube.ui

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.lorrorix.android.easytube.R
import com.lorrorix.android.easytube.receiver.AppAlarmReceiver
import app.AppUtils
import app.dialog.BatteryIgnoreDialog
import app.dialog.LoadDialogFragment
import app.dialog.TimerDialogFragment
import app.dialog.YesNoDialogFragment
import app.settings.AdBannerLayoutListener
import app.settings.AccessibilityWorkChecker
import app.settings.BannerLoadListener
import app.settings.MainMuteCheckedListener
import app.settings.MainSettingsClickListener
import app.settings.SettingsClickListener
import app.settings.SleepTimerCountDown
import app.settings.YoutubeAutoCheckedListener
import app.settings.YoutubeSkipCheckedListener
import app.settings.YoutubeTimeCheckedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.util.Calendar

/**
 * The three listener interfaces let the dialogs call back into onConfirm, onDecline, onCancel and
 * onTimeSet. Every callback that changes preferences finishes by calling initSettings, so the
 * screen is rebuilt from the stored values and not from the current switch positions.
 */
class MainSettingsActivity : AppCompatActivity(),
    LoadDialogFragment.ListInteractionListener,
    TimerDialogFragment.TimerListener,
    YesNoDialogFragment.YesNoListener {

    /**
     * Assigned in onCreate; every read in this class goes through it, so anything called before
     * onCreate would throw on the uninitialized lateinit.
     */
    lateinit var mPrefs: SharedPreferences
    /**
     * One editor is created in onCreate and reused by every method here and by grantFreeReward.
     * Puts made by one method stay pending in it until some apply or commit writes them, which may
     * be a later call in another method.
     */
    lateinit var mPrefsEdit: SharedPreferences.Editor
    /**
     * Reset to false at the start of each onResume.
     */
    var mResumeHandled: Boolean = false
    /**
     * Set to this activity in onCreate; the !! uses throughout the class throw a
     * NullPointerException if it is read before then.
     */
    @JvmField var mContext: Context? = null
    lateinit var mActivity: Activity
    private var mPowerManager: PowerManager? = null

    private var mSkipLayout: LinearLayout? = null
    private var mMuteLayout: LinearLayout? = null
    private var mAutoLayout: LinearLayout? = null
    private var mTimeLayout: LinearLayout? = null
    private var mSkipIcon: ImageView? = null
    private var mMuteIcon: ImageView? = null
    private var mAutoIcon: ImageView? = null
    private var mTimeIcon: ImageView? = null
    private var mSkipStatus: TextView? = null
    private var mMuteStatus: TextView? = null
    private var mAutoStatus: TextView? = null
    private var mTimeStatus: TextView? = null
    private var mSkipTitle: TextView? = null
    private var mMuteTitle: TextView? = null
    private var mAutoTitle: TextView? = null
    private var mTimeTitle: TextView? = null
    private var mSkipSummary: TextView? = null
    private var mMuteSummary: TextView? = null
    private var mAutoSummary: TextView? = null
    private var mTimeSummary: TextView? = null
    lateinit var mSkipSwitch: SwitchCompat
    @JvmField var mMuteSwitch: SwitchCompat? = null
    lateinit var mAutoSwitch: SwitchCompat
    @JvmField var mTimeSwitch: SwitchCompat? = null
    private var mSkipTriggerLayout: LinearLayout? = null
    private var mMuteTriggerLayout: LinearLayout? = null
    private var mAutoTriggerLayout: LinearLayout? = null
    private var mTimeTriggerLayout: LinearLayout? = null
    private var mSkipTrigger: TextView? = null
    private var mMuteTrigger: TextView? = null
    private var mAutoTrigger: TextView? = null
    private var mTimeTrigger: TextView? = null
    private var mSkipCount: TextView? = null
    private var mAutoCount: TextView? = null

    private var mInitProgressBar: ProgressBar? = null

    /**
     * Loaded from preferences by initSettings. A stored 0 is read as unset: initSettings replaces
     * it with Long.MAX_VALUE and writes that back along with tomorrow's date key.
     */
    private var mSkipTime: Long = 0
    private var mMuteTime: Long = 0
    private var mAutoTime: Long = 0
    private var mTimeTime: Long = 0

    /**
     * Stays null until onPostCreate creates it outside Test Lab; onResume, onPause and onDestroy
     * call it with ?. so they do nothing when no ad was added.
     */
    @JvmField var mAdView: AdView? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Ad container found in onPostCreate; it is made visible only on the branch that adds the
     * AdView.
     */
    @JvmField var mAdLayout: FrameLayout? = null
    /**
     * Holds the countdown started at the end of onCreate so onDestroy can cancel it.
     */
    private var mSleepTimer: CountDownTimer? = null

    @JvmField var mAdSetupDone: Boolean = false
    /**
     * onResume starts AccessibilityWorkChecker only while this is true; onCreate sets it to true.
     */
    var mCanCheckAccessibility = true

    /**
     * Reads the four feature times and switch states, turns a stored zero time into Long.MAX_VALUE
     * with tomorrow's date key, saves, then paints each card with its on or off resources. It ends
     * by refreshing the timer text through updateTimeTrigger and showing the skip and auto
     * counters. Setting isChecked on a switch whose state changes fires its checked-change
     * listener, so this method can trigger the listeners attached in onCreate.
     */
    fun initSettings() {

        AppUtils.Helper.logDebug(
            mContext!!,
            "$mTag initSettings :: false :: false :: null"
        )

        System.currentTimeMillis()

        mSkipTime = mPrefs!!.getLong(
            "main_youtube_skip_time",
            0L
        )
        mMuteTime = mPrefs!!.getLong(
            "main_youtube_mute_time",
            0L
        )
        mAutoTime = mPrefs!!.getLong(
            "main_youtube_auto_time",
            0L
        )
        mTimeTime = mPrefs!!.getLong(
            "main_youtube_time_time",
            0L
        )

        // Skip, mute and auto default to on when never stored; the timer defaults to off.
        val mSkipOn: Boolean = mPrefs!!.getBoolean(
            "main_youtube_skip_checkbox",
            true
        )
        val mMuteOn: Boolean = mPrefs!!.getBoolean(
            "main_youtube_mute_checkbox",
            true
        )
        val mAutoOn: Boolean = mPrefs!!.getBoolean(
            "main_youtube_auto_checkbox",
            true
        )
        // The timer shows as on only while its trigger is still ahead: an uncheck made inside the
        // switch's own listener (updateTimeTrigger) reaches no listener and saves nothing.
        val mTimeOn: Boolean = mPrefs!!.getBoolean(
            "main_youtube_time_checkbox",
            false
        ) && mPrefs.getLong("main_youtube_time_trigger", 0L) > System.currentTimeMillis()

        // Example: on first launch the key is absent, getLong returns 0, so mSkipTime becomes
        // Long.MAX_VALUE and main_youtube_skip_last_day gets the key for tomorrow. Later launches
        // read MAX_VALUE and skip this branch. The same pattern follows for mute, auto and time.
        if (mSkipTime == 0L) {
            mSkipTime = Long.MAX_VALUE

            mPrefsEdit!!.putLong(
                "main_youtube_skip_time",
                mSkipTime
            )
            mPrefsEdit!!.putInt(
                "main_youtube_skip_last_day",
                getTomorrowDateKey()
            )
        }

        if (mMuteTime == 0L) {
            mMuteTime = Long.MAX_VALUE

            mPrefsEdit!!.putLong(
                "main_youtube_mute_time",
                mMuteTime
            )
            mPrefsEdit!!.putInt(
                "main_youtube_mute_last_day",
                getTomorrowDateKey()
            )
        }

        if (mAutoTime == 0L) {
            mAutoTime = Long.MAX_VALUE

            mPrefsEdit!!.putLong(
                "main_youtube_auto_time",
                mAutoTime
            )
            mPrefsEdit!!.putInt(
                "main_youtube_auto_last_day",
                getTomorrowDateKey()
            )
        }

        if (mTimeTime == 0L) {
            mTimeTime = Long.MAX_VALUE

            mPrefsEdit!!.putLong(
                "main_youtube_time_time",
                mTimeTime
            )
            mPrefsEdit!!.putInt(
                "main_youtube_time_last_day",
                getTomorrowDateKey()
            )
        }

        // apply queues the pending puts asynchronously and commit then writes the editor
        // synchronously, so the values are on disk before painting starts.
        mPrefsEdit!!.apply()
        mPrefsEdit!!.commit()

        // On state: bordered "on" background, "on" icon and text colors, and the trigger strip
        // painted in color_app_off.
        if (mSkipOn) {
            mSkipSwitch!!.isChecked = true

            mSkipLayout!!.setBackgroundResource(R.drawable.shape_border_bg_on)
            mSkipIcon!!.setImageResource(R.drawable.ic_baseline_skip_next_on_24)
            mSkipStatus!!.setText(R.string.app_status_on)
            mSkipStatus!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_main_text_on))
            mSkipTitle!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_main_text_on))
            mSkipSummary!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mSkipTriggerLayout!!.setBackgroundResource(R.color.color_app_off)
            mSkipTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_off
                )
            )
        } else {
            // Off state: "off" background and icon, border-off text color, and the trigger strip
            // in color_app_bg_off with color_app_on text.
            mSkipSwitch!!.isChecked = false

            mSkipLayout!!.setBackgroundResource(R.drawable.shape_border_bg_off)
            mSkipIcon!!.setImageResource(R.drawable.ic_baseline_skip_next_off_24)
            mSkipStatus!!.setText(R.string.app_status_off)
            mSkipStatus!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mSkipTitle!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mSkipSummary!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mSkipTriggerLayout!!.setBackgroundResource(R.color.color_app_bg_off)
            mSkipTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_on
                )
            )
        }

        if (mMuteOn) {
            mMuteSwitch!!.isChecked = true

            mMuteLayout!!.setBackgroundResource(R.drawable.shape_border_bg_on)
            mMuteIcon!!.setImageResource(R.drawable.ic_baseline_volume_mute_on_24)
            mMuteStatus!!.setText(R.string.app_status_on)
            mMuteStatus!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mMuteTitle!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mMuteSummary!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mMuteTriggerLayout!!.setBackgroundResource(R.color.color_app_off)
            mMuteTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_off
                )
            )
        } else {
            mMuteSwitch!!.isChecked = false

            mMuteLayout!!.setBackgroundResource(R.drawable.shape_border_bg_off)
            mMuteIcon!!.setImageResource(R.drawable.ic_baseline_volume_mute_off_24)
            mMuteStatus!!.setText(R.string.app_status_off)
            mMuteStatus!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mMuteTitle!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mMuteSummary!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mMuteTriggerLayout!!.setBackgroundResource(R.color.color_app_bg_off)
            mMuteTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_on
                )
            )
        }

        if (mAutoOn) {
            mAutoSwitch!!.isChecked = true

            mAutoLayout!!.setBackgroundResource(R.drawable.shape_border_bg_on)
            mAutoIcon!!.setImageResource(R.drawable.ic_baseline_play_arrow_on_24)
            mAutoStatus!!.setText(R.string.app_status_on)
            mAutoStatus!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mAutoTitle!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mAutoSummary!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mAutoTriggerLayout!!.setBackgroundResource(R.color.color_app_off)
            mAutoTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_off
                )
            )
        } else {
            mAutoSwitch!!.isChecked = false

            mAutoLayout!!.setBackgroundResource(R.drawable.shape_border_bg_off)
            mAutoIcon!!.setImageResource(R.drawable.ic_baseline_play_arrow_off_24)
            mAutoStatus!!.setText(R.string.app_status_off)
            mAutoStatus!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mAutoTitle!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mAutoSummary!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mAutoTriggerLayout!!.setBackgroundResource(R.color.color_app_bg_off)
            mAutoTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_on
                )
            )
        }

        // The time card's on branch paints its trigger strip with color_app_bg_off, unlike the
        // other three cards' on branches.
        if (mTimeOn) {
            mTimeSwitch!!.isChecked = true

            mTimeLayout!!.setBackgroundResource(R.drawable.shape_border_bg_on)
            mTimeIcon!!.setImageResource(R.drawable.ic_baseline_timer_on_24)
            mTimeStatus!!.setText(R.string.app_status_on)
            mTimeStatus!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mTimeTitle!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mTimeSummary!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_main_text_on
                )
            )
            mTimeTriggerLayout!!.setBackgroundResource(R.color.color_app_bg_off)
            mTimeTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_off
                )
            )
        } else {
            mTimeSwitch!!.isChecked = false

            mTimeLayout!!.setBackgroundResource(R.drawable.shape_border_bg_off)
            mTimeIcon!!.setImageResource(R.drawable.ic_baseline_timer_off_24)
            mTimeStatus!!.setText(R.string.app_status_off)
            mTimeStatus!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mTimeTitle!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mTimeSummary!!.setTextColor(
                ContextCompat.getColor(mContext!!, R.color.color_main_border_off)
            )
            mTimeTriggerLayout!!.setBackgroundResource(R.color.color_app_bg_off)
            mTimeTrigger!!.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_app_on
                )
            )
        }

        // Runs after the time card is painted; when the stored trigger is not ahead of now it
        // unchecks mTimeSwitch and clears the trigger.
        updateTimeTrigger()

        // Usage counters default to 0 when never stored.
        val mIncSkip: Int = mPrefs!!.getInt(
            "PREF_KEY_APP_LOG_SKIP",
            0
        )
        val mIncAuto: Int = mPrefs!!.getInt(
            "PREF_KEY_APP_LOG_AUTO",
            0
        )

        // The integer instance uses the default locale's grouping, so 12345 shows as "12,345" in a
        // US locale.
        mSkipCount!!.text = NumberFormat.getIntegerInstance().format(mIncSkip as Int)
        mAutoCount!!.text = NumberFormat.getIntegerInstance().format(mIncAuto as Int)
    }

    /**
     * Builds an Int key for the day after today as year * 20000 + month * 100 + day, with
     * Calendar.MONTH zero-based. Example: the 5th day of the third month gives year * 20000 + 2 *
     * 100 + 5 = year * 20000 + 205. Since month * 100 + day stays below 1200, different days of
     * one year never share a key, and year * 20000 stays well inside Int range.
     */
    fun getTomorrowDateKey(): Int {
        val now = Calendar.getInstance()

        now.add(Calendar.DATE, 1) // next day

        var key = now.get(Calendar.YEAR)
        key *= 10000
        key *= 2
        key += now.get(Calendar.MONTH) * 100
        key += now.get(Calendar.DAY_OF_MONTH)

        return key
    }

    /**
     * Rebuilds the cards from stored preferences, so the switches again show what is saved.
     */
    override fun onDecline(dialog: DialogFragment, option: String?) {
        AppUtils.Helper.logDebug(mContext!!, "$mTag onDialogNegativeClick")

        initSettings()
    }

    /**
     * Shared by onTimeSet and the stop option of onConfirm. A PendingIntent is matched by request
     * code and intent, so cancel in onConfirm finds the alarm that onTimeSet set.
     */
    private val mPendingIntentRequestCode = 316

    /**
     * The stop-timer option cancels the alarm, clears the stored trigger and repaints. Any other
     * option shows LoadDialogFragment when option is non-null, waits one second, then grants the
     * reward for feature index 1 to 4. A null or unknown option only repaints after the wait.
     */
    override fun onConfirm(dialog: DialogFragment, option: String?) {
        AppUtils.Helper.logDebug(mContext!!, "$mTag onDialogPositiveClick : option : $option")

        when (option) {
            "BUNDLE_ARGS_VALUE_YESNO_OPTION_STOP_TIMER" -> {
                val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(this, AppAlarmReceiver::class.java)
                val alarmIntent =
                    PendingIntent.getBroadcast(
                        this,
                        mPendingIntentRequestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                alarmMgr.cancel(alarmIntent)

                // Unchecking fires YoutubeTimeCheckedListener while main_youtube_time_trigger
                // still holds the old value, because the reset is written after this line.
                mTimeSwitch!!.isChecked = false

                mPrefsEdit!!.putLong(
                    "main_youtube_time_trigger",
                    0L
                )
                // apply updates the in-memory preferences at once, so the initSettings call below
                // already reads a trigger of 0 and shows the timer as off.
                mPrefsEdit!!.apply()

                initSettings()
            }
            else -> {
                if (option != null) {
                    val fm: FragmentManager = supportFragmentManager
                    // Showing a dialog after the state is saved throws IllegalStateException, so
                    // the dialog is skipped then; any exception thrown by show is swallowed and
                    // the delayed step below still runs.
                    if (!fm.isStateSaved) {
                        val newFragment: DialogFragment = LoadDialogFragment()

                        try {
                            newFragment.show(fm, LoadDialogFragment::class.java.simpleName)
                        } catch (e: Exception) {
                        }

                    }
                }

                // GlobalScope is not tied to this activity, so the one-second delay and the reward
                // step run even if the activity is finishing. delay suspends the IO coroutine
                // without blocking a thread.
                GlobalScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        delay(1000L)

                        // runOnUiThread posts the work to the main thread, because grantFreeReward
                        // ends in initSettings, which changes views.
                        mActivity!!.runOnUiThread(Runnable {
                            when (option) {
                                "BUNDLE_ARGS_VALUE_YOUTUBE_SKIP" -> {
                                    grantFreeReward(this@MainSettingsActivity, 1)
                                }
                                "BUNDLE_ARGS_VALUE_YOUTUBE_MUTE" -> {
                                    grantFreeReward(this@MainSettingsActivity, 2)
                                }
                                "BUNDLE_ARGS_VALUE_YOUTUBE_AUTO" -> {
                                    grantFreeReward(this@MainSettingsActivity, 3)
                                }
                                "BUNDLE_ARGS_VALUE_YOUTUBE_TIME" -> {
                                    grantFreeReward(this@MainSettingsActivity, 4)
                                }
                                else -> {
                                    initSettings()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onCancel(dialog: DialogFragment) {
        AppUtils.Helper.logDebug(mContext!!, "$mTag onNumberCancelClick")
    }

    /**
     * Turns the chosen hours, minutes and seconds into an absolute wall-clock time, schedules the
     * alarm broadcast for it, stores it as main_youtube_time_trigger, repaints and then opens
     * YouTube. Example: h = 1, m = 30, s = 0 gives (1800 + 3600 + 0) * 1000 = 5,400,000 ms after
     * now. The sum is an Int, and multiplying it by 1000L makes the milliseconds a Long.
     */
    override fun onTimeSet(dialog: DialogFragment, h: Int, m: Int, s: Int) {

        AppUtils.Helper.logDebug(mContext!!, "$mTag onNumberTimerClick 1 : $h : $m : $s :: ${mTimeSwitch!!.isChecked}")

        val durationInMillis = (m * 60 + h * 3600 + s) * 1000L
        val timerMillis = System.currentTimeMillis() + durationInMillis

        val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AppAlarmReceiver::class.java)
        val alarmIntent =
            PendingIntent.getBroadcast(
                this,
                mPendingIntentRequestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        // Cancelling first clears any alarm still pending on the same PendingIntent, so one timer
        // is pending at a time.
        alarmMgr.cancel(alarmIntent)

        // From API 23 setExactAndAllowWhileIdle fires at the set time even in Doze; older devices
        // use set, which the system may deliver inexactly.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmMgr.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timerMillis,
                alarmIntent
            )
        } else {
            alarmMgr.set(
                AlarmManager.RTC_WAKEUP,
                timerMillis,
                alarmIntent
            )
        }

        // The switch is checked before the new trigger is written, so its listener runs while the
        // stored trigger still holds the previous value.
        mTimeSwitch!!.isChecked = true

        mPrefsEdit!!.putLong(
            "main_youtube_time_trigger",
            timerMillis
        )
        mPrefsEdit!!.commit()
        mPrefsEdit!!.apply()

        // With the trigger now ahead of the current time, initSettings paints the time card as on
        // if main_youtube_time_checkbox is stored as true.
        initSettings()

        mPrefsEdit!!.putLong(
            "main_last_app_timer",
            0L
        )
        mPrefsEdit!!.commit()
        mPrefsEdit!!.apply()

        // Opens the YouTube app by its package name right after the timer starts.
        AppUtils.Helper.launchApp(mContext!!, "com.google.android.youtube")

        AppUtils.Helper.logDebug(mContext!!, "$mTag onNumberTimerClick 2 : $durationInMillis")
    }

    /**
     * Records the launch time, wires the click and checked-change listeners to the views, and
     * keeps the four cards disabled behind a progress bar for two seconds. It ends by starting the
     * 24-hour sleep countdown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_settings)

        mContext = this
        mActivity = this
        mPowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        mFirebaseAnalytics = Firebase.analytics

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        mPrefsEdit = mPrefs!!.edit()

        mPrefsEdit!!.putLong(
            "main_last_launch_app",
            System.currentTimeMillis()
        )
        mPrefsEdit!!.putLong(
            "main_last_app_timer",
            0L
        )
        mPrefsEdit!!.apply()
        mPrefsEdit!!.commit()

        // Each click listener gets this activity and an index; the same listener class serves
        // different views through different indexes.
        findViewById<TextView>(R.id.airplanez_EE).setOnClickListener(SettingsClickListener(this, 0))
        findViewById<LinearLayout>(R.id.three_dots_menu).setOnClickListener(SettingsClickListener(this, 2))
        findViewById<LinearLayout>(R.id.youtube_menu).setOnClickListener(MainSettingsClickListener(this, 2))
        findViewById<Button>(R.id.reset_button).setOnClickListener(SettingsClickListener(this, 3))
        findViewById<Button>(R.id.remove_button).setOnClickListener(MainSettingsClickListener(this, 3))
        val mRemoveLayout = findViewById<LinearLayout>(R.id.remove_layout)
        val mResetLayout = findViewById<LinearLayout>(R.id.reset_layout)

        AppUtils.Helper.isFirebaseTestLab(this)

        mSkipLayout = findViewById(R.id.app_skip)
        mMuteLayout = findViewById(R.id.app_mute)
        mAutoLayout = findViewById(R.id.app_auto)
        mTimeLayout = findViewById(R.id.app_time)
        mSkipIcon = findViewById(R.id.app_skip_icon)
        mMuteIcon = findViewById(R.id.app_mute_icon)
        mAutoIcon = findViewById(R.id.app_auto_icon)
        mTimeIcon = findViewById(R.id.app_time_icon)
        mSkipStatus = findViewById(R.id.app_skip_status)
        mMuteStatus = findViewById(R.id.app_mute_status)
        mAutoStatus = findViewById(R.id.app_auto_status)
        mTimeStatus = findViewById(R.id.app_time_status)
        mSkipTitle = findViewById(R.id.app_skip_title)
        mMuteTitle = findViewById(R.id.app_mute_title)
        mAutoTitle = findViewById(R.id.app_auto_title)
        mTimeTitle = findViewById(R.id.app_time_title)
        mSkipSummary = findViewById(R.id.app_skip_summary)
        mMuteSummary = findViewById(R.id.app_mute_summary)
        mAutoSummary = findViewById(R.id.app_auto_summary)
        mTimeSummary = findViewById(R.id.app_time_summary)
        mSkipSwitch = findViewById(R.id.main_youtube_skip_checkbox)
        mMuteSwitch = findViewById(R.id.main_youtube_mute_checkbox)
        mAutoSwitch = findViewById(R.id.main_youtube_auto_checkbox)
        mTimeSwitch = findViewById(R.id.main_youtube_time_checkbox)
        mSkipTriggerLayout = findViewById(R.id.app_skip_middle)
        mMuteTriggerLayout = findViewById(R.id.app_mute_middle)
        mAutoTriggerLayout = findViewById(R.id.app_auto_middle)
        mTimeTriggerLayout = findViewById(R.id.app_time_middle)
        mSkipTrigger = findViewById(R.id.app_skip_trigger)
        mMuteTrigger = findViewById(R.id.app_mute_trigger)
        mAutoTrigger = findViewById(R.id.app_auto_trigger)
        mTimeTrigger = findViewById(R.id.app_time_trigger)
        mSkipCount = findViewById(R.id.app_skip_count_summary)
        mAutoCount = findViewById(R.id.app_auto_count_summary)
        mInitProgressBar = findViewById(R.id.init_progressbar)

        // The listeners are attached here, before onResume first calls initSettings, so switch
        // states set there reach them.
        mSkipSwitch!!.setOnCheckedChangeListener(YoutubeSkipCheckedListener(this, mSkipSwitch!!))

        mMuteSwitch!!.setOnCheckedChangeListener(MainMuteCheckedListener(this, mMuteSwitch!!))

        mAutoSwitch!!.setOnCheckedChangeListener(YoutubeAutoCheckedListener(this, mAutoSwitch!!))

        mTimeSwitch!!.setOnCheckedChangeListener(YoutubeTimeCheckedListener(this, mTimeSwitch!!))

        mSkipLayout!!.setOnClickListener(SettingsClickListener(this, 4))
        mMuteLayout!!.setOnClickListener(MainSettingsClickListener(this, 0))
        mAutoLayout!!.setOnClickListener(SettingsClickListener(this, 1))
        mTimeLayout!!.setOnClickListener(MainSettingsClickListener(this, 1))

        mCanCheckAccessibility = true

        mInitProgressBar!!.visibility = View.VISIBLE

        // Only the card layouts are disabled; setEnabled on a layout does not change its children,
        // so the switches inside stay enabled.
        mSkipLayout!!.isEnabled = false
        mMuteLayout!!.isEnabled = false
        mAutoLayout!!.isEnabled = false
        mTimeLayout!!.isEnabled = false

        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // 1000 * 2 = 2000 ms, after which the UI thread hides the progress bar and enables
                // the cards again.
                delay(1000 * 2)

                mActivity!!.runOnUiThread(Runnable {
                    mInitProgressBar!!.visibility = View.GONE

                    mSkipLayout!!.isEnabled = true
                    mMuteLayout!!.isEnabled = true
                    mAutoLayout!!.isEnabled = true
                    mTimeLayout!!.isEnabled = true
                })
            }
        }

        // Started with 86,400,000 ms (24 h) and a 1,000 ms interval, and cancelled in onDestroy.
        mSleepTimer = SleepTimerCountDown(this, 86400000L, 1000L).start()
    }

    /**
     * When the stored trigger is still ahead, shows the time left until it. Otherwise shows a zero
     * remaining time by passing now as both ends, unchecks the timer switch and writes a trigger
     * of 0. Example: a trigger 90,000 ms ahead shows the text formatRemainingTime builds for those
     * 90 seconds.
     */
    fun updateTimeTrigger() {
        val mTime = System.currentTimeMillis()
        val mTriggerTime = mPrefs!!.getLong(
            "main_youtube_time_trigger",
            0L
        )

        if (mTriggerTime > mTime) {
            mTimeTrigger!!.text = AppUtils.Helper.formatRemainingTime(mContext!!, mTriggerTime, mTime, false)
        } else {
            mTimeTrigger!!.text = AppUtils.Helper.formatRemainingTime(mContext!!, mTime, mTime, false)

            // Unchecking here runs YoutubeTimeCheckedListener when the state changes, unless this
            // runs inside that listener.
            mTimeSwitch!!.isChecked = false

            mPrefsEdit!!.putLong(
                "main_youtube_time_trigger",
                0L
            )
            mPrefsEdit!!.apply()
            mPrefsEdit!!.commit()
        }
    }

    /**
     * Resumes the ad, applies orientation and theme, clears notifications and repaints. It then
     * shows at most one of the battery and accessibility prompts and may start the accessibility
     * check.
     */
    override fun onResume() {
        super.onResume()

        mAdView?.resume()

        mResumeHandled = false

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // Values 0 and 1 force landscape or portrait. Value 14 locks whichever orientation the
        // device is in now; any other value leaves rotation free. Integer.parseInt throws
        // NumberFormatException for a non-numeric stored string.
        var orientation = "4"
        orientation =
            prefs.getString("setting_screen_orientation", orientation)!!

        val orientIndex = Integer.parseInt(orientation)
        var requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        when (orientIndex) {
            0 -> requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            1 -> requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            14 -> requested = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // SCREEN_ORIENTATION_UNSPECIFIED stays for any value other than 0, 1 or 14, so the system
        // chooses the rotation.
        requestedOrientation = requested

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        preferences.getString("setting_color_theme", "-1")

        // the stored theme is read but the light mode is always applied
        val mode = Integer.parseInt("1")

        AppCompatDelegate.setDefaultNightMode(mode)

        val nm: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancelAll() // call cancelAll() to clear out any notifications still showing

        // Repaints on every resume, so preference values written while the activity was away show
        // up.
        initSettings()

        var mIsDialog = false
        val fm: FragmentManager = supportFragmentManager

        // only prompt the user to disable battery optimization if missing the permission
        if (Build.VERSION.SDK_INT >= 23) {
            // The battery prompt is shown at most once per 24 hours and at most 10 times in total.
            // Example: the first time, mLastIgnore is 0, so the difference equals the current
            // epoch time, far above 86,400,000 ms; the dialog shows and the count becomes 1. Once
            // the count reaches 10, the prompt stops.
            if (!mPowerManager!!.isIgnoringBatteryOptimizations(mContext!!.packageName)) {
                val mLastIgnore = mPrefs!!.getLong(
                    "main_last_batter_ignore",
                    0L
                )
                var mBatterIgnoreCount = mPrefs!!.getLong(
                    "main_last_batter_ignore_count",
                    0L
                )
                val mCurrent = System.currentTimeMillis()
                val mTimeDiff = (mCurrent - mLastIgnore)

                AppUtils.Helper.logDebug(mContext!!, "$mTag setPermission timeDiff : $mTimeDiff")

                // A negative difference, after the clock is set back, is replaced by the current
                // epoch time. The check below then passes.
                val mValidTimeDiff = if (mTimeDiff < 0) mCurrent else mTimeDiff

                // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an Int.
                if (mValidTimeDiff > (1000 * 60 * 60 * 24) && mBatterIgnoreCount < 10) {
                    mPrefsEdit!!.putLong(
                        "main_last_batter_ignore",
                        mCurrent
                    )
                    mPrefsEdit!!.putLong(
                        "main_last_batter_ignore_count",
                        mBatterIgnoreCount + 1
                    )
                    mPrefsEdit!!.apply()
                    mPrefsEdit!!.commit()

                    // The time and count are saved and mIsDialog is set even when the state is
                    // already saved and no dialog is shown.
                    if (!fm.isStateSaved) {
                        val newFragment: DialogFragment = BatteryIgnoreDialog()

                        try {
                            newFragment.show(
                                fm,
                                BatteryIgnoreDialog::class.java.simpleName
                            )
                        } catch (e: Exception) {
                        }
                    }

                    mIsDialog = true
                }
            }
        }

        // The accessibility prompt is skipped on a resume that already showed the battery prompt,
        // so the two never appear together.
        if (!mIsDialog) {
            if (!AppUtils.Helper.isAccessibilityServiceEnabled(mContext!!)) {
                AppUtils.Helper.showPermissionDialog(
                    fm,
                    "EXTRA_PERMISSION_BIND_ACCESSIBILITY_SERVICE"
                )
            }
        }

        // The check only starts when the accessibility service is enabled and
        // mCanCheckAccessibility is true; it runs in a Main-dispatcher coroutine.
        if (AppUtils.Helper.isAccessibilityServiceEnabled(mContext!!)) {
            AppUtils.Helper.logDebug(
                mContext!!,
                "$mTag checkAccessibilityWork : ${AppUtils.Helper.isAccessibilityServiceEnabled(mContext!!)} : $mCanCheckAccessibility "
            )

            if (mCanCheckAccessibility) {
                GlobalScope.launch(Dispatchers.Main) {
                    AccessibilityWorkChecker(this@MainSettingsActivity).checkAccessibilityWork()
                }
            }
        }
    }

    /**
     * Pauses the banner before the activity pauses.
     */
    public override fun onPause() {
        mAdView?.pause()
        super.onPause()
    }

    /**
     * Destroys the banner and cancels the sleep countdown so neither outlives the activity.
     */
    override fun onDestroy() {
        mAdView?.destroy()
        mSleepTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Runs after onCreate and onStart. It sets up the banner only when not in Firebase Test Lab;
     * there it shows the container, initializes Mobile Ads muted with the configuration from
     * buildTestConfiguration, adds a new AdView and registers AdBannerLayoutListener on the
     * container's global layout. In Test Lab mAdView stays null.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        mAdLayout = findViewById(R.id.linear_layout_ad)

        val mIsTestLab = AppUtils.Helper.isFirebaseTestLab(this)

        if (!mIsTestLab) {
            mAdLayout!!.visibility = View.VISIBLE

            MobileAds.initialize(this, BannerLoadListener(this))
            MobileAds.setAppMuted(true)

            val test = AppUtils.Helper.buildTestConfiguration()
            MobileAds.setRequestConfiguration(test)

            mAdView = AdView(this)
            mAdLayout!!.addView(mAdView)

            val vto = mAdLayout!!.viewTreeObserver
            vto.addOnGlobalLayoutListener(AdBannerLayoutListener(this))
        }
    }

    companion object {

        /**
         * Prefix for the debug log lines written by this class.
         */
        const val mTag: String = "MainSettingsActivity"
        const val DEFAULT_ACTION_INDEX = 0

        /**
         * Shows the "no ads, try again" toast, then for idx 1 to 4 (skip, mute, auto, time) writes
         * a time of 0, tomorrow's date key and a checked state for that feature; other idx values
         * write no feature keys. It then logs a SELECT_CONTENT analytics event and repaints.
         * Because the time is 0, the initSettings call at the end replaces it with Long.MAX_VALUE
         * and writes tomorrow's key again.
         */
        @JvmStatic
        fun grantFreeReward(activity: MainSettingsActivity, idx: Int) {
            AppUtils.Helper.isFirebaseTestLab(activity.mContext!!)
            AppUtils.Helper.logDebug(
                activity.mContext!!, "$mTag showInterstitialAds " +
                        "The rewarded ad wasn't ready yet.")

            Toast.makeText(activity.mContext!!, R.string.toast_no_ads_try_again, Toast.LENGTH_SHORT).show()

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ITEM_ID_AD_REWARD")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "EasyTube_App_Open")
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "main_free_reward_no_ads")

            System.currentTimeMillis()

            // The value written as every feature's time here; initSettings treats 0 as unset.
            val mFreeRewardTime: Long
            mFreeRewardTime = 0

            // This is the activity's shared editor, so any puts still pending from earlier calls
            // are written by the same apply and commit.
            val editor = activity.mPrefsEdit!!

            when (idx) {
                1 -> {
                    editor.putLong(
                        "main_youtube_skip_time",
                        mFreeRewardTime
                    )

                    editor.putInt(
                        "main_youtube_skip_last_day",
                        activity.getTomorrowDateKey()
                    )


                    editor.putBoolean(
                        "main_youtube_skip_checkbox",
                        true
                    )
                }
                2 -> {
                    editor.putLong(
                        "main_youtube_mute_time",
                        mFreeRewardTime
                    )

                    editor.putInt(
                        "main_youtube_mute_last_day",
                        activity.getTomorrowDateKey()
                    )


                    editor.putBoolean(
                        "main_youtube_mute_checkbox",
                        true
                    )
                }
                3 -> {
                    editor.putLong(
                        "main_youtube_auto_time",
                        mFreeRewardTime
                    )

                    editor.putInt(
                        "main_youtube_auto_last_day",
                        activity.getTomorrowDateKey()
                    )


                    editor.putBoolean(
                        "main_youtube_auto_checkbox",
                        true
                    )
                }
                4 -> {
                    editor.putLong(
                        "main_youtube_time_time",
                        mFreeRewardTime
                    )

                    editor.putInt(
                        "main_youtube_time_last_day",
                        activity.getTomorrowDateKey()
                    )


                    editor.putBoolean(
                        "main_youtube_time_checkbox",
                        true
                    )
                }
            }

            // apply updates memory and queues the disk write; commit then writes synchronously
            // before the analytics event and the repaint.
            editor.apply()

            editor.commit()

            // mFirebaseAnalytics is set in onCreate, so calling this before onCreate throws on the
            // !!.
            activity.mFirebaseAnalytics!!.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                bundle
            )

            AppUtils.Helper.logDebug(
                activity.mContext!!, "$mTag showInterstitialAds " +
                        "freeRewardTime Time : $mFreeRewardTime")

            // Repaints so the checked feature shows as on and its zero time turns into
            // Long.MAX_VALUE.
            activity.initSettings()
        }
    }

    /**
     * Back moves the whole task to the background instead of finishing the activity, so the
     * activity and its sleep countdown keep running.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }
}
