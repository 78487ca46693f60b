// Stand-in for the ad service's ad listener: a base class whose callbacks do nothing until overridden.
package com.google.android.gms.ads;

/** Receives the events of one ad view. Every callback is empty by default. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
