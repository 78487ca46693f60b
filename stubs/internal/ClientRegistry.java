// Stand-in for the ad service's internals: the process-wide holder of the factory that makes ad loaders.
package internal;

/** One registry per process; its factory is never null. */
public final class ClientRegistry {

    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientFactory clientFactory = new ClientFactory();

    private ClientRegistry() {
    }
}
