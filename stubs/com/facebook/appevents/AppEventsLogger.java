/* Stand-in for the Facebook App Events logger (com.facebook.android:facebook-core, analytics): the
 * events it is given are kept in memory (the SDK would upload them); creating one initialises the
 * SDK stand-in with the application context. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    private static final List<Bundle> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        FacebookSdk.sdkInitialize(context);
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putString("_eventName", eventName);
        event.putDouble("_valueToSum", valueToSum);
        EVENTS.add(event);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putString("_eventName", "fb_mobile_purchase");
        event.putDouble("_valueToSum", purchaseAmount.doubleValue());
        event.putString("fb_currency", currency.getCurrencyCode());
        EVENTS.add(event);
    }

    /** The events logged so far in this process. */
    public static List<Bundle> getLoggedEvents() {
        return new ArrayList<>(EVENTS);
    }
}
