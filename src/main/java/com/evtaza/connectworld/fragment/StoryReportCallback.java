/*
 * Retrofit callback for a JSON request made from the story viewer. A reply has no visible effect,
 * while a failed call is logged through the fragment and leaves the viewer by pressing back.
 */
package com.evtaza.connectworld.fragment;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryReportCallback implements Callback<JsonElement> {
    public final StoryViewerFragment fragment;

    public StoryReportCallback(StoryViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        JsonElement jsonElement = response.body();
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        this.fragment.logApiFailure("StoryViewerFragment", t);
        // getActivity() returns null once the fragment is detached, and then the back press is
        // skipped.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
