// Stand-in for the ad service's internals: the adapter source handed to a loader; the stand-in has no adapters, so it holds nothing.
package internal;

/** Has no adapters to create. */
public final class AdapterCreator {
}
