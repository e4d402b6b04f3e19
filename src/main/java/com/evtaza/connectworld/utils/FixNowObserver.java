/*
 * LiveData observer for a JSON response. A true status is only logged, a false status shows the
 * server's message as a short toast, and a null response is ignored.
 */
package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

public final class FixNowObserver implements androidx.lifecycle.Observer {
    public final Activity activity;

    public FixNowObserver(Activity activity) {
        this.activity = activity;
    }

    public final void onChanged(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        if (jSONObject != null) {
            try {
                // getBoolean and getString throw when the key is missing or has the wrong type.
                // The catch then prints the trace, so no toast appears.
                if (jSONObject.getBoolean("status")) {
                    Log.e("Check_FixNow", "Utils getFixNow jsonObject : " + jSONObject.toString());
                } else {
                    Toast.makeText(activity, "" + jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
