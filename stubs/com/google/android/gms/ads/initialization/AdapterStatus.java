// Stand-in for the ad service's adapter status: one adapter's state description and its start-up latency.
package com.google.android.gms.ads.initialization;

/** The state of one ad adapter after initialization. */
public final class AdapterStatus {

    private final String description;
    private final int latencyMillis;

    public AdapterStatus(String description, int latencyMillis) {
        this.description = description;
        this.latencyMillis = latencyMillis;
    }

    /** A description of the adapter's state. */
    public String getDescription() {
        return description;
    }

    /** How long the adapter took to start, in milliseconds. */
    public int getLatency() {
        return latencyMillis;
    }
}
