package com.evtaza.connectworld.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

@SuppressLint({"StaticFieldLeak"})
public class EventTrackingViewModel extends AndroidViewModel {
    // Log tag also used by the tracking request callback, so both log under one name.
    public static final String TAG;

    static {
        TAG = "f";
    }

    public EventTrackingViewModel(Application application) {
        super(application);
    }

    /**
     * Sends the tracked session string of the user to tracking.php; the reply only goes to the
     * log (EventTrackingViewModel$1$1).
     */
    public void eventTrackApi(String userId, String message) {
        ApiClient.getRetrofitSecondary().create(API.class).eventTracking("" + userId, "" + message)
                .enqueue(new EventTrackingViewModel$1$1());
    }
}
