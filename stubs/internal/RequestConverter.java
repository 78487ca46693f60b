// Stand-in for the ad service's internals: turns RequestData into the LoadRequest a loader takes.
package internal;

import android.content.Context;

/** Adds the app's package name to the request's options. */
public final class RequestConverter {

    public static final RequestConverter INSTANCE = new RequestConverter();

    private RequestConverter() {
    }

    public LoadRequest convert(Context context, RequestData data) {
        return new LoadRequest(context.getPackageName(), data.getDeviceIds());
    }
}
