/*
 * Handles the reply to the request for the gifts a host received, keeping the list on the task's
 * view model as hostGifts and posting it to hostGiftsData. postValue lets this run off the main
 * thread.
 */
package com.evtaza.connectworld.viewmodels;

import com.evtaza.connectworld.model.HostUserGiftModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostUserGiftCallback implements Callback<HostUserGiftModel> {
    public final GetHostGiftsTask task;

    public HostUserGiftCallback(GetHostGiftsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<HostUserGiftModel> call, Response<HostUserGiftModel> response) {
        HostUserGiftModel hostGiftModel = response.body();
        if (hostGiftModel != null) {
            if (hostGiftModel.isStatus()) {
                this.task.viewModel.hostGifts = hostGiftModel.getGift_details();
                this.task.viewModel.hostGiftsData.postValue(this.task.viewModel.hostGifts);
                return;
            }
            // A false status clears hostGifts and posts null. A null body or a failed call changes
            // neither.
            this.task.viewModel.hostGifts = null;
            this.task.viewModel.hostGiftsData.postValue(null);
        }
    }

    @Override
    public void onFailure(Call<HostUserGiftModel> call, Throwable t) {
        com.android.tools.r8.GeneratedOutlineSupport.logErrorMessage(t, com.android.tools.r8.GeneratedOutlineSupport.newBuilder("getHostReceivedGift Error Message : "), GiftViewModel.TAG);
    }
}
