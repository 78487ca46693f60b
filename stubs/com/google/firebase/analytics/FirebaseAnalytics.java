// Stand-in for the analytics service: logs each event and its parameters with android.util.Log instead of sending them.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * Logs every event at INFO under the tag of this class's simple name as {@code name {key=value, ...}}, keys
 * sorted.
 */
public final class FirebaseAnalytics {

    private static final String TAG = FirebaseAnalytics.class.getSimpleName();

    /** Parameter names. */
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";

        private Param() {
        }
    }

    /** Event names. */
    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";

        private Event() {
        }
    }

    @SuppressWarnings("deprecation") // Bundle.get is the one getter that reads any value type.
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : new TreeSet<>(params.keySet())) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i(TAG, text.append('}').toString());
    }
}
