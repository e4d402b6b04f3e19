package com.evtaza.connectworld.viewmodels;

import android.os.AsyncTask;

import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

public class GetReceivedGiftsTask extends AsyncTask<String, Void, Void> {
    public final String userId;
    public final GiftViewModel viewModel;

    public GetReceivedGiftsTask(GiftViewModel viewModel, String userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    /**
     * Only enqueues the request, so the task ends at once; the reply arrives later through
     * GiftCountCallback, which updates viewModel.
     */
    @Override
    public Void doInBackground(String... voids) {
        ApiClient.getRetrofitSecondary().create(API.class).getGiftCount(this.userId).enqueue(new GiftCountCallback(this));
        return null;
    }
}
