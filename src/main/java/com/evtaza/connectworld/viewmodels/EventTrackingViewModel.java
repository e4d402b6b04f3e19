/*
 * An AndroidViewModel holding no state beyond the Application passed to its constructor, plus a
 * constant TAG string set in a static block.
 */
package com.evtaza.connectworld.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

@SuppressLint({"StaticFieldLeak"})
public class EventTrackingViewModel extends AndroidViewModel {
    public static final String TAG;

    static {
        TAG = "f";
    }

    public EventTrackingViewModel(Application application) {
        super(application);
    }
}
