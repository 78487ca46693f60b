// Stand-in for the ad service's internals: one call that obtains an ad loader from the ClientFactory.
package internal;

import android.content.Context;

/**
 * Asks the factory for a loader for the slot and ad unit. The stand-in has only a local path, so
 * the constructor's context, adapter creator and number, and call's flag, change nothing.
 */
public final class RemoteLoaderCall {

    private final ClientFactory factory;
    private final AdSlot slot;
    private final String adUnitId;

    public RemoteLoaderCall(ClientFactory factory, Context context, AdSlot slot, String adUnitId,
            AdapterCreator adapterCreator, int number) {
        this.factory = factory;
        this.slot = slot;
        this.adUnitId = adUnitId;
    }

    /** Returns a new {@link RemoteAdLoader}. */
    public Object call(Context context, boolean flag) {
        return factory.createAdLoader(slot, adUnitId);
    }
}
