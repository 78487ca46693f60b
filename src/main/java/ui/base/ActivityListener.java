/*
 * Defines the abstract contract for content shown over an activity. Implementations receive a
 * creation hook, a consent request, a ContentCallback for close or show failure, and a show call.
 * ContentCallback methods do nothing by default, so subclasses override only the outcomes they
 * need.
 */
package ui.base;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import ads.AdLoadError;

import callback.ConsentRequest;
import callback.ListenerBase;

public abstract class ActivityListener {

   public abstract static class Adapter extends ListenerBase<ActivityListener> { }

   public abstract void onActivityCreated(@RecentlyNonNull Activity activity);

   public abstract void bindState(ConsentRequest consentRequest);

   /** The callback is told when the shown ad closes or cannot be shown. */
   public abstract void setContentCallback(ContentCallback callback);

   public abstract void show(@RecentlyNonNull Activity activity);

   public abstract static class ContentCallback {

      public void onAdDismissed() { }

      public void onAdFailedToShow(AdLoadError error) { }
   }

}
