package crashlytics;

import android.util.Log;

import crashlytics.a_2;
import crashlytics.b_2;

public class CrashlyticsBreadcrumbHandler implements b_2 {

    @Override
    public void a(a_2 breadcrumbHandler) {
        // Nothing is registered; the message is written only when this tag allows debug logging.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                    "FirebaseCrashlytics",
                    "Could not register handler for breadcrumbs events.",
                    null);
        }

    }

}
