/*
 * Loads one page of a party room list, chosen by listType and pageNo, and posts it to
 * PartyViewModel.swipeUpResult. doInBackground only enqueues the Retrofit call. The callback posts
 * the parsed body, or null when the body is missing, and posts nothing when the call fails, so a
 * failure leaves the previous list in place.
 */
package com.evtaza.connectworld.party.viewmodel;

import android.os.AsyncTask;
import android.util.Log;

import com.evtaza.connectworld.party.model.PartyListResponse;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwipeUpRoomListTask extends AsyncTask {

    public final String listType;
    public final int pageNo;
    public final PartyViewModel viewModel;

    public SwipeUpRoomListTask(PartyViewModel viewModel, String listType, int pageNo) {
        this.viewModel = viewModel;
        this.listType = listType;
        this.pageNo = pageNo;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        Call<PartyListResponse> result = ApiClient.getRetrofitSecondary().create(API.class).swipeUpPartyRoomList(listType, pageNo);
        result.enqueue(new Callback<PartyListResponse>() {
            @Override
            public void onResponse(Call<PartyListResponse> call, Response<PartyListResponse> response) {
                if (response.body() != null) {
                    try {
                        PartyListResponse partyListResponse = response.body();
                        // Both branches post the same object, so observers get the response
                        // whatever its status. They must read status themselves to tell an
                        // accepted reply from a refused one.
                        if (partyListResponse.status) {
                            viewModel.swipeUpResult.setValue(partyListResponse);
                        } else {
                            viewModel.swipeUpResult.setValue(partyListResponse);
                        }
                    } catch (Exception e) {
                        // An exception while reading status or posting is logged and leaves
                        // swipeUpResult unchanged.
                        Log.e("Error", "" + e.getMessage());
                    }
                } else {
                    viewModel.swipeUpResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<PartyListResponse> call, Throwable t) {
                Log.e(PartyViewModel.TAG, "getLive Error Message : " + t.getMessage());
            }
        });
        return null;
    }
}
