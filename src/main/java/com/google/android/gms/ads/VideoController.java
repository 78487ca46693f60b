package com.google.android.gms.ads;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.concurrent.GuardedBy;

import internal.RemoteVideoController;
import internal.VideoCallbackStub;

import logging.AdsLog;

/**
 * Holds a video controller and lifecycle callbacks, which may arrive in either order. Whichever
 * arrives second triggers the registration, all under the lock object.
 */
public final class VideoController {
    public final Object lock;
    @GuardedBy("lock")
    public RemoteVideoController controller;
    @GuardedBy("lock")
    public VideoLifecycleCallbacks callbacks;

    public VideoController() {
        this.lock = new Object();
    }

    public void setVideoLifecycleCallbacks(@RecentlyNonNull VideoLifecycleCallbacks callbacks) {
        synchronized(this.lock) {
            this.callbacks = callbacks;
            RemoteVideoController controller = this.controller;
            if (controller != null) {
                try {
                    controller.setVideoLifecycleCallbacks(new VideoCallbackStub(callbacks));
                } catch (RemoteException e) {
                    // A failed remote call is logged and swallowed. The callbacks stay stored, so
                    // a later controller still receives them.
                    AdsLog.logException("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }

        }
    }

    /** Java monitors are reentrant, so the call below may take the lock again. */
    public final void setController(RemoteVideoController controller) {
        synchronized(this.lock) {
            this.controller = controller;
            VideoLifecycleCallbacks callbacks = this.callbacks;
            if (callbacks != null) {
                setVideoLifecycleCallbacks(callbacks);
            }

        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoEnd() {
        }
    }
}
