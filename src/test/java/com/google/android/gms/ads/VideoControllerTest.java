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
        c_2.a_2 callbacks = new c_2.a_2() {
            public void a() { seen.add("start"); }
            public void b() { seen.add("play"); }
            public void c() { seen.add("end"); }
        };
        VideoCallbackStub[] got = new VideoCallbackStub[2];
        c_2 first = new c_2();
        first.a(callbacks);
        first.b(s -> got[0] = s);
        got[0].onVideoStart();
        got[0].onVideoPlay();
        got[0].onVideoEnd();
        assertEquals(Arrays.asList("start", "play", "end"), seen);
        c_2 second = new c_2();
        second.b(s -> got[1] = s);
        assertNull(got[1]);
        second.a(callbacks);
        got[1].onVideoEnd();
        assertEquals("end", seen.get(3));

        c_2 failing = new c_2();
        RemoteException down = new RemoteException("down");
        failing.b(s -> { throw down; });
        failing.a(callbacks);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.", item.msg);
        assertSame(down, item.throwable);
        assertSame(callbacks, failing.c);
        VideoCallbackStub[] later = new VideoCallbackStub[1];
        failing.b(s -> later[0] = s);
        assertNotNull(later[0]);
    }
}
