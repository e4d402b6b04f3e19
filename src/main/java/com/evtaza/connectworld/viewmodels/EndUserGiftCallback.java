/*
 * Handles the reply to the request for the gifts an end user received, keeping the list on the
 * task's view model as receivedGifts and posting it to receivedGiftsData, whose observers get it
 * on the main thread.
 */
package com.evtaza.connectworld.viewmodels;

import com.evtaza.connectworld.model.EndUserGiftModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndUserGiftCallback implements Callback<EndUserGiftModel> {
    public final GiftLoadTask task;

    public EndUserGiftCallback(GiftLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<EndUserGiftModel> call, Response<EndUserGiftModel> response) {
        EndUserGiftModel endGiftModel = response.body();
        if (endGiftModel != null) {
            if (endGiftModel.isStatus()) {
                this.task.viewModel.receivedGifts = endGiftModel.getGift_details();
                this.task.viewModel.receivedGiftsData.postValue(this.task.viewModel.receivedGifts);
                return;
            }
            // A false status clears receivedGifts and posts null. A null body, which Retrofit
            // gives for an error HTTP status, leaves both as they were, as does a failed call.
            this.task.viewModel.receivedGifts = null;
            this.task.viewModel.receivedGiftsData.postValue(null);
        }
    }

    @Override
    public void onFailure(Call<EndUserGiftModel> call, Throwable t) {
        com.android.tools.r8.GeneratedOutlineSupport.logErrorMessage(t, com.android.tools.r8.GeneratedOutlineSupport.newBuilder("getReceivedGift Error Message : "), GiftViewModel.TAG);
    }
}
