// Stand-in for the ad service's initialization listener: told the status once initialization finishes.
package s2;

/** Receives the status when initialization completes. */
public interface c_2 {

    void a(b_2 status);
}
