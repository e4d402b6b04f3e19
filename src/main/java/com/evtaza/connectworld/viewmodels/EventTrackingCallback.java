/*
 * Receives the server's answer to an event-tracking request, which is only logged: nothing is
 * stored or passed on.
 */
package com.evtaza.connectworld.viewmodels;

import android.util.Log;

import com.google.gson.JsonElement;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTrackingCallback implements Callback<JsonElement> {
    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        com.android.tools.r8.GeneratedOutlineSupport.logErrorMessage(t, com.android.tools.r8.GeneratedOutlineSupport.newBuilder("Event Track Error Message 2 : "), EventTrackingViewModel.TAG);
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        try {
            if (response.body() != null) {
                // The JsonElement body is turned back into text and parsed with org.json. A
                // missing "status" or "message" key throws JSONException, caught below, so a
                // malformed reply only prints a stack trace.
                JSONObject responseArray = new JSONObject(response.body().toString());
                if (responseArray.getString("status").equalsIgnoreCase("true")) {
                    Log.d(EventTrackingViewModel.TAG, responseArray.getString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
