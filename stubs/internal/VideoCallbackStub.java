// Stands in for a library's video lifecycle callback stub; a plain object here, not a Binder.
package internal;

import com.google.android.gms.ads.c_2;

/**
 * Hands each video event on to the callbacks: start to a(), play to b(), end to c().
 */
public class VideoCallbackStub {
    private final c_2.a_2 callbacks;

    public VideoCallbackStub(c_2.a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public void onVideoStart() {
        callbacks.a();
    }

    public void onVideoPlay() {
        callbacks.b();
    }

    public void onVideoEnd() {
        callbacks.c();
    }
}
