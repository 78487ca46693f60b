/*
 * When Mobile Ads initialization completes, applies the request configuration from
 * AppUtils.Helper.buildTestConfiguration. The status argument is ignored, and INSTANCE is a
 * shared, stateless instance.
 */
package app.settings;

import app.AppUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        MobileAds.setRequestConfiguration(AppUtils.Helper.buildTestConfiguration());
    }
}
