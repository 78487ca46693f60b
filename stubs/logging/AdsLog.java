// Stand-in for the ad service's internal logger: writes failures to android.util.Log.
package logging;

import android.util.Log;

/** Logs ad failures under the tag "Ads". */
public final class AdsLog {

    private static final String TAG = "Ads";

    private AdsLog() {
    }

    /** A call into the ad service failed; logged as a warning. */
    public static void logCallFailure(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /** An unexpected exception; logged as an error. */
    public static void logException(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
