package ui.base;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import callback.ConsentRequest;
import callback.ListenerBase;

/**
 * Subclasses implement both callbacks; the created activity is declared non-null.
 */
public abstract class ActivityListener {

   public abstract static class Adapter extends ListenerBase<ActivityListener> { }

   public abstract void onActivityCreated(@RecentlyNonNull Activity activity);

   public abstract void bindState(ConsentRequest consentRequest);

}
