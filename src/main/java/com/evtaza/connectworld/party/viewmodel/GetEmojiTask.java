/*
 * Fetches the emoji list for one category and publishes it to PartyViewModel.emojiList.
 * doInBackground only enqueues the Retrofit call, so the task ends at once and the result arrives
 * later in the callback. A missing body and a failed call both post null, so observers see null in
 * either case.
 */
package com.evtaza.connectworld.party.viewmodel;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.evtaza.connectworld.party.model.EmojiResponse;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmojiTask extends AsyncTask {

    public final int category;
    public final PartyViewModel viewModel;

    public GetEmojiTask(PartyViewModel viewModel, int category) {
        this.viewModel = viewModel;
        this.category = category;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        Call<EmojiResponse> result = ApiClient.getRetrofitSecondary().create(API.class).getEmoji(category);
        result.enqueue(new Callback<EmojiResponse>() {
            @Override
            public void onResponse(Call<EmojiResponse> call, Response<EmojiResponse> response) {
                Log.e("Check_JKEmoji", "getEmoji onResponse : " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // setValue is LiveData's main-thread setter, so this relies on the Retrofit
                    // callback running on the main thread rather than on the task's background
                    // thread.
                    viewModel.emojiList.setValue(response.body());
                } else {
                    viewModel.emojiList.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<EmojiResponse> call, Throwable t) {
                Log.e("Check_JKEmoji", "getEmoji onFailure : " + t.getMessage());
                Log.e(PartyViewModel.TAG, "settingsData Error Message : " + t.getMessage());
                viewModel.emojiList.setValue(null);
            }
        });
        return null;
    }
}
