// Stand-in for the ad service's internals: makes the local RemoteAdLoader for an ad slot and ad unit.
package internal;

/** Makes ad loaders. */
public final class ClientFactory {

    ClientFactory() {
    }

    RemoteAdLoader createAdLoader(AdSlot slot, String adUnitId) {
        return new RemoteAdLoader(slot, adUnitId);
    }
}
