/*
 * doInBackground only enqueues the Retrofit call and returns at once. The result arrives later in
 * one of the two callbacks, and each posts to profileData exactly once, so observers get one value
 * per run: a list or null.
 */
package com.evtaza.connectworld.viewmodels;

import android.os.AsyncTask;
import android.util.Log;

import com.evtaza.connectworld.model.GiftCount;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the gifts a profile's user received (gift/get_gift_count.php) into
 * ProfileViewModel.profileData: the list when the reply's status is true, null otherwise.
 */
public class ProfileDetailsTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = "ProfileDetailsTask";
    public final ProfileViewModel viewModel;
    public final String userId;

    public ProfileDetailsTask(ProfileViewModel viewModel, String userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Concatenating with "" turns a null userId into the text "null" rather than failing.
        ApiClient.getRetrofitSecondary().create(API.class).getGiftCount("" + userId).enqueue(new Callback<GiftCount>() {
            @Override
            public void onResponse(Call<GiftCount> call, Response<GiftCount> response) {
                GiftCount body = response.body();
                // postValue can be called from any thread and delivers the value on the main
                // thread.
                viewModel.profileData.postValue(body != null && body.isStatus() ? body.getGift_details() : null);
            }

            @Override
            public void onFailure(Call<GiftCount> call, Throwable t) {
                Log.e(TAG, "gift count: " + t.getMessage());
                // A network failure also posts null, so the profile reacts to it the same way as
                // to a false status.
                viewModel.profileData.postValue(null);
            }
        });
        return null;
    }
}
