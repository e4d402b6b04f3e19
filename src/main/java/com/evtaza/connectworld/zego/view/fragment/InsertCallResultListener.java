/*
 * Observes the insert-call response as a JSONObject. A true "status" logs and sets the shared
 * menuHistoryId in AppConstants, while a null value only logs.
 */
package com.evtaza.connectworld.zego.view.fragment;

import com.evtaza.connectworld.AppConstants;

/* Listener for insert call result */
public final class InsertCallResultListener implements androidx.lifecycle.Observer {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void onChanged(Object data) {
    // The cast throws ClassCastException if the observed value is anything other than a JSONObject
    // or null.
    org.json.JSONObject jsonObject = (org.json.JSONObject) data;
    if (jsonObject != null) {
        try {
            // getBoolean throws JSONException when the key is absent or not a boolean; that is
            // recorded to Crashlytics and the constant stays unchanged. A false status does
            // nothing.
            if (jsonObject.getBoolean("status")) {
                android.util.Log.e("Insert call", owner.status);
                AppConstants.menuHistoryId = "menu_history_id";
            }
        } catch (org.json.JSONException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    } else {
        android.util.Log.e("Insert call", "getInsertCall");
    }
}
	public InsertCallResultListener(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
