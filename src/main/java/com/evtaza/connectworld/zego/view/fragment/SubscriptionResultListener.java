/*
 * Tracks the owner fragment's isSub flag from a subscription response JSONObject.
 */
package com.evtaza.connectworld.zego.view.fragment;

/* Observer for subscription result changes */
public final class SubscriptionResultListener implements androidx.lifecycle.Observer {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void onChanged(Object data) {
    org.json.JSONObject jsonObject = (org.json.JSONObject) data;
    if (jsonObject != null) {
        try {
            // Only a true status sets the flag. A false status or a JSONException leaves the
            // previous value, while a null response clears it.
            if (jsonObject.getBoolean("status")) {
                owner.isSub = true;
            }
        } catch (org.json.JSONException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    } else {
        owner.isSub = false;
    }
}
	public SubscriptionResultListener(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
