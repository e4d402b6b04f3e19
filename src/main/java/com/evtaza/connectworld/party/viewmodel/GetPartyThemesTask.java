/*
 * Fetches the party theme list and publishes it to PartyViewModel.partyThemes, with the same flow
 * as the emoji task. The background step only enqueues the call, and the callback later posts the
 * body, or null when the body is missing or the call fails.
 */
package com.evtaza.connectworld.party.viewmodel;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.evtaza.connectworld.party.model.ThemeResponse;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPartyThemesTask extends AsyncTask {

    public final PartyViewModel viewModel;

    public GetPartyThemesTask(PartyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        Call<ThemeResponse> result = ApiClient.getRetrofitSecondary().create(API.class).getPartyThemes();
        result.enqueue(new Callback<ThemeResponse>() {
            @Override
            public void onResponse(Call<ThemeResponse> call, Response<ThemeResponse> response) {
                Log.e("Check_PartyTheme", "getPartyThemes onResponse : " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    viewModel.partyThemes.setValue(response.body());
                } else {
                    viewModel.partyThemes.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ThemeResponse> call, Throwable t) {
                Log.e("Check_PartyTheme", "getPartyThemes onFailure : " + t.getMessage());
                Log.e(PartyViewModel.TAG, "settingsData Error Message : " + t.getMessage());
                // Because null is posted here, observers are notified of a failed call too, but
                // they cannot tell it apart from a response that had no body.
                viewModel.partyThemes.setValue(null);
            }
        });
        return null;
    }
}
