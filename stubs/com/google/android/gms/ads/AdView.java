// Stand-in for the ad service's banner view: an empty view as big as its ad size, whose load fetches nothing and reports a loaded ad to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner that shows nothing and measures to its ad size: nothing before a size is set or for
 * the unknown (-1) size. A load reports to the listener set at that time, on the main
 * looper: onAdLoaded() when an ad unit id is set, otherwise onAdFailedToLoad() with an error. After destroy() no load
 * reports anything.
 */
public class AdView extends View {

    /** Error code reported when the ad unit id is missing. */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean sized = adSize != null && adSize.getWidth() >= 0 && adSize.getHeight() >= 0;
        float density = getResources().getDisplayMetrics().density;
        int width = sized ? Math.round(adSize.getWidth() * density) : 0;
        int height = sized ? Math.round(adSize.getHeight() * density) : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (destroyed || listener == null) {
            return;
        }
        boolean hasUnitId = adUnitId != null && !adUnitId.isEmpty();
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            if (hasUnitId) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "The ad unit id is not set."));
            }
        });
    }

    /** Nothing plays in this view, so there is nothing to resume. */
    public void resume() {
    }

    /** Nothing plays in this view, so there is nothing to pause. */
    public void pause() {
    }

    /** Stops all reports, including those of loads still pending. */
    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
