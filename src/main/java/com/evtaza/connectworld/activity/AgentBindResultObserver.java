/*
 * LiveData observer that turns the JSON result of an agent-bind request into a toast and, on
 * success, clears the stored agent_bind_id preference.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

public final class AgentBindResultObserver implements Observer {
    public final NewMainActivity activity;

    public AgentBindResultObserver(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        JSONObject object = (JSONObject) t;
        if (object != null) {
            try {
                // A null value is skipped. A true "status" clears the preference, and a false one
                // keeps it. A missing or non-boolean "status" throws JSONException, which is
                // caught and only logged.
                if (object.getBoolean("status")) {
                    Toast.makeText(activity, "AgentBind Successfully ", Toast.LENGTH_SHORT).show();
                    activity.prefs.putString("agent_bind_id", "");
                } else {
                    Toast.makeText(activity, "Oops something went wrong.\nPlease Contact to your Agent ", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
