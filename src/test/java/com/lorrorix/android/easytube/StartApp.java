/*
 * Launches the app in Robolectric and prints one line for each of the four cards: title, status,
 * switch state, summary and trigger text. Views are found by resource name at run time. A renamed
 * id therefore surfaces when the test runs, not when it compiles.
 */
package com.lorrorix.android.easytube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, as a launcher would: Robolectric creates the manifest's application,
 * the startup provider runs, and the manifest's launcher activity opens; prints the main screen.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Runs the androidx startup provider under its default authority, the package name plus
        // .androidx-startup. Its initializers run before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The launcher activity comes from the package manager instead of a hard-coded class. The
        // test follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advances and drains the main looper by three seconds of simulated time. Work posted
        // during setup has run before the cards are read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        System.out.println("== " + app.getClass().getSimpleName() + " started " + launcher.getSimpleName());
        // Each card name builds ids such as app_skip_title and main_youtube_skip_checkbox. The
        // checkbox view must be a CompoundButton for the cast to hold.
        for (String card : new String[] {"skip", "mute", "auto", "time"}) {
            System.out.println(text(screen, "app_" + card + "_title") + ": " + text(screen, "app_" + card + "_status")
                    + ", switch " + (((CompoundButton) screen.findViewById(id(screen, "main_youtube_" + card + "_checkbox"))).isChecked() ? "on" : "off")
                    + ", " + text(screen, "app_" + card + "_summary") + " | " + text(screen, "app_" + card + "_trigger"));
        }
    }

    /**
     * getIdentifier returns 0 when no id resource has that name.
     */
    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /**
     * Assumes the named view is a TextView. Any other view type fails the cast.
     */
    private static String text(Activity screen, String name) {
        return ((TextView) screen.findViewById(id(screen, name))).getText().toString();
    }
}
