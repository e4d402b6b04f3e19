/*
 * Handles the reply to the per-gift count request, keeping the counts on the task's view model as
 * giftCounts and posting them to giftCountsData.
 */
package com.evtaza.connectworld.viewmodels;

import com.evtaza.connectworld.model.GiftCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCountCallback implements Callback<GiftCount> {
    public final GetReceivedGiftsTask task;

    public GiftCountCallback(GetReceivedGiftsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<GiftCount> call, Response<GiftCount> response) {
        GiftCount giftCounts = response.body();
        if (giftCounts != null) {
            if (giftCounts.isStatus()) {
                this.task.viewModel.giftCounts = giftCounts.getGift_details();
                this.task.viewModel.giftCountsData.postValue(this.task.viewModel.giftCounts);
                return;
            }
            // A false status clears the counts and posts null. A null body, which Retrofit returns
            // for an error HTTP status, leaves both untouched, as does a failed call.
            this.task.viewModel.giftCounts = null;
            this.task.viewModel.giftCountsData.postValue(null);
        }
    }

    @Override
    public void onFailure(Call<GiftCount> call, Throwable t) {
        com.android.tools.r8.GeneratedOutlineSupport.logErrorMessage(t, com.android.tools.r8.GeneratedOutlineSupport.newBuilder("loadData Error Message : "), GiftViewModel.TAG);
    }
}
