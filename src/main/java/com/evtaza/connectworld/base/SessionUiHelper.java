package com.evtaza.connectworld.base;

import com.evtaza.connectworld.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Keeps the push topics in step with the account's balance: an account flagged with a low balance
 * ("coin_available_user") is subscribed to the fakeCallNotify topic. A purchase moves it to the
 * premiumuser topic (see PaymentSuccessObserver).
 */
public final class SessionUiHelper {
    static final String LOW_BALANCE_TOPIC = "fakeCallNotify";

    private final AppPreferences prefs;

    public SessionUiHelper(AppPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Re-applies the topic for a stored low-balance flag, at app start.
     */
    public void setup() {
        if (prefs.getValue("coin_available_user", false)) {
            subscribeLowBalance();
        }
    }

    /**
     * Called when a call left the balance below the call minimum.
     */
    public void onLowBalance() {
        prefs.putValue("coin_available_user", Boolean.TRUE);
        subscribeLowBalance();
    }

    private void subscribeLowBalance() {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(LOW_BALANCE_TOPIC);
        } catch (IllegalStateException e) {
            // No Firebase app is set up in this process, so there is no push service to subscribe to.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
