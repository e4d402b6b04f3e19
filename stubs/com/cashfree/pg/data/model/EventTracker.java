/* Stand-in for the Cashfree PG SDK's analytics tracker (payment gateway, not served by Maven Central):
 * keeps the tracked events in memory and logs them; nothing is sent anywhere. */
package com.cashfree.pg.data.model;

import android.util.Log;

import com.cashfree.pg.utils.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventTracker {
    private final List<String> events = new ArrayList<>();

    public synchronized void trackEvent(AnalyticsEvent event, String source, Map<String, String> extras) {
        String entry = event + " from " + source + (extras == null ? "" : " " + extras);
        events.add(entry);
        Log.d("CFEventTracker", entry);
    }
}
