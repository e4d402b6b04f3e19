/* Stand-in for the Facebook SDK core (com.facebook.android:facebook-core, sign-in/analytics): holds the
 * application context. The real SDK initialises itself from a content provider; here the first
 * context handed to an SDK entry point (sdkInitialize, AppEventsLogger.newLogger, LoginButton)
 * initialises it. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext == null && context != null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("The Facebook SDK has not been initialized");
        }
        return applicationContext;
    }
}
