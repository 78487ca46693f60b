package com.google.android.gms.ads;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.concurrent.GuardedBy;

import internal.RemoteVideoController;
import internal.VideoCallbackStub;

import logging.AdsLog;

/**
 * Holds a video controller and lifecycle callbacks, which may arrive in either order. Whichever
 * arrives second triggers the registration, all under the lock object a.
 */
public final class c_2 {
    public final Object a;
    @GuardedBy("lock")
    public RemoteVideoController b;
    @GuardedBy("lock")
    public a_2 c;

    public c_2() {
        this.a = new Object();
    }

    public void a(@RecentlyNonNull a_2 callbacks) {
        synchronized(this.a) {
            this.c = callbacks;
            RemoteVideoController controller = this.b;
            if (controller != null) {
                try {
                    controller.setVideoLifecycleCallbacks(new VideoCallbackStub(callbacks));
                } catch (RemoteException e) {
                    // A failed remote call is logged and swallowed. The callbacks stay stored, so
                    // a later controller passed to b() still receives them.
                    AdsLog.logException("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }

        }
    }

    /**
     * Calling a() while holding the lock is fine because Java monitors are reentrant for the same
     * thread.
     */
    public final void b(RemoteVideoController controller) {
        synchronized(this.a) {
            this.b = controller;
            a_2 callbacks = this.c;
            if (callbacks != null) {
                this.a(callbacks);
            }

        }
    }

    public abstract static class a_2 {
        public a_2() {
        }

        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }
}
