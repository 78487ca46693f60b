// Stand-in for the ad service's internals: passes a loader's result for one ad unit on to the app's ListenerBase.
package internal;

import ads.AdLoadError;

import callback.ListenerBase;

/** Forwards load results to the wrapped callback. */
public final class LoadCallbackWrapper {

    private final ListenerBase<?> callback;
    private final String adUnitId;

    public LoadCallbackWrapper(ListenerBase<?> callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    void onAdLoaded(Object ad) {
        callback.onLoadSuccess(ad);
    }

    void onAdFailedToLoad(AdLoadError error) {
        callback.onLoadFailed(error);
    }
}
