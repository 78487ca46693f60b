/*
 * Robolectric tests that build SubSettingsActivity and check its screen and its behavior. The
 * screen checks cover the rows shown, the version label, and the action bar's title, up option and
 * color. The behavior checks cover each row's click, which opens web-page dialogs or starts share,
 * store and settings intents. Every helper reads field a, so open() must run first, and a second
 * open() replaces the activity. Started intents queue in sa and are read back oldest first, so
 * each assertion must follow its click in the same order.
 */
package com.lorrorix.android.easytube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrorix.android.easytube.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SubSettingsActivityTest {
    private static final String PLAY = "https://play.google.com/store/apps/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records the intents the activities start; getNextStartedActivity() removes and returns the
     * oldest one.
     */
    private final ShadowApplication sa = shadowOf(app);
    private SubSettingsActivity a;

    private void open() {
        a = Robolectric.buildActivity(SubSettingsActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the work the click posted, such as showing a dialog fragment,
     * before the caller looks for it.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no fragment has the tag, which is how the tests detect a dismissed dialog.
     */
    private DialogFragment frag(String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Gives the URL last loaded into the dialog's WebView; the fragment must exist, or the lookup
     * throws a NullPointerException.
     */
    private String page(String tag) {
        return shadowOf((WebView) frag(tag).getDialog().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Does not idle the looper, so callers idle before they check a dismissal.
     */
    private void press(String tag, int which) {
        ((AlertDialog) frag(tag).getDialog()).getButton(which).performClick();
    }

    /**
     * Registers an activity that resolves the action, so that once activity checking is on,
     * starting an intent with that action succeeds instead of failing as unresolvable.
     */
    private static void resolvable(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.Settings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    @Test
    public void opensRowsVersionAndActionBar() {
        open();
        int[] rows = {R.id.main_menu_use, R.id.main_menu_faq, R.id.main_menu_share, R.id.main_menu_rating,
            R.id.main_menu_privacy, R.id.main_menu_apps, R.id.main_menu_version};
        for (int id : rows) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.main_menu_version_name)).getText().toString());
        ActionBar bar = a.getSupportActionBar();
        assertEquals("EasyTube", bar.getTitle());
        // Masking with the flag tests only the up bit, whatever other display options are set.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Reads the private background field of the action bar container; the cast expects a plain
        // color drawable.
        ColorDrawable background = ReflectionHelpers.getField(a.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(a.getColor(R.color.color_menu_blue_main), background.getColor());
        // An item other than home is not handled and leaves the activity running, while home is
        // handled and finishes it.
        assertFalse(a.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_use)));
        assertFalse(a.isFinishing());
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(a.isFinishing());
        // A null version name on the application's package info, read by the fresh activity built
        // next, must hide the version row.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = null;
        open();
        assertEquals(View.GONE, a.findViewById(R.id.main_menu_version).getVisibility());
    }

    @Test
    public void rowsOpenPagesFaqShareAndLinks() {
        open();
        click(R.id.main_menu_use);
        assertEquals("https://www.example.com/easytube/use", page("BrowseDialog"));
        // The positive button dismisses the page dialog, and idling lets the fragment removal
        // finish so that frag() returns null.
        press("BrowseDialog", DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(frag("BrowseDialog"));
        click(R.id.main_menu_privacy);
        assertEquals("https://www.example.com/easytube/privacy", page("BrowseDialog"));
        // Sharing starts a chooser that wraps the send intent, whose text is a message followed by
        // the app's store link.
        click(R.id.main_menu_share);
        Intent chooser = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try EasyTube: " + PLAY + "details?id=com.example.android.easytube", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("EasyTube for YouTube", share.getStringExtra(Intent.EXTRA_SUBJECT));
        click(R.id.main_menu_rating);
        assertEquals(PLAY + "details?id=com.example.android.easytube", sa.getNextStartedActivity().getDataString());
        click(R.id.main_menu_apps);
        assertEquals(PLAY + "dev?id=1234567890123456789", sa.getNextStartedActivity().getDataString());
        click(R.id.main_menu_faq);
        assertEquals("https://www.example.com/easytube/faq", page("FaqDialog"));
        // Accessibility settings can't open here: the settings fallback is taken
        sa.checkActivities(true);
        resolvable(Settings.ACTION_SETTINGS);
        resolvable(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // Neutral and negative each start one settings screen, read back below in press order;
        // positive closes the dialog.
        press("FaqDialog", DialogInterface.BUTTON_NEUTRAL);
        press("FaqDialog", DialogInterface.BUTTON_NEGATIVE);
        press("FaqDialog", DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, sa.getNextStartedActivity().getAction());
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, sa.getNextStartedActivity().getAction());
        assertNull(frag("FaqDialog"));
    }
}
