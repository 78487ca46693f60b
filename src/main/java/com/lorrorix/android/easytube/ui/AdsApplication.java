/*
 * Runs app-wide setup and shows an app open ad when the process returns to the foreground.
 * onCreate registers for per-activity callbacks and process lifecycle events, then creates the
 * AppOpenAdManager, which holds the loaded ad, its load time and its loading and showing flags.
 * onActivityStarted tracks the latest started activity. onMoveToForeground uses that activity
 * either to request a load or, when a fresh ad is held and the helper checks allow it, to show the
 * ad.
 */
package com.lorrorix.android.easytube.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdLoadError;


import app.AppUtils;
import app.settings.AdsInitListener;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.lorrorix.android.easytube.R;

import java.util.Date;
import java.util.Objects;

import internal.AdFormatConfig;
import internal.AdSlot;
import internal.AdapterCreator;
import internal.ClientFactory;
import internal.ClientRegistry;
import internal.LoadCallbackWrapper;
import kotlin.jvm.internal.Intrinsics;
import internal.RemoteAdLoader;
import internal.RemoteLoaderCall;
import internal.RequestBuilder;
import internal.RequestConverter;
import internal.RequestData;

import ui.base.ActivityListener;

import logging.AdsLog;

public final class AdsApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * This is the latest started activity, recorded only while no ad is showing. It stays null
     * until the first start, and while it is null onMoveToForeground does nothing.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    public FirebaseAnalytics firebaseAnalytics;

    public final static int DEFAULT_VALUE = 0;

    /**
     * Holds at most one loaded ad. A load only starts when none is loading and none is fresh, and
     * only a successful load replaces the ad field.
     */
    public final class AppOpenAdManager {

        public ActivityListener appOpenAd = null;

        /**
         * isLoadingAd blocks overlapping requests. isShowingAd is set just before show and stops
         * onMoveToForeground from showing a second time.
         */
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        public long loadTime = 0L;

        /**
         * Check if ad exists and can be shown.
         */
        public final boolean isAdAvailable() {
            // 4시간 이내에 로드된 광고만 유효
            return appOpenAd != null && (new Date().getTime() - this.loadTime) < 14400000L;
        }

        /**
         * Load an ad.
         *
         * @param context the context of the activity that loads the ad
         */
        public final void loadAd(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                // An ad counts as available only while it is non-null and was loaded less than
                // 14,400,000 ms ago (4 × 60 × 60 × 1000). For example, one loaded five hours
                // earlier is stale, so a new load starts.
                return;
            }

            // This flag is set before the request so a second call during loading returns early.
            // Both callbacks clear it, as do a failed call and a missing loader; otherwise no
            // further load would start.
            isLoadingAd = true;

            RequestBuilder adReq = new RequestBuilder();
            adReq.deviceIds.add( "B3EEABB8EE11C2BE770B684D95219ECB" );

            RequestData request = new RequestData(adReq);

            String adUnitId = AdsApplication.this.getString(R.string.ADMOB_UNIT_APP_OPEN);

            ActivityListener.Adapter callback = new ActivityListener.Adapter() {

                // 성공시..
                @Override
                public void onLoadSuccess(Object loadedAd) {
                    ActivityListener realAppOpenAd = (ActivityListener) loadedAd;
                    appOpenAd = realAppOpenAd;
                    isLoadingAd = false;
                    // Stamping the success time starts the freshness window that isAdAvailable
                    // checks.
                    loadTime = (new Date()).getTime();
                }

                // 실패시..
                @Override
                public void onLoadFailed(AdLoadError loadAdError) {
                    isLoadingAd = false;
                }
            };

            Objects.requireNonNull( adUnitId, "adUnitId cannot be null." );

            AdapterCreator options = new AdapterCreator();
            RequestConverter ctor = RequestConverter.INSTANCE;

            try {

                AdSlot slot = AdSlot.forAppOpen();

                ClientFactory factory = ClientRegistry.instance.clientFactory;

                Objects.requireNonNull(factory);
                // The remote call builds the loader from the registered factory, slot, unit id and
                // options. It may return null, which the else branch handles.
                RemoteAdLoader loader = (RemoteAdLoader)(new RemoteLoaderCall(factory, context, slot, adUnitId, options, 1).call(context, false));

                AdFormatConfig config = new AdFormatConfig(1);
                if (loader != null) {
                    // Config and callback are attached before loadAd, so the load result reaches
                    // this callback through the wrapper carrying the unit id.
                    loader.applyConfig(config);
                    loader.setLoadCallback( new LoadCallbackWrapper( callback, adUnitId ) );
                    loader.loadAd(ctor.convert(context, request));
                } else {
                    isLoadingAd = false;
                }

            } catch (RemoteException e) {

                AdsLog.logCallFailure("#007 Could not call remote method.", e);
                isLoadingAd = false;
            }
        }
    }

    public interface OnShowAdCompleteListener {

        void onShowAdComplete();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Setup comes first and the manager is created afterwards. Both later callbacks read
        // appOpenAdManager without a null check, and no activity starts before
        // Application.onCreate returns.
        this.registerActivityLifecycleCallbacks( this );

        MobileAds.initialize( this, AdsInitListener.INSTANCE );

        ProcessLifecycleOwner.get().getLifecycle().addObserver( this );


        appOpenAdManager = new AppOpenAdManager();

        firebaseAnalytics = AnalyticsKt.getAnalytics( Firebase.INSTANCE );
    }

    /**
     * Runs on each process-level start, when the first activity becomes visible after the app was
     * fully in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {

        // Show the ad
        // If the application is in the foreground, a valid current activity is needed to show the ad.
        Activity activity = currentActivity;

        if( activity != null ) {

            AppOpenAdManager manager = appOpenAdManager;
            AdCompleteListener onShowAdCompleteListener = new AdCompleteListener();

            // If the app open ad is already showing, do not show the ad again.
            if( manager.isShowingAd ) {
                return;
            }

            // Without a fresh ad, this foreground only requests one and returns. The loaded ad is
            // shown on a later foreground.
            if( !manager.isAdAvailable() ) {

                manager.loadAd( activity );
                return;
            }

            Bundle bundle = new Bundle();

            bundle.putString("item_id", "ITEM_ID_AD_REWARD");
            bundle.putString("item_name", "EasyTube_App_Open");
            bundle.putString("content_type", "main_youtube_skip_time");

            // The event is logged before the block and allow checks, so it is recorded even when
            // the ad is then not shown.
            firebaseAnalytics.logEvent("select_content", bundle);

            ActivityListener ad = manager.appOpenAd;
            Intrinsics.checkNotNull(ad);
            // The content callback gets the manager, the listener and the activity. It is attached
            // before show so that events from the show reach it.
            ad.setContentCallback( new AdShowCallback( manager, onShowAdCompleteListener, activity ) );

            // The ad shows only when the helper reports it is not blocked and is allowed.
            // markAdShown is recorded before the show call.
            if( !AppUtils.Helper.isAdBlocked( getBaseContext() ) ) {

                if( AppUtils.Helper.isAdAllowed( getBaseContext() ) ) {

                    AppUtils.Helper.markAdShown( getBaseContext() );

                    // Show the ad.
                    manager.isShowingAd = true;
                    ActivityListener shownAd = manager.appOpenAd;
                    Intrinsics.checkNotNull(shownAd);
                    shownAd.show( activity );
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // These remaining lifecycle callbacks only check their non-null parameters and keep no
        // state.
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // While an ad is showing, started activities are not recorded, so currentActivity keeps
        // the activity that was current before the show.
        if (!this.appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }
}
