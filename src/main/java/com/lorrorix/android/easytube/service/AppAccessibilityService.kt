/*
 * Watches accessibility events from YouTube, the default launcher and the package in
 * AppConstants.packageName. It reacts by clicking YouTube's skip and play buttons, muting the
 * music stream while ad views are on screen, and posting reminder notifications. onCreate sets up
 * preferences, audio, analytics and the notification channels, and onServiceConnected then narrows
 * the event filter to those three packages. From then on every onAccessibilityEvent reads feature
 * switches and expiry times from the default SharedPreferences and writes counters and throttle
 * timestamps back through one shared editor. Each click goes through unmuteAds, bumps a counter
 * and calls showNotification, which builds every notification from a tag string.
 */
package com.lorrorix.android.easytube.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.lorrorix.android.easytube.R
import com.lorrorix.android.easytube.ui.MainSettingsActivity

import app.AppConstants
import app.AppUtils.Helper

import java.text.NumberFormat

class AppAccessibilityService: AccessibilityService() {

    private val logTag = AppAccessibilityService::class.java.simpleName
    /**
     * Prefixes for debug log lines, so the raw event dump, the node search results and the
     * performed actions can be filtered apart from the service's own log.
     */
    private val accessTag = "TTTXAccess"
    private val parseTag = "TTTPParse"
    private val runTag = "TTTRRun"

    // youtube 패키지 이름.
    private var youtubePackage = "com.google.android.youtube"

    // skip 버튼
    private var skipAdButtonId = "$youtubePackage:id/skip_ad_button"

    // play 버튼
    private var playButtonId = "$youtubePackage:id/play"

    /**
     * View id of the ad progress text; while muting is active, any node found with it counts as an
     * ad on screen.
     */
    private var adProgressTextId = "$youtubePackage:id/ad_progress_text"

    /**
     * View id of the ad text label, searched together with the progress id; only both searches
     * coming back empty lets the sound be restored.
     */
    private var adTextId = "$youtubePackage:id/ad_text"

    /**
     * The default shared preferences hold every switch, expiry time, counter and throttle
     * timestamp. The single editor made from them in onCreate is reused for all writes, so puts
     * made in one branch of an event are flushed by whichever apply or commit runs next.
     */
    private lateinit var prefs : SharedPreferences
    private lateinit var prefsEditor : SharedPreferences.Editor

    /**
     * Used by showNotification to post; on API 26 and up the channels it posts to are created in
     * onCreate.
     */
    private lateinit var notificationManager: NotificationManagerCompat

    private lateinit var audioManager: AudioManager

    private lateinit var analytics: FirebaseAnalytics

    /**
     * Package of the launcher resolved as default in onServiceConnected; events from it are
     * forwarded to AppService's handler.
     */
    private var homePackage = ""

    override fun onCreate() {
        super.onCreate()

        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefsEditor = prefs.edit()
        prefsEditor.apply()

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        analytics = Firebase.analytics

        // From API 26 notifications need a channel. The high-importance channel vibrates and
        // carries the reminders; the low-importance channel without vibration carries the timer
        // and skip-count notices, as chosen in showNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = resources.getString(R.string.notification_channel_name)
            val description = resources.getString(R.string.notification_channel_description)
            val notificationChannel = NotificationChannel(AppConstants.channelId, name,
                NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = description
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setShowBadge(false)
            notificationChannel.enableVibration(true)

            val nameMute = resources.getString(R.string.notification_channel_name_mute)
            val descriptionMute = resources.getString(R.string.notification_channel_description_mute)
            val notificationChannelMute = NotificationChannel(AppConstants.channelIdMute, nameMute,
                NotificationManager.IMPORTANCE_LOW)
            notificationChannelMute.description = descriptionMute
            notificationChannelMute.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannelMute.setShowBadge(false)
            notificationChannelMute.enableVibration(false)

            val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            notificationManager.createNotificationChannel(notificationChannel)
            notificationManager.createNotificationChannel(notificationChannelMute)

        }

        notificationManager = NotificationManagerCompat.from(this)

        val systemNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Assigning serviceInfo at the end replaces the service's declared configuration, so the
     * package filter built here applies only from this point on.
     */
    override fun onServiceConnected() {
        super.onServiceConnected()

        Helper.logDebug(baseContext, "$logTag onServiceConnected mSkipApps : ")

        // Resolving the MAIN/HOME intent with MATCH_DEFAULT_ONLY yields the launcher currently set
        // as default; if nothing resolves, homePackage keeps its earlier value.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)

        val pkg = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

        if (pkg != null) {
            homePackage = pkg.activityInfo.packageName
        }

        // 접근성 메시지를 수신할 패키지 명시.
        val packageNames = Array(3) { "" }

        // Only these packages' events are delivered, so events from any other app never reach
        // onAccessibilityEvent.
        packageNames[0] = youtubePackage
        packageNames[1] = AppConstants.packageName
        packageNames[2] = homePackage

        // 접근성 메시지에 대한 다양한 정보 설정.
        val info = AccessibilityServiceInfo()

        // 어떤 종류의 이벤트를 모니터링할건지.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED or // 알림 팝업 같은 것.
            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED

        // 어떤 종류의 피드백.
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC

        // Allows listing interactive windows through getWindows; the handler below only searches
        // the event's own source node.
        info.flags = AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS

        // Events of the same type are delivered at most once per 100 ms, which bounds how often
        // the whole handler runs while YouTube keeps redrawing.
        info.notificationTimeout = 100

        info.packageNames = packageNames

        serviceInfo = info

    }

    override fun onInterrupt() { }

    /**
     * Does everything in one pass per event: the timer reminder, the launcher message and launch
     * reminder, the AppService start, and then the click and mute passes over nodes found under
     * the event source.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null) {
            return
        }

        val source = event.source
        val packageName = event.packageName
        val eventType = event.eventType

        Helper.logDebug(baseContext, "$accessTag event all ============================[")
        Helper.logDebug(baseContext, "$accessTag event all event $event")
        Helper.logDebug(baseContext, "$accessTag event all =============================")
        Helper.logDebug(baseContext, "$accessTag event all source $source")
        Helper.logDebug(baseContext, "$accessTag event all ============================]")

        // Without a source node there is nothing to search, so only the debug dump above is
        // logged.
        if (source == null) {
            return
        }

        if (packageName == null) {
            return
        }

        // One timestamp serves the whole event, while the click loops below each take their own
        // fresh reading.
        val cTime = System.currentTimeMillis()

        // 음소거
        val prefYouTubeMuteBool = prefs.getBoolean("main_youtube_mute_checkbox", true)
        // Each feature is time-limited: it stores an expiry time in milliseconds and counts as
        // active only while that time is still ahead of now, so the default 0 means inactive.
        val prefYouTubeMuteLong = prefs.getLong("main_youtube_mute_time", 0L)

        val prefYoutubeTime = prefs.getLong("main_youtube_time_trigger", 0L)

        // main_youtube_time_trigger holds an end time, and while it is ahead a reminder with the
        // remaining time is posted at most once a minute. Example: with the end at now plus ten
        // minutes and the last reminder 70 s ago, 70000 > 60000, so the notice is posted and the
        // timestamp reset; had it been 30 s ago, nothing is posted.
        if (prefYoutubeTime > cTime) {

            val lastNotificationLong = cTime - prefs.getLong("main_last_app_timer", 0L)

            if (lastNotificationLong > 60000L) {

                val remainDate = Helper.formatRemainingTime(baseContext, prefYoutubeTime, cTime, true)

                showNotification(20200808, "main_last_app_timer", remainDate)

                prefsEditor.putLong("main_last_app_timer", cTime)

            }

        } else {
            // Once the end time has passed, or was never set, the timer switch and both timestamps
            // are cleared, and this runs again on every later event.
            prefsEditor.putBoolean("main_youtube_time_checkbox", false)

            prefsEditor.putLong("main_last_app_timer", 0L)

            prefsEditor.putLong("main_youtube_time_trigger", 0L)
        }

        // Flushes the timer writes on every event: apply queues an asynchronous write, and commit
        // then writes synchronously on the calling thread.
        prefsEditor.apply()
        prefsEditor.commit()

        // Launcher events send message 30 to AppService's handler. From API 23 on this needs
        // overlay permission, and nothing is sent while AppService has no handler.
        if (packageName.toString() == homePackage) {
            var doBackHome = true

            if (Build.VERSION.SDK_INT >= 23) {
                doBackHome = Settings.canDrawOverlays(baseContext)
            }

            if (doBackHome) {

                Helper.logDebug(null," serviceWorker : ${30}")

                Helper.logDebug(null," serviceWorker : ${30} :: ${0}")

                Helper.logDebug(null," serviceWorker : ${30} :: ${0} :: ${0}")

                if (AppService.serviceHandler != null) {

                    val msg = AppService.serviceHandler!!.obtainMessage()

                    msg.what = 30

                    msg.arg1 = 0

                    msg.arg2 = 0

                    AppService.serviceHandler?.sendMessage(msg)

                }

            }

        } else if (packageName.toString() != AppConstants.packageName) {

            // Reached for events from packages other than the launcher and
            // AppConstants.packageName, which under the filter means YouTube. If more than three
            // days (259,200,000 ms) have passed since the stored time, the launch reminder is
            // posted and the stored time restarts. A stored 0 counts as first use, so only the
            // timestamp is written. Because YouTube activity drives this, the reminder repeats
            // every three days of use.
            val mLastNotificationLong = prefs.getLong("main_last_launch_app", 0L)

            val lastNotificationLong = cTime - mLastNotificationLong

            if (lastNotificationLong > AlarmManager.INTERVAL_DAY * 3) {
                if (mLastNotificationLong != 0L) {
                    showNotification(20200807, "main_last_launch_app", "")
                }

                prefsEditor.putLong("main_last_launch_app", cTime)

                prefsEditor.apply()
                prefsEditor.commit()

            }

        }

        // These lists stay null for events from other packages, which leaves the click and mute
        // passes below with nothing to do.
        var skipBtnNodes: List<AccessibilityNodeInfo>? = null
        var playBtnNodes: List<AccessibilityNodeInfo>? = null
        var muteProgressNodes: List<AccessibilityNodeInfo?>? = null
        var muteTextNodes: List<AccessibilityNodeInfo?>? = null

        when (packageName.toString()) {
            youtubePackage -> {
                skipBtnNodes = source.findAccessibilityNodeInfosByViewId(skipAdButtonId)

                playBtnNodes = source.findAccessibilityNodeInfosByViewId(playButtonId)

                // Ad views are searched only while mute is switched on and its expiry is still
                // ahead; otherwise both lists stay null and the mute pass leaves the volume
                // untouched.
                if (prefYouTubeMuteLong - cTime > 0 && prefYouTubeMuteBool) {
                    muteProgressNodes = source.findAccessibilityNodeInfosByViewId(adProgressTextId)
                    muteTextNodes = source.findAccessibilityNodeInfosByViewId(adTextId)
                }

                // A window state change in YouTube starts AppService if it reports not running,
                // using startForegroundService on API 26 and up; from API 23 on overlay permission
                // is required as well.
                if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {

                    var doRunApp = true

                    if (Build.VERSION.SDK_INT >= 23) {
                        doRunApp = Settings.canDrawOverlays(baseContext)
                    }

                    if (doRunApp) {

                        Helper.logDebug(baseContext,"b startAppService : ${AppService.running}")

                        if (!AppService.running) {
                            Helper.logDebug(baseContext,"b startService : ${false}")

                            val service = Intent(baseContext, AppService::class.java)

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                baseContext.startForegroundService(service)
                            } else {
                                baseContext.startService(service)
                            }

                        }

                    }

                }

            }
            AppConstants.packageName -> {

                // Window changes in this package store the current time under
                // main_accessibility_work, showing that events from it are being received.
                if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    prefsEditor.putLong("main_accessibility_work", cTime)
                    prefsEditor.apply()
                    prefsEditor.commit()
                }

            }
        }

        Helper.logDebug(baseContext, "$parseTag parse skip XX $skipBtnNodes")

        // SKIP

        if (skipBtnNodes != null) {

            // Each matching skip node is handled on its own, and the skip settings are re-read for
            // each one. Past expiry (prefSkipLong <= now, the default 0 included) only key is set
            // and there is never a click; before expiry the click also needs the switch to be on.
            outer@for (node in skipBtnNodes) {

                val keyPackage = packageName.toString()
                var key = ""
                var check = false

                if (node == null) {
                    continue
                }

                val prefSkipBool = prefs.getBoolean("main_youtube_skip_checkbox", true)
                val prefSkipLong = prefs.getLong("main_youtube_skip_time", 0L)

                val cTimeSkip = System.currentTimeMillis()

                when (keyPackage) {
                    youtubePackage -> {

                        if (prefSkipLong - cTimeSkip <= 0) {
                            key = "main_youtube_skip_checkbox"
                        } else if (prefSkipBool) {
                            check = true
                        }

                    }
                }

                // 스킵 버튼 클릭 작업.
                if (check) {

                    // This bundle gets package_id added after the click and is logged as
                    // item_event_ad_skipped.
                    val params = Bundle()

                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "ITEM_ID_AD_SKIPPED")

                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ITEM_NAME_AD_SKIPPED")

                    node.performAction(AccessibilityNodeInfo.ACTION_CLICK)

                    Helper.logDebug(baseContext, "$runTag ================> performAction SKIP ADS <================")

                    // Sound muted for the ad is restored right after the click, though the mute
                    // pass later in this same event can mute again if ad views were still found.
                    unmuteAds()

                    // Lifetime counter shown in the skip-count notice. apply updates the in-memory
                    // preferences at once, so if the count goes from 4 to 5 here, showNotification
                    // reads 5.
                    val prefYouTubeSkipCount = prefs.getInt(
                        "PREF_KEY_APP_LOG_SKIP",
                        0
                    ) + 1

                    prefsEditor.putInt("PREF_KEY_APP_LOG_SKIP", prefYouTubeSkipCount)

                    prefsEditor.apply()
                    prefsEditor.commit()

                    Helper.logDebug(baseContext, "$logTag APP LOG SKIP : $prefYouTubeSkipCount")

                    // Shares id 20200809 with the auto-play notice, so each new click replaces the
                    // previous count notice instead of stacking another.
                    showNotification(20200809, "main_youtube_skip_count", "")

                    params.putString("package_id", keyPackage)

                    analytics.logEvent("item_event_ad_skipped", params)

                } else {

                    // With the feature expired, a click opportunity is only recorded:
                    // main_last_launch_ads moves to now at most once every 30 s, so a reading of
                    // 25 s leaves it unchanged.
                    if (key.isNotEmpty()) {

                        val lastNotificationSkip = cTimeSkip - prefs.getLong("main_last_launch_ads", 0L)

                        Helper.logDebug(baseContext, "$parseTag mLastNotification skip check :: $lastNotificationSkip")

                        if (lastNotificationSkip > 30000L) {
                            prefsEditor.putLong("main_last_launch_ads", cTimeSkip)
                            prefsEditor.commit()
                            prefsEditor.apply()
                        }

                    }

                }
            }

        }

        Helper.logDebug(baseContext, "$parseTag parse skip XX Ext $playBtnNodes")

        // AUTO PLAY

        if (playBtnNodes != null) {

            // Same scheme as the skip pass, driven by main_youtube_auto_checkbox and
            // main_youtube_auto_time and counted in PREF_KEY_APP_LOG_AUTO.
            outer@for (node in playBtnNodes) {

                var checPackage = packageName.toString()

                var key = ""
                var check = false

                if (node == null) {
                    continue
                }

                val prefAutoPlayBool = prefs.getBoolean("main_youtube_auto_checkbox", true)
                val prefAutoPlayLong = prefs.getLong("main_youtube_auto_time", 0L)

                val cTimeSkip = System.currentTimeMillis()

                when (checPackage) {
                    youtubePackage -> {

                        if (prefAutoPlayLong - cTimeSkip <= 0) {

                            key = "main_youtube_auto_checkbox"
                        } else if (prefAutoPlayBool) {
                            check = true
                        }

                    }
                }

                // 자동 재생 버튼 클릭 작업.
                if (check) {

                    val params = Bundle()

                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "ITEM_ID_AUTO_PLAY")

                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ITEM_NAME_AUTO_PLAY")

                    // One view id can match several nodes, and every match with check set is
                    // clicked in turn.
                    node.performAction(AccessibilityNodeInfo.ACTION_CLICK)

                    Helper.logDebug(baseContext, "$runTag ================> performAction AUTO PLAY <================")

                    unmuteAds()

                    val prefYouTubeAutoCount = prefs.getInt(
                        "PREF_KEY_APP_LOG_AUTO",
                        0
                    ) + 1

                    prefsEditor.putInt("PREF_KEY_APP_LOG_AUTO", prefYouTubeAutoCount)

                    prefsEditor.apply()
                    prefsEditor.commit()

                    Helper.logDebug(baseContext, "$logTag APP LOG AUTO : $prefYouTubeAutoCount")

                    // Passes the skip-count tag, so the notice shows both counters, skips and auto
                    // plays.
                    showNotification(20200809, "main_youtube_skip_count", "")

                    params.putString("package_id", checPackage)

                    analytics.logEvent("item_event_auto_play", params)

                } else {

                    if (key.isNotEmpty()) {

                        // Throttled like the skip case, with its own 30 s timestamp
                        // main_last_launch_autoplay.
                        val lastNotificationAutoPlay = cTimeSkip - prefs.getLong("main_last_launch_autoplay", 0L)

                        Helper.logDebug(baseContext, "$parseTag mLastNotification autoplay check :: $lastNotificationAutoPlay")

                        if (lastNotificationAutoPlay > 30000L) {
                            prefsEditor.putLong("main_last_launch_autoplay", cTimeSkip)
                            prefsEditor.commit()
                            prefsEditor.apply()
                        }

                    }

                }
            }
        }

        Helper.logDebug(baseContext, "$parseTag parse mute XX $muteProgressNodes, $muteTextNodes")

        // MUTE ADS

        if (muteProgressNodes != null && muteTextNodes == null) {

            if (muteProgressNodes.isEmpty()) {
                unmuteAds()
            } else {
                muteAds()
            }

        } else if (muteProgressNodes != null && muteTextNodes != null) {

            if (muteProgressNodes.isEmpty() && muteTextNodes.isEmpty()) {
                unmuteAds()
            } else {
                muteAds()
            }

        }

    }

    /**
     * Mutes the music stream only when its volume reads non-zero, so repeated calls while an ad
     * stays on screen add nothing. API 23 and up use ADJUST_MUTE with no flags, so no volume panel
     * is shown; older versions use setStreamMute.
     */
    private fun muteAds() {

        val muteVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        if (muteVolume != 0) {
            Helper.logDebug(baseContext, "$runTag ================> performAction muteVolume ADS : $muteVolume <================")

            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }

        }

        val muteTime = System.currentTimeMillis()

    }

    /**
     * Restores the music stream only when its volume reads 0, so a stream that is already audible
     * is left as it is and the calls after each click have no effect on it.
     */
    private fun unmuteAds() {
        val unMuteVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        if (unMuteVolume == 0) {
            Helper.logDebug(baseContext, "$runTag ================> performAction unmuteVolume ADS : $unMuteVolume <================")

            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }

        }

    }

    /**
     * Builds and posts one notification chosen by tag. A tag with no branch keeps the time-tick
     * strings and the skip action title, extra is appended only for the timer tag, and notifyId
     * decides which earlier notice gets replaced.
     */
    private fun showNotification(notifyId: Int, tag: String, extra: String) {

        var title = ""
        var text = ""
        var summary = ""

        var pendingIntent: PendingIntent? = null

        var actionTitle = ""

        summary = resources.getString(R.string.notification_time_tick_summary)
        title = resources.getString(R.string.notification_time_tick_title)
        text = resources.getString(R.string.notification_time_tick_text)

        actionTitle = getString(R.string.notification_app_launcher_skip)

        when(tag) {

            "main_youtube_auto_checkbox" -> {
                summary = getString(R.string.notification_summary_youtube_auto_need)
                title = getString(R.string.notification_title_youtube_auto_need)
                text = getString(R.string.notification_youtube_auto_need)

                actionTitle = getString(R.string.notification_app_launcher_auto)
            }

            "main_youtube_skip_checkbox" -> {
                summary = getString(R.string.notification_summary_youtube_skip_need)
                title = getString(R.string.notification_title_youtube_skip_need)
                text = getString(R.string.notification_youtube_skip_need)

                actionTitle = getString(R.string.notification_app_launcher_skip)
            }

            "main_last_launch_app" -> {
                summary = getString(R.string.notification_summary_launch_app_need)
                title = getString(R.string.notification_title_launch_app_need)
                text = getString(R.string.notification_launch_app_need)

                actionTitle = getString(R.string.notification_app_launcher_run)
            }

            "main_last_app_timer" -> {
                summary = getString(R.string.notification_summary_youtube_timer)
                title = getString(R.string.notification_title_youtube_timer)
                text = getString(R.string.notification_youtube_timer) + extra
                actionTitle = getString(R.string.notification_app_launcher_timer)
            }

            "main_youtube_skip_count" -> {

                // Counts are read back from preferences, so they include the increment the caller
                // just wrote; NumberFormat adds locale grouping, so 12345 becomes 12,345 in
                // English locales.
                val autoSkip = prefs.getInt("PREF_KEY_APP_LOG_SKIP", 0)
                val autoPlay = prefs.getInt("PREF_KEY_APP_LOG_AUTO", 0)

                val skipCountFormat = NumberFormat.getIntegerInstance().format(autoSkip)
                val autoCountFormat = NumberFormat.getIntegerInstance().format(autoPlay)

                summary = getString(R.string.notification_summary_youtube_skip_count)
                title = getString(R.string.notification_title_youtube_skip_count)
                text = getString(R.string.notification_youtube_skip_count, skipCountFormat, autoCountFormat)
                actionTitle = getString(R.string.notification_app_launcher_skip_count)

            }

            "main_youtube_mute_checkbox" -> {
                summary = getString(R.string.notification_summary_youtube_mute_need)
                title = getString(R.string.notification_title_youtube_mute_need)
                text = getString(R.string.notification_youtube_mute_need)
                actionTitle = getString(R.string.notification_app_launcher_mute)
            }

            "main_youtube_time_checkbox" -> {
                summary = getString(R.string.notification_summary_youtube_time_need)
                title = getString(R.string.notification_title_youtube_time_need)
                text = getString(R.string.notification_youtube_time_need)
                actionTitle = getString(R.string.notification_app_launcher_time)
            }

        }

        // Tapping the notice or its button opens MainSettingsActivity on top of its parent stack;
        // CLEAR_TOP removes activities above an existing instance.
        val intent = Intent(this, MainSettingsActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val taskStackBuilder = TaskStackBuilder.create(this)

        taskStackBuilder.addNextIntentWithParentStack(intent)

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notice share one PendingIntent that
        // is refreshed on each call; the intent is the same for every tag.
        pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        val bigTextStyle = NotificationCompat.BigTextStyle()

        if (summary.isNotEmpty()) {
            bigTextStyle.setSummaryText(summary)
        }

        if (title.isNotEmpty()) {
            bigTextStyle.setBigContentTitle(title)
        }

        if (text.isNotEmpty()) {
            bigTextStyle.bigText(text)
        }

        // Timer and skip-count notices go to the low-importance channel without vibration, and
        // every other tag uses the high-importance channel. On API 26 and up the channel, not the
        // priority and defaults below, decides sound and interruption.
        var channelId = AppConstants.channelId

        if (tag == "main_last_app_timer" || tag == "main_youtube_skip_count") {
            channelId = AppConstants.channelIdMute
        }

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setTicker(title)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setColor(ResourcesCompat.getColor(resources, R.color.notification_color_default_red, null))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_notification_adjump)
            .setWhen(System.currentTimeMillis())
            .setContentText(text)
            .setStyle(bigTextStyle)

        // Below API 26 these apply instead: the timer notice is minimum priority with all
        // defaults, and the others are high priority with vibration only.
        if (tag == "main_last_app_timer") {

            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

            notificationBuilder.priority = NotificationCompat.PRIORITY_MIN

        } else {

            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)

            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH

        }

        // The action button reuses the content PendingIntent, so it opens the same screen under a
        // label that depends on the tag.
        notificationBuilder.addAction(NotificationCompat.Action.Builder(R.drawable.ic_notification_adjump, actionTitle, pendingIntent).build())

        val notification = notificationBuilder.build()

        // Posting with an id already in use replaces that notification.
        notificationManager.notify(notifyId, notification)

    }

}
