// Stand-in for the ad service's request internals: an immutable snapshot of a RequestBuilder.
package internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The options of one request, copied from the builder when made. */
public final class RequestData {

    private final List<String> deviceIds;

    public RequestData(RequestBuilder builder) {
        this.deviceIds = Collections.unmodifiableList(new ArrayList<>(builder.deviceIds));
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
