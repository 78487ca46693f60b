/*
 * Sets up the settings screen's banner ad on its first global layout pass. It sets the ad unit id
 * from resources, works out an anchored adaptive size from the width of the activity's ad
 * container, attaches an AdListenerAdapter and then starts a load. All state lives on the
 * MainSettingsActivity it holds, and mAdSetupDone stops the work from repeating. If mAdView is
 * null, the following steps are skipped; if mAdLayout is null, the code throws an
 * uninitialized-property exception.
 */
package app.settings;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorrorix.android.easytube.R;
import com.lorrorix.android.easytube.ui.MainSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainSettingsActivity activity;
    public AdBannerLayoutListener(MainSettingsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGlobalLayout() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // mAdSetupDone limits this setup to the first layout pass. Every later pass returns at
        // once.
        if (! activity.mAdSetupDone) {
            // The flag is set before any other step, so even if a later step throws, no later
            // layout pass repeats the setup.
            activity.mAdSetupDone = true;
            AdView adView = activity.mAdView;
            if (adView != null) {
                adView.setAdUnitId(activity.getString(R.string.ADMOB_UNIT_ID));
                AdView sizedAdView = activity.mAdView;
                if (sizedAdView != null) {
                    // Display metrics supply the density that turns pixels into dp, and the screen
                    // width used when the container has not been measured yet.
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    float density = (metrics.density);

                    FrameLayout frameLayout = activity.mAdLayout;
                    if (frameLayout != null) {
                        float layoutWidth = frameLayout.getWidth();
                        // The width in dp is the container width, or the screen width if the
                        // container still reports 0, divided by density. For example, 1080 px at
                        // density 3.0 gives 360. The int cast drops any fraction.
                        int adWidth = (int) (((layoutWidth == 0.0F) ? metrics.widthPixels : layoutWidth) / (density));
                        // Anchored adaptive banner: height follows the ad width, capped by 15% of the screen height
                        AdSize adSize;
                        // Resources come from the application context when there is one, and from
                        // the activity otherwise.
                        Resources resources = ((activity.getApplicationContext() != null) ? activity.getApplicationContext() : activity).getResources();
                        DisplayMetrics displayMetrics;
                        int screenHeight;
                        if (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null) {
                            screenHeight = -1;
                        } else{
                            // Screen height in dp, rounded: 2400 px at density 3.0 gives 800.
                            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        }
                            if (screenHeight == -1) {
                                // An unknown height falls back to the fixed AdSize.INVALID size.
                                adSize = AdSize.INVALID;
                                adSize.anchoredAdaptive = true;
                                sizedAdView.setAdSize(adSize);
                            } else {
                                // The cap is 15% of the screen height but no more than 90. For 800
                                // dp this is min(90, 120) = 90; for 300 dp it is 45.
                                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
                                int adHeight;
                                // Width bands pick the height. Some scale the width by a fixed
                                // ratio (90/728, 60/468 or 50/320), and two use the fixed heights
                                // 81 and 68.
                                if (adWidth > 655) {
                                    adHeight = Math.round((adWidth / 728.0F) * 90.0F);
                                } else if (adWidth > 632) {
                                    adHeight = 81;
                                } else if (adWidth > 526) {
                                    adHeight = Math.round((adWidth / 468.0F) * 60.0F);
                                } else if (adWidth > 432) {
                                    adHeight = 68;
                                } else {
                                    // For a width of 360: round(360 / 320 * 50) = round(56.25) =
                                    // 56.
                                    adHeight = Math.round((adWidth / 320.0F) * 50.0F);
                                }
                                // The height is clamped to the cap and then raised to at least 50,
                                // so the floor wins over a low cap. A width of 360 with a cap of
                                // 90 gives 360 x 56; with a cap of 45 it gives 360 x 50.
                                adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
                                adSize.anchoredAdaptive = true;
                                sizedAdView.setAdSize(adSize);
                            }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adLayout");
                    }
                }
                AdView listenerAdView = activity.mAdView;
                if (listenerAdView != null) {
                    // The listener is attached before loadAd, so the callbacks of this load reach
                    // it.
                    listenerAdView.setAdListener(new AdListenerAdapter(activity));
                }
                AdView loadingAdView = activity.mAdView;
                if (loadingAdView != null) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    // A default request with no extras starts the load using the unit id and size
                    // set above.
                    loadingAdView.loadAd(new AdRequest(builder));
                }
            }
        }
    }
}
