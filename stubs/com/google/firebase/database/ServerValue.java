/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): placeholders
   that the in-memory database replaces when the write is applied (current time, or the stored
   number plus a delta). */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    static final String MARKER = ".sv";

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(MARKER, "timestamp");

    public static final Object increment(long delta) {
        return Collections.singletonMap(MARKER, Collections.singletonMap("increment", delta));
    }

    public static final Object increment(double delta) {
        return Collections.singletonMap(MARKER, Collections.singletonMap("increment", delta));
    }
}
