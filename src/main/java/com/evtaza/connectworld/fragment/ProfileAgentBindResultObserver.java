/*
 * Observes the result of an agent-bind request as a JSONObject and shows a short toast for the
 * outcome. On success it also dismisses the dialog that ManualAgentVerifyObserver stored in the
 * fragment's dialog field.
 */
package com.evtaza.connectworld.fragment;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

    public final class ProfileAgentBindResultObserver implements Observer {
    public final NewProfileFragment agentFragment;

    public ProfileAgentBindResultObserver(NewProfileFragment fragment) {
        this.agentFragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        JSONObject response = (JSONObject)value;
        // A null value is ignored, and no toast is shown.
        if (response != null) {
            try {
                // getBoolean throws a JSONException when "status" is missing or not a boolean; the
                // catch below prints it and no toast appears.
                boolean status = response.getBoolean("status");
                Context activity;
                CharSequence message;
                if (status) {
                    // The dialog is dismissed only on success. Both outcomes show a short toast.
                    this.agentFragment.dialog.dismiss();
                    activity = this.agentFragment.activity;
                    message = "AgentBind Successfully ";
                } else {
                    activity = this.agentFragment.activity;
                    message = "Oops something went wrong.\nPlease Contact to your Agent ";
                }

                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
