/* Stand-in for the Facebook App Events logger (com.facebook.android:facebook-core, analytics): the
 * project only creates a logger (and logs nothing through it); creating one initialises the SDK
 * stand-in with the application context. */
package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        FacebookSdk.sdkInitialize(context);
        return new AppEventsLogger();
    }
}
