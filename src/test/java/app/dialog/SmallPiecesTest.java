/*
 * Robolectric tests for four small pieces. They check that the native ad configuration exposes
 * each constructor argument, and how the Crashlytics breadcrumb handler logs. They also cover a
 * dialog's outside-touch listener and the dialog button listeners that dismiss and report to a
 * YesNoDialogFragment. Each test drives its piece directly with objects built in place. It checks
 * visible effects: dialog state, captured log lines and recorded calls.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import crashlytics.CrashlyticsBreadcrumbHandler;
import dialog.OutsideTouchListener;
import internal.AdOptions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {
    /**
     * A set-up activity gives the dialogs a context to show in. JUnit builds a new test instance,
     * and so a new activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void mediationConfigurationAndBreadcrumbHandler() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle server = new Bundle();
        Bundle extras = new Bundle();
        Location location = new Location("gps");
        // Each argument gets a distinct value, such as 1 and 2 for the two treatment ints. A
        // swapped parameter then fails an assert instead of passing by coincidence.
        MediationNativeAdConfiguration config = new MediationNativeAdConfiguration(context, "bid", server, extras, true, location, 1, 2, "G", "mark", new AdOptions());
        assertSame(context, config.context);
        assertEquals("bid", config.bidResponse);
        assertSame(server, config.serverParameters);
        assertSame(extras, config.mediationExtras);
        assertTrue(config.isTesting);
        assertSame(location, config.location);
        assertEquals(1, config.childDirectedTreatment);
        assertEquals(2, config.underAgeTreatment);
        assertEquals("G", config.maxAdContentRating);
        assertEquals("mark", config.watermark);

        // Before the tag is made loggable, registering null leaves no FirebaseCrashlytics line.
        // After setLoggable at DEBUG, registering an empty handler leaves exactly one debug line
        // with a fixed message.
        CrashlyticsBreadcrumbHandler handler = new CrashlyticsBreadcrumbHandler();
        handler.registerBreadcrumbHandler(null);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        handler.registerBreadcrumbHandler(new crashlytics.BreadcrumbHandler() {});
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("Could not register handler for breadcrumbs events.", logs.get(0).msg);
    }

    @Test
    public void outsideTouchListener() {
        List<Integer> actions = new ArrayList<>();
        // Records every action the dialog's own touch handling receives. This shows the listener
        // forwards exactly one ACTION_OUTSIDE and nothing else.
        Dialog dialog = new Dialog(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                actions.add(event.getAction());
                return super.onTouchEvent(event);
            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The root holds a view with the content id, laid out from 10,10 to 110,110. A click
        // counter is set on the root.
        FrameLayout root = new FrameLayout(activity);
        View content = new View(activity);
        content.setId(android.R.id.content);
        root.addView(content);
        content.layout(10, 10, 110, 110);
        int[] clicks = {0};
        root.setOnClickListener(v -> clicks[0]++);
        // The tap at 114,114 is not handled. The call returns false, the dialog stays up and the
        // root gets no click.
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(5, 5, 300, 300));
        assertFalse(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 114, 114, 0)));
        assertTrue(dialog.isShowing());
        assertEquals(0, clicks[0]);
        // The tap at 116,50 is handled. The dialog receives one ACTION_OUTSIDE and is dismissed,
        // and the root gets one click. The event passed in still reads ACTION_UP afterward.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 116, 50, 0);
        assertTrue(listener.onTouch(root, up));
        assertEquals(Arrays.asList(MotionEvent.ACTION_OUTSIDE), actions);
        assertEquals(MotionEvent.ACTION_UP, up.getAction());
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks[0]);
    }

    @Test
    public void dismissListeners() {
        Dialog dialog = new Dialog(activity);
        List<String> calls = new ArrayList<>();
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        fragment.listener = new YesNoDialogFragment.YesNoListener() {
            public void onDecline(DialogFragment f, String option) {
                calls.add((f == fragment) + " no " + option);
            }

            public void onConfirm(DialogFragment f, String option) {
                calls.add((f == fragment) + " yes " + option);
            }
        };
        // Each listener is clicked with BUTTON_POSITIVE on a freshly shown dialog, and all four
        // dismiss it. Only the yes and no listeners report to the fragment, passing the fragment
        // itself and their option string.
        DialogInterface.OnClickListener[] listeners = {
            DismissListener.INSTANCE, FaqDismissListener.INSTANCE,
            new YesClickListener(fragment, "skip"), new NoClickListener(fragment, "mute")
        };
        for (DialogInterface.OnClickListener l : listeners) {
            dialog.show();
            l.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("true yes skip", "true no mute"), calls);
        // With no listener set, the yes and no listeners still dismiss the dialog but record
        // nothing, so calls stays at two. The same holds with BUTTON_NEGATIVE.
        fragment.listener = null;
        for (DialogInterface.OnClickListener l : Arrays.asList(new YesClickListener(fragment, "a"), new NoClickListener(fragment, "b"))) {
            dialog.show();
            l.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(dialog.isShowing());
        }
        assertEquals(2, calls.size());
    }
}
