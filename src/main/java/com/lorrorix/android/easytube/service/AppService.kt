/*
 * Runs a foreground service that draws a blocking overlay window over other apps and keeps an
 * ongoing notification with two broadcast actions. onCreate builds the overlay view and its layout
 * parameters once, starts a background HandlerThread for messages, registers CommandReceiver for
 * the block start and stop actions and, on Android O and later, creates the low-importance
 * channel. Each onStartCommand posts message 10 to enter the foreground and shows the small mode 1
 * overlay. Message 20 switches to the full mode 2 overlay on the main thread. The companion holds
 * the handler and the running flag, so sendServiceMessage only reaches the service after onCreate
 * has set the handler.
 */
package com.lorrorix.android.easytube.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import app.AppConstants
import app.AppUtils
import app.listeners.ActionClickListener
import app.listeners.ClickListener
import app.listeners.OverlayTouchListener
import com.lorrorix.android.easytube.R
import com.lorrorix.android.easytube.receiver.CommandReceiver
import com.lorrorix.android.easytube.ui.MainSettingsActivity

class AppService : Service() {
    val tag: String = "AppService"

    private lateinit var context: Context
    private lateinit var preferences: SharedPreferences

    /**
     * Kept so that onCreate registers at most one receiver and onDestroy can unregister it.
     */
    private var commandReceiver: BroadcastReceiver? = null

    /**
     * Starts at 1002, and the first onStartCommand sets it to 1000; nothing in this class changes
     * it after that, so only the first start id is stored.
     */
    private var serviceState = 1002
    /**
     * The start id that message 1002 later passes to stopSelf(startId).
     */
    private var startId = 0

    private var notifyAlways = false
    /**
     * Both are reread from preferences each time the handler processes a message. notifyKeyguard
     * picks public or secret lock-screen visibility, and it is still false when onCreate builds
     * the channel, so the channel gets VISIBILITY_SECRET.
     */
    private var notifyKeyguard = false

    /**
     * These overlay parts are created once in setBlockOverlay during onCreate; startBlockOverlay
     * and stopBlockOverlay throw if they run before that, because the lateinit fields are not yet
     * set.
     */
    lateinit var windowManager: WindowManager
    lateinit var blockViewParam: WindowManager.LayoutParams
    lateinit var blockView: View
    private lateinit var blockLayout: ConstraintLayout
    lateinit var overlayLockView: ImageView
    private lateinit var overlayUnlockView: ImageView

    var overlayWidth = 0
    var overlayHeight = 0
    var overlayX = 0
    var overlayY = 0

    /**
     * Holds the mode last passed to startBlockOverlay; onConfigurationChanged reuses it to rebuild
     * the overlay.
     */
    private var blockMode = 1
    var mBlocking = false

    override fun onCreate() {
        AppUtils.Helper.logDebug(this, "$tag onCreate : ")

        super.onCreate()

        context = applicationContext
        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // Messages from sendServiceMessage are handled on this background thread, not the main
        // thread. onDestroy quits it.
        val handlerThread = HandlerThread(AppConstants.packageName, Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()

        val looper = handlerThread.looper
        // serviceHandler lives in the companion, so sendServiceMessage from anywhere in the
        // process posts to this thread.
        serviceHandler = ServiceHandler(looper)

        val intentFilter = IntentFilter()
        intentFilter.addAction(CommandReceiver.blockStartAction)
        intentFilter.addAction(CommandReceiver.blockStopAction)

        if (commandReceiver == null) {
            commandReceiver = CommandReceiver()
            registerReceiver(commandReceiver, intentFilter)
        }

        // Notification channels exist only from Android O on; older versions ignore the channel id
        // given to NotificationCompat.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = resources.getString(R.string.notification_channel_name)
            val description = resources.getString(R.string.notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(AppConstants.channelIdMute, name, importance)
            channel.description = description
            channel.enableVibration(false)
            channel.setShowBadge(false)
            if (notifyKeyguard) {
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            } else {
                channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            }

            val manager = getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
        // The overlay is only prepared here; it is not added to the window until onStartCommand
        // calls startBlockOverlay.
        setBlockOverlay()
        running = true
    }

    override fun onDestroy() {
        AppUtils.Helper.logDebug(this, "$tag onDestroy : ")
        running = false
        if (commandReceiver != null) {
            unregisterReceiver(commandReceiver)
        }
        // stopBlockOverlay removes the view only when it is attached, so this call does nothing if
        // no overlay is shown.
        stopBlockOverlay()
        // quitSafely lets the messages already due be handled and then ends the background thread.
        serviceHandler?.looper?.quitSafely()
        super.onDestroy()
    }

    private fun setBlockOverlay() {
        AppUtils.Helper.logDebug(this, "$tag setBlockOverlay : ")

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on, and older
        // versions use TYPE_SYSTEM_ALERT; both need the app's overlay permission.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let key input and touches outside the window
        // reach what lies beneath. FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen,
        // and FLAG_WATCH_OUTSIDE_TOUCH reports outside touches to the view.
        blockViewParam = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        )

        // With TOP or END gravity, x and y count inward from the top-right corner, so the x = 0
        // and y = 0 set in startBlockOverlay pin the window there.
        blockViewParam.gravity = Gravity.TOP or Gravity.END

        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        blockView = layoutInflater.inflate(R.layout.activity_block_overlay, null)

        blockLayout = blockView.findViewById(R.id.block_layout)

        overlayLockView = blockView.findViewById(R.id.block_lock)
        overlayUnlockView = blockView.findViewById(R.id.block_unlock)

        // The overlay starts in the unlocked state, with only the unlock image visible.
        overlayLockView.visibility = View.GONE
        overlayUnlockView.visibility = View.VISIBLE

        // The background layout and the unlock image both get a ClickListener, with 0 and 1 as the
        // second argument; the unlock image also gets a touch listener.
        blockLayout.setOnClickListener(ClickListener(this, 0))
        overlayLockView.setOnClickListener(ActionClickListener(this))
        overlayUnlockView.setOnClickListener(ClickListener(this, 1))
        overlayUnlockView.setOnTouchListener(OverlayTouchListener(this))

        val displayMetrics = applicationContext.resources.displayMetrics
        // This is twice the current screen size in pixels. For example, a 1080 x 2340 display
        // gives 2160 x 4680.
        val mOverlayViewMinW = displayMetrics.widthPixels * 2
        val mOverlayViewMinH = displayMetrics.heightPixels * 2

        AppUtils.Helper.logDebug(baseContext, "$tag mOverlayViewParam 1 size: $mOverlayViewMinW X $mOverlayViewMinH")

        // Every startBlockOverlay call overwrites these sizes before the view is added.
        blockViewParam.width = mOverlayViewMinW
        blockViewParam.height = mOverlayViewMinH
    }

    /**
     * Removes any attached overlay and then adds it again, sized for the given mode. Message 20
     * posts this call to the main looper instead of running it on the handler thread.
     */
    fun startBlockOverlay(mode: Int) {
        AppUtils.Helper.logDebug(this, "$tag startBlockOverlay : $mode")
        blockView.fitsSystemWindows = false
        blockMode = mode

        // Removing first keeps addView from throwing for a view that is already attached; it also
        // resets the two images.
        stopBlockOverlay()

        // The size is recomputed on each call, so a rotation picks up the current screen metrics.
        val displayMetrics = applicationContext.resources.displayMetrics
        val mOverlayViewMinW = displayMetrics.widthPixels * 2
        val mOverlayViewMinH = displayMetrics.heightPixels * 2

        AppUtils.Helper.logDebug(baseContext, "$tag mOverlayViewParam 2 size: $mOverlayViewMinW X $mOverlayViewMinH")

        // Mode 2 covers the whole screen; any other mode shows only the unlock button.
        if (mode == 2) {
            blockViewParam.width = mOverlayViewMinW
            blockViewParam.height = mOverlayViewMinH
            blockViewParam.x = 0
            blockViewParam.y = 0
            overlayLockView.visibility = View.GONE
            overlayUnlockView.visibility = View.GONE
        } else {
            // Mode 1, and any mode other than 2, shrinks the window to the unlock drawable's own
            // size. For example, a 96 x 96 px image gives a 96 x 96 window at the top-right
            // corner.
            blockViewParam.width = overlayUnlockView.drawable.intrinsicWidth
            blockViewParam.height = overlayUnlockView.drawable.intrinsicHeight
            blockViewParam.x = 0
            blockViewParam.y = 0
            overlayLockView.visibility = View.GONE
            overlayUnlockView.visibility = View.VISIBLE
        }

        windowManager.addView(blockView, blockViewParam)
    }

    private fun stopBlockOverlay() {
        AppUtils.Helper.logDebug(this, "$tag stopBlockOverlay : ")
        // A non-null parent means the view is attached through the window manager; when it is not
        // attached, nothing changes.
        if (blockView.parent != null) {
            windowManager.removeView(blockView)
            overlayLockView.visibility = View.GONE
            overlayUnlockView.visibility = View.VISIBLE
        }
    }

    /**
     * Binding is not supported, so a null binder is returned, but the call still marks the service
     * as running.
     */
    override fun onBind(intent: Intent): IBinder? {
        AppUtils.Helper.logDebug(this, "$tag onBind : ")
        running = true
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppUtils.Helper.logDebug(baseContext, "$tag onConfigurationChanged : ${newConfig.orientation}")
        super.onConfigurationChanged(newConfig)
        // Landscape, portrait and undefined each rebuild the overlay in the current mode, so its
        // size follows the new metrics; any other value leaves the overlay as it is.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                startBlockOverlay(blockMode)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                startBlockOverlay(blockMode)
            }
            Configuration.ORIENTATION_UNDEFINED -> {
                startBlockOverlay(blockMode)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppUtils.Helper.logDebug(this, "$tag onStartCommand : ")

        if (serviceState != 1000) {
            serviceState = 1000
            this.startId = startId
        }

        // Message 10 is handled on the background thread, so the overlay below can be shown before
        // startForeground runs. Each new start command shows the small mode 1 overlay again, even
        // after mode 2.
        sendServiceMessage(10)
        startBlockOverlay(1)

        running = true

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    /**
     * Processes service messages on the HandlerThread's looper. Every message, whatever its what
     * code, rereads the notification preferences and builds both notifications before the switch.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            notifyAlways = preferences.getBoolean("setting_notification_always", false)
            notifyKeyguard = preferences.getBoolean("setting_notification_keyguard", false)
            preferences.getBoolean("setting_notification_sound", false)

            AppUtils.Helper.logDebug(context, "$tag ServiceHandler mIsAlways, mIsKeyguard : $notifyAlways :: $notifyKeyguard")

            val notification = getNotification()
            val notificationMute = NotificationCompat.Builder(context, AppConstants.channelIdMute).build()

            // 10 starts the foreground notification, 20 enters the full block on the main thread,
            // 30 stops the service, 1002 stops this start request.
            when (msg.what) {
                10 -> {
                    if (notification != null) {
                        startForeground(20200806, notification)
                    } else {
                        startForeground(20200806, notificationMute)
                        stopForeground(true)
                        stopSelf()
                    }
                }
                // A new Handler on the main looper runs startBlockOverlay there, because this
                // handler's thread is not the one that created the overlay views.
                20 -> Handler(Looper.getMainLooper()).post { startBlockOverlay(2) }
                30 -> stopSelf()
                // stopSelf(startId) stops the service only if no later start request has arrived
                // since the saved start id.
                1002 -> stopSelf(startId)
            }
        }

        /**
         * Builds the ongoing low-priority notification. Tapping it opens MainSettingsActivity, and
         * its run and stop actions broadcast CommandReceiver's start and stop actions.
         */
        fun getNotification(): Notification? {
            AppUtils.Helper.logDebug(this@AppService, "$tag getNotification : ")

            val privacy = if (notifyKeyguard) {
                NotificationCompat.VISIBILITY_PUBLIC
            } else {
                NotificationCompat.VISIBILITY_SECRET
            }

            val summary = getString(R.string.notification_block_overlay_summary)
            val title = getString(R.string.notification_block_overlay_title)
            val text = getString(R.string.notification_block_overlay_text)
            val intent = Intent(context, MainSettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val taskStackBuilder = TaskStackBuilder.create(context)
            // Adds the parent activities declared for MainSettingsActivity, so going back from it
            // moves up that stack instead of leaving the app.
            taskStackBuilder.addParentStack(MainSettingsActivity::class.java)
            taskStackBuilder.addNextIntent(intent)
            // With FLAG_UPDATE_CURRENT, the PendingIntent for request code 0 is reused and its
            // extras are updated on each rebuild.
            val pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

            // This style is filled in but never attached to the notification.
            val bigTextStyle = NotificationCompat.BigTextStyle()
            if (summary.isNotEmpty()) bigTextStyle.setSummaryText(summary)
            if (title.isNotEmpty()) bigTextStyle.setBigContentTitle(title)
            if (text.isNotEmpty()) bigTextStyle.bigText(text)

            return NotificationCompat.Builder(context, AppConstants.channelIdMute)
                    .apply {
                        setSmallIcon(R.drawable.ic_notification_adjump)
                        setWhen(0)
                        setOngoing(true)
                        setTicker(title)
                        setContentIntent(pendingIntent)
                        setVisibility(privacy)
                        setPriority(NotificationCompat.PRIORITY_LOW)
                        setContentTitle(title)

                        val intentStart = Intent(CommandReceiver.blockStartAction)
                        // The start and stop broadcasts both use request code 0 but have different
                        // actions, so they resolve to two separate PendingIntents. These implicit
                        // broadcasts reach the CommandReceiver that onCreate registers at run
                        // time.
                        val pendingIntentStart = PendingIntent.getBroadcast(context, 0, intentStart, PendingIntent.FLAG_UPDATE_CURRENT)
                        val labelStart = getString(R.string.notification_app_launcher_run)
                        addAction(NotificationCompat.Action.Builder(R.drawable.ic_notification_adjump, labelStart, pendingIntentStart).build())

                        val intentStop = Intent(CommandReceiver.blockStopAction)
                        val pendingIntentStop = PendingIntent.getBroadcast(context, 0, intentStop, PendingIntent.FLAG_UPDATE_CURRENT)
                        val labelStop = getString(R.string.notification_block_overlay_stop)
                        addAction(NotificationCompat.Action.Builder(R.drawable.ic_notification_adjump, labelStop, pendingIntentStop).build())
                    }.build()
        }
    }

    /**
     * This state is shared across the process: serviceHandler is set in onCreate, and running
     * follows the service's lifecycle callbacks.
     */
    companion object {
        var serviceHandler: Handler? = null

        /**
         * Set to true by onCreate, onBind and onStartCommand, and to false by onDestroy.
         */
        var running = false

        @JvmStatic
        fun sendServiceMessage(what: Int) {
            AppUtils.Helper.logDebug(null, " serviceWorker : $what")
            AppUtils.Helper.logDebug(null, " serviceWorker : $what :: 0")
            AppUtils.Helper.logDebug(null, " serviceWorker : $what :: 0 :: 0")
            if (serviceHandler != null) {
                val message = serviceHandler!!.obtainMessage()
                message.what = what
                message.arg1 = 0
                message.arg2 = 0
                serviceHandler!!.sendMessage(message)
            }
        }
    }
}
