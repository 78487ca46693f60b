package app.settings;

import android.content.Context;

import app.AppUtils;

import com.lorrorix.android.easytube.ui.MainSettingsActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import s2.a_2;
import s2.b_2;
import s2.c_2;

/**
 * Logs the name, description and latency of every adapter in the status map. An empty map logs
 * nothing.
 */
public final class BannerLoadListener implements c_2 {
    public final MainSettingsActivity activity;
    public BannerLoadListener(MainSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void a(b_2 status) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Map<String, a_2> statusMap = status.g();

        for (String adapter : statusMap.keySet()) {
            // Each value is fetched by its own key, and Intrinsics.checkNotNull runs on it before it is used.
            a_2 statusAdapter = statusMap.get(adapter);
            AppUtils.Helper helper2 = AppUtils.companion;
            Context context = activity.mContext;
            if (context != null) {
                Intrinsics.checkNotNull(statusAdapter);
                helper2.logDebug(context, activity.mTag + " loadAds Banner Adapter name: " + adapter + ", Description: " + statusAdapter.a()+ ", Latency: " + statusAdapter.b());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            }
        }
    }
}
