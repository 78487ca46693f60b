package com.lorrorix.android.easytube.ui;

import android.app.Activity;

import ads.AdLoadError;

import ui.base.ActivityListener;

/**
 * Ends a shown app-open ad, whether it closed or could not be shown: the ad is dropped, the
 * manager stops counting it as showing, the listener is told and the next ad starts loading.
 */
public final class AdShowCallback extends ActivityListener.ContentCallback {

    public final AdsApplication.AppOpenAdManager manager;
    public final AdsApplication.OnShowAdCompleteListener listener;
    public final Activity activity;

    public AdShowCallback(AdsApplication.AppOpenAdManager manager, AdsApplication.OnShowAdCompleteListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        end();
    }

    @Override
    public void onAdFailedToShow(AdLoadError error) {
        end();
    }

    private void end() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        listener.onShowAdComplete();
        manager.loadAd(activity);
    }
}
