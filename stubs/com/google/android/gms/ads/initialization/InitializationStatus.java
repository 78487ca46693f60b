// Stand-in for the ad service's initialization status: the status of each adapter, by adapter name.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The result of initialization: one {@link AdapterStatus} per adapter name. */
public final class InitializationStatus {

    private final Map<String, AdapterStatus> statuses;

    public InitializationStatus(Map<String, AdapterStatus> statuses) {
        this.statuses = Collections.unmodifiableMap(new LinkedHashMap<>(statuses));
    }

    /** The adapter statuses, keyed by adapter name. */
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return statuses;
    }
}
