/*
 * Tests the alarm and boot receivers through the default shared preferences. armTimer turns the
 * timer switch on and sets two counters. timerReset reports whether a receiver turned the switch
 * off and zeroed both counters. Broadcasts go through the application, and the main looper is
 * idled so the receivers have run before the asserts.
 */
package com.lorrorix.android.easytube.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * commit writes synchronously, so the armed values are stored before any receiver reads them.
     */
    private void armTimer() {
        prefs.edit().putBoolean("main_youtube_time_checkbox", true).putLong("main_last_app_timer", 5)
                .putLong("main_youtube_time_trigger", 9).commit();
    }

    private boolean timerReset() {
        // Defaults of true and -1 make a missing key count as not reset. Only values a receiver
        // actually wrote can pass.
        return !prefs.getBoolean("main_youtube_time_checkbox", true) && prefs.getLong("main_last_app_timer", -1) == 0
                && prefs.getLong("main_youtube_time_trigger", -1) == 0;
    }

    @Test
    public void alarmClearsNotificationsResetsTimerAndGoesHome() {
        NotificationManager notes = app.getSystemService(NotificationManager.class);
        // Posts one notification under id 1 so the test can check that the alarm clears all of
        // them.
        notes.notify(1, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_delete).build());
        armTimer();
        app.sendBroadcast(new Intent(app, AppAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notes).size());
        assertTrue(timerReset());
        // The alarm opens the home screen: MAIN action, HOME as the only category, and NEW_TASK as
        // the sole flag.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertEquals(Set.of(Intent.CATEGORY_HOME), home.getCategories());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        // The analytics event is matched by its full logged text, with its three bundle entries in
        // this order.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals(
                "item_event_end_timer {item_id=ITEM_ID_END_TIMER, item_name=ITEM_NAME_END_TIMER, package_id=com.google.android.youtube}")));
    }

    @Test
    public void bootResetsTimerOnlyForAnAction() {
        armTimer();
        // Calling the receiver with an action-less intent leaves the armed values in place. Only
        // the BOOT_COMPLETED broadcast below resets them.
        new BootReceiver().onReceive(app, new Intent());
        assertFalse(timerReset());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(timerReset());
    }
}
