// Stand-in for the ad service's initialization status: the status of each adapter, by adapter name.
package s2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The result of initialization: one {@link a_2} per adapter name. */
public final class b_2 {

    private final Map<String, a_2> statuses;

    public b_2(Map<String, a_2> statuses) {
        this.statuses = Collections.unmodifiableMap(new LinkedHashMap<>(statuses));
    }

    /** The adapter statuses, keyed by adapter name. */
    public Map<String, a_2> g() {
        return statuses;
    }
}
