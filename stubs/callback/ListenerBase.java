// Stand-in for the ad service's load callback base: told whether an ad of type T loaded or failed.
package callback;

import ads.AdLoadError;

/**
 * Receives the result of one ad load. The loaded ad arrives as an Object and is of type T.
 * Both callbacks are empty by default.
 *
 * @param <T> the type of ad this callback expects
 */
public abstract class ListenerBase<T> {

    public void onLoadSuccess(Object ad) {
    }

    public void onLoadFailed(AdLoadError error) {
    }
}
