/*
 * Tests that VideoController delivers the lifecycle callbacks to its remote controller whichever
 * of the two is set first. It also checks that a RemoteException from the controller is logged
 * under the Ads tag while the callbacks stay stored for a later controller. Controllers are
 * lambdas that keep the VideoCallbackStub they receive, so the test can fire events through it.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.RemoteException;
import android.util.Log;
import internal.VideoCallbackStub;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {
    @Test
    public void callbacksReachControllerInEitherOrder() {
        List<String> seen = new ArrayList<>();
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {
            public void onVideoStart() { seen.add("start"); }
            public void onVideoPlay() { seen.add("play"); }
            public void onVideoEnd() { seen.add("end"); }
        };
        VideoCallbackStub[] got = new VideoCallbackStub[2];
        VideoController first = new VideoController();
        first.setVideoLifecycleCallbacks(callbacks);
        // Callbacks first, then controller: setController re-registers the stored callbacks. The
        // stub it passes forwards start, play and end in that order.
        first.setController(s -> got[0] = s);
        got[0].onVideoStart();
        got[0].onVideoPlay();
        got[0].onVideoEnd();
        assertEquals(Arrays.asList("start", "play", "end"), seen);
        VideoController second = new VideoController();
        // Controller first: nothing is registered until callbacks arrive, so got[1] is still null.
        second.setController(s -> got[1] = s);
        assertNull(got[1]);
        second.setVideoLifecycleCallbacks(callbacks);
        got[1].onVideoEnd();
        assertEquals("end", seen.get(3));

        VideoController failing = new VideoController();
        RemoteException down = new RemoteException("down");
        // This controller throws on every registration. setVideoLifecycleCallbacks below must
        // return normally anyway.
        failing.setController(s -> { throw down; });
        failing.setVideoLifecycleCallbacks(callbacks);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.", item.msg);
        assertSame(down, item.throwable);
        // The callbacks are kept although registration failed, so a replacement controller
        // receives a stub as soon as it is set.
        assertSame(callbacks, failing.callbacks);
        VideoCallbackStub[] later = new VideoCallbackStub[1];
        failing.setController(s -> later[0] = s);
        assertNotNull(later[0]);
    }
}
