package com.evtaza.connectworld.viewmodels;

import android.os.AsyncTask;

import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

public class GetHostGiftsTask extends AsyncTask<String, Void, Void> {
    public final String userId;
    public final GiftViewModel viewModel;

    public GetHostGiftsTask(GiftViewModel viewModel, String userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    /**
     * Only enqueues the request, so the task ends at once; the reply arrives later through
     * HostUserGiftCallback, which updates viewModel.
     */
    @Override
    public Void doInBackground(String... voids) {
        ApiClient.getRetrofitSecondary().create(API.class).getGiftReceivedDetails(this.userId).enqueue(new HostUserGiftCallback(this));
        return null;
    }
}
