// Stand-in for the ad service's request builder internals: collects the test device ids of an app-open ad request.
package internal;

import java.util.ArrayList;
import java.util.List;

/** Mutable request options; the caller adds device ids straight to the list. */
public final class RequestBuilder {

    public final List<String> deviceIds = new ArrayList<>();
}
