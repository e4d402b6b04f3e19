/* Stand-in for the BrideLia payment gateway SDK's callback of the open-transaction request (payment
 * gateway, not served by Maven Central): hands the gateway's answer, or the failure, to the caller. */
package com.bridelia.gateway.android.sdk.viewmodels;

import com.bridelia.gateway.android.sdk.interfaces.ApiSuccessCallback;
import com.bridelia.gateway.android.sdk.models.CreditCardRequest;
import com.bridelia.gateway.android.sdk.models.CreditCardResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiIntentPayRequestCallback implements Callback<CreditCardResponse> {
    private final CreditCardRequest request;
    private final ApiSuccessCallback<CreditCardResponse> callback;

    public UpiIntentPayRequestCallback(CreditCardRequest request, ApiSuccessCallback<CreditCardResponse> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CreditCardResponse> call, Response<CreditCardResponse> response) {
        CreditCardResponse body = response.body();
        if (response.isSuccessful() && body != null) {
            callback.onSuccess(body);
        } else {
            callback.onFailure("Transaction " + request.clientTxnId + " not opened: HTTP " + response.code(), null);
        }
    }

    @Override
    public void onFailure(Call<CreditCardResponse> call, Throwable t) {
        callback.onFailure("Transaction " + request.clientTxnId + " not opened: " + t.getMessage(), t);
    }
}
