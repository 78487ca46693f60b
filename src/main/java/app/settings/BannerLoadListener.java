/*
 * When Mobile Ads initialization completes, logs one debug line per adapter with its name,
 * description and latency, prefixed with the activity's mTag. The activity's mContext is read on
 * each pass of the loop, and a null context throws an uninitialized-property exception.
 */
package app.settings;

import android.content.Context;

import app.AppUtils;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.lorrorix.android.easytube.ui.MainSettingsActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLoadListener implements OnInitializationCompleteListener {
    public final MainSettingsActivity activity;
    public BannerLoadListener(MainSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();

        // An empty status map logs nothing. Keys come in the map's own iteration order.
        for (String adapter : statusMap.keySet()) {
            // Each value is fetched by its own key and null-checked before it is used.
            AdapterStatus statusAdapter = statusMap.get(adapter);
            Context context = activity.mContext;
            if (context != null) {
                Intrinsics.checkNotNull(statusAdapter);
                AppUtils.Helper.logDebug(context, activity.mTag + " loadAds Banner Adapter name: " + adapter + ", Description: " + statusAdapter.getDescription()+ ", Latency: " + statusAdapter.getLatency());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            }
        }
    }
}
