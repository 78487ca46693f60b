// Stand-in for the ad service's load error: the code and message of an app-open ad that failed to load.
package ads;

import com.google.android.gms.ads.LoadAdError;

/** Why an app-open ad failed to load; the same as a banner's load error. */
public final class AdLoadError extends LoadAdError {

    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
