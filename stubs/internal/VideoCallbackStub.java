// Stands in for a library's video lifecycle callback stub; a plain object here, not a Binder.
package internal;

import com.google.android.gms.ads.VideoController;

/**
 * Hands each video event on to the callbacks.
 */
public class VideoCallbackStub {
    private final VideoController.VideoLifecycleCallbacks callbacks;

    public VideoCallbackStub(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onVideoStart() {
        callbacks.onVideoStart();
    }

    public void onVideoPlay() {
        callbacks.onVideoPlay();
    }

    public void onVideoEnd() {
        callbacks.onVideoEnd();
    }
}
