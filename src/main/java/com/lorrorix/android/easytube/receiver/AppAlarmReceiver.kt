/*
 * Handles the alarm broadcast that ends a timer: it clears this app's notifications, resets three
 * timer preferences, sends the user to the home screen and logs an analytics event. All the work
 * runs synchronously in onReceive and no state is kept between broadcasts. The intent's action is
 * only logged, so any broadcast delivered here runs the same steps.
 */
package com.lorrorix.android.easytube.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AppAlarmReceiver : BroadcastReceiver() {
    private val tag = "AppAlarmReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        AppUtils.Helper.logDebug(context, "$tag onReceive action AlarmManager 1 : $action")

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreferences.edit()
        // The checkbox flag is cleared and both stored longs are set to 0 in one edit; these three
        // keys are the only preferences this receiver changes.
        editor.putBoolean("main_youtube_time_checkbox", false)
        editor.putLong("main_last_app_timer", 0)
        editor.putLong("main_youtube_time_trigger", 0)
        editor.apply()
        editor.commit()

        val homeIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // A receiver's context has no activity task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(homeIntent)

        // Any exception from the analytics call is swallowed, so logging the event cannot stop the
        // receiver, and the final debug log still runs.
        try {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "ITEM_ID_END_TIMER")
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ITEM_NAME_END_TIMER")
            params.putString("package_id", "com.google.android.youtube")
            Firebase.analytics.logEvent("item_event_end_timer", params)
        } catch (e: Exception) {
        }

        AppUtils.Helper.logDebug(context, "$tag onReceive action AlarmManager 1 : $action")
    }
}
