/*
 * Declares a generic two-argument function that returns a result of type R.
 */
package app.callback;

public interface PairFunction<P1, P2, R> {
    R apply(P1 first, P2 second);
}
