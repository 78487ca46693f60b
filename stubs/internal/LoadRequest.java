// Stand-in for the ad service's internals: the request a RemoteAdLoader takes, made by RequestConverter.
package internal;

import java.util.List;

/** The requesting app's package name and the request's device ids. */
public final class LoadRequest {

    private final String packageName;
    private final List<String> deviceIds;

    LoadRequest(String packageName, List<String> deviceIds) {
        this.packageName = packageName;
        this.deviceIds = deviceIds;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
