/*
 * Retrofit callback for a gift-send call. A response whose body reports failure shows the server's
 * message in a toast, and a response with no body shows a generic failure toast.
 */
package com.evtaza.connectworld.gift.fragment;

import android.widget.Toast;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.gift.model.SendGiftModelV1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendGiftCallback implements Callback<SendGiftModelV1> {
    @Override
    public void onResponse(Call<SendGiftModelV1> call, Response<SendGiftModelV1> response) {
        // Retrofit's body() is null for non-2xx responses as well as empty ones, so both cases
        // reach the generic toast.
        if(response.body() != null) {
            if(response.body().isStatus()) {
                throw new NullPointerException();
            }else
                Toast.makeText(MilkyApplication.instance.getApplicationContext(), "Gift not sent : "+ response.body().getMessage(), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(MilkyApplication.instance.getApplicationContext(), "Gift send Failed ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<SendGiftModelV1> call, Throwable t) {
        throw new NullPointerException();
    }
}
