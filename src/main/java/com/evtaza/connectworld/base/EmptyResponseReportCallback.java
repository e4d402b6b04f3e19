/*
 * Receives the reply to the report request sent by BaseCallActivity.sendEmptyResponseReport; a
 * successful reply changes nothing, while a failure uses the activity's shared error display.
 */
package com.evtaza.connectworld.base;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// On failure, reports the API error and leaves the screen
public class EmptyResponseReportCallback implements Callback<JsonElement> {
    public final BaseCallActivity activity;

    public EmptyResponseReportCallback(BaseCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        JsonElement body = response.body();
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        // Logs under this fixed tag, shows the error toast and closes the progress dialog before
        // the back press.
        activity.showApiError("BaseFragment", t);
        activity.onBackPressed();
    }
}
