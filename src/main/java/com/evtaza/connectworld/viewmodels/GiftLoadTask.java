package com.evtaza.connectworld.viewmodels;

import android.os.AsyncTask;

import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

public class GiftLoadTask extends AsyncTask<String, Void, Void> {
    public final String receiverId;
    public final String senderId;
    public final GiftViewModel viewModel;

    public GiftLoadTask(GiftViewModel viewModel, String senderId, String receiverId) {
        this.viewModel = viewModel;
        this.senderId = senderId;
        this.receiverId = receiverId;
    }

    /**
     * Only enqueues the request, so the task ends at once; senderId is passed before receiverId,
     * and EndUserGiftCallback handles the reply.
     */
    @Override
    public Void doInBackground(String... voids) {
        ApiClient.getRetrofitSecondary().create(API.class).getFromUserGift(this.senderId, this.receiverId).enqueue(new EndUserGiftCallback(this));
        return null;
    }
}
