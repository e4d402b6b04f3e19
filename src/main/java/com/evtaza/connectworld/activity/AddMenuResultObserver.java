/*
 * Observes a JSON response from a LiveData. When its "status" flag is true, it shows the server's
 * "message" as a short toast and leaves the add-menu screen through onBackPressed.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddMenuResultObserver implements Observer {
    public final AddMenuActivity activity;

    public AddMenuResultObserver(AddMenuActivity addMenuActivity) {
        this.activity = addMenuActivity;
    }

    @Override
    public final void onChanged(Object response) {
        JSONObject object = (JSONObject) response;
        // A null response or a false status does nothing. A missing key throws JSONException,
        // which is only logged.
        if (object != null) {
            try {
                if (object.getBoolean("status")) {
                    Toast.makeText(activity, object.getString("message"), Toast.LENGTH_SHORT).show();
                    activity.onBackPressed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
