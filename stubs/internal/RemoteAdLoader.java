// Stand-in for the ad service's internals: an app-open ad loader that fetches nothing and reports a local stand-in ad.
package internal;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Objects;

import ads.AdLoadError;

/**
 * Loads one app-open ad. loadAd reports on the main looper to the callback set at that time: an
 * {@link AppOpenAdStub} when the ad unit id is non-empty and the slot is the app-open one,
 * otherwise an {@link AdLoadError}. With no callback set, nobody is told. The methods declare
 * RemoteException as calls into the ad service may fail; the stand-in never throws it.
 */
public final class RemoteAdLoader {

    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private final String adUnitId;
    private AdFormatConfig config;
    private LoadCallbackWrapper loadCallback;

    RemoteAdLoader(AdSlot slot, String adUnitId) {
        this.slot = slot;
        this.adUnitId = adUnitId;
    }

    public void applyConfig(AdFormatConfig config) throws RemoteException {
        this.config = config;
    }

    public void setLoadCallback(LoadCallbackWrapper loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    public void loadAd(LoadRequest request) throws RemoteException {
        Objects.requireNonNull(request, "request");
        LoadCallbackWrapper callback = loadCallback;
        if (callback == null) {
            return;
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            AdLoadError error = new AdLoadError(ERROR_CODE_INVALID_REQUEST, "The ad unit id is empty.");
            mainHandler.post(() -> callback.onAdFailedToLoad(error));
        } else if (!AdSlot.forAppOpen().getFormat().equals(slot.getFormat())) {
            AdLoadError error = new AdLoadError(ERROR_CODE_INVALID_REQUEST, "Unsupported ad format: " + slot.getFormat());
            mainHandler.post(() -> callback.onAdFailedToLoad(error));
        } else {
            AppOpenAdStub ad = new AppOpenAdStub(adUnitId);
            mainHandler.post(() -> callback.onAdLoaded(ad));
        }
    }
}
