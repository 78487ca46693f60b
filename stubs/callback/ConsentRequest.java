// Stand-in for the ad service's consent request type: an empty type, carried but never read.
package callback;

/** A consent request; it has no content. */
public final class ConsentRequest {
}
