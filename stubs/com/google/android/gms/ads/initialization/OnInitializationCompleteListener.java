// Stand-in for the ad service's initialization listener: told the status once initialization finishes.
package com.google.android.gms.ads.initialization;

/** Receives the status when initialization completes. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
