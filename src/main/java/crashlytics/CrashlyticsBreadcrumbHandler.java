/*
 * Implements BreadcrumbSource without registering anything: the handler passed in is ignored. A
 * message saying so is logged only when debug logging is enabled for the FirebaseCrashlytics tag.
 */
package crashlytics;

import android.util.Log;

public class CrashlyticsBreadcrumbHandler implements BreadcrumbSource {

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                    "FirebaseCrashlytics",
                    "Could not register handler for breadcrumbs events.",
                    null);
        }

    }

}
