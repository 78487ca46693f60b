// Stand-in for the ad service's ad listener: a base class whose callbacks do nothing until overridden.
package n2;

/** Receives the events of one ad view. Every callback is empty by default. */
public abstract class b_2 {

    /** The ad closed. */
    public void b() {
    }

    /** The ad failed to load, for the given reason. */
    public void c(k_2 error) {
    }

    /** The ad loaded. */
    public void e() {
    }

    /** The ad opened. */
    public void f() {
    }

    /** The ad was clicked. */
    public void t() {
    }
}
