// Stand-in for the ad service's adapter status: one adapter's state description and its start-up latency.
package s2;

/** The state of one ad adapter after initialization. */
public final class a_2 {

    private final String description;
    private final int latencyMillis;

    public a_2(String description, int latencyMillis) {
        this.description = description;
        this.latencyMillis = latencyMillis;
    }

    /** A description of the adapter's state. */
    public String a() {
        return description;
    }

    /** How long the adapter took to start, in milliseconds. */
    public int b() {
        return latencyMillis;
    }
}
