package app.settings;

import app.AppUtils;

import com.google.android.gms.ads.MobileAds;

import s2.b_2;
import s2.c_2;

/**
 * Once initialization reports its status, applies the test configuration built by AppUtils.
 */
public final class AdsInitListener implements c_2 {
    public static final AdsInitListener INSTANCE = new AdsInitListener();
    @Override
    public final void a(b_2 status) {
        MobileAds.setRequestConfiguration(AppUtils.companion.buildTestConfiguration());
    }
}
