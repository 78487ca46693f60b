// Stand-in for the ad service's app-open ad: a loaded ad that shows nothing, so showing it closes it at once.
package internal;

import android.app.Activity;

import callback.ConsentRequest;

import ui.base.ActivityListener;

/** An app-open ad for one ad unit. show() tells the content callback, if any, that the ad closed. */
public final class AppOpenAdStub extends ActivityListener {

    private final String adUnitId;
    private ContentCallback contentCallback;

    public AppOpenAdStub(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void bindState(ConsentRequest consentRequest) {
    }

    @Override
    public void setContentCallback(ContentCallback callback) {
        this.contentCallback = callback;
    }

    public ContentCallback getContentCallback() {
        return contentCallback;
    }

    @Override
    public void show(Activity activity) {
        ContentCallback callback = contentCallback;
        if (callback != null) {
            callback.onAdDismissed();
        }
    }
}
