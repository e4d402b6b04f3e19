/* Stand-in for the BrideLia payment gateway SDK's callback of the UPI links request (payment gateway,
 * not served by Maven Central): hands the gateway's answer, or the failure, to the caller. */
package com.bridelia.gateway.android.sdk.viewmodels;

import com.bridelia.gateway.android.sdk.interfaces.ApiSuccessCallback;
import com.bridelia.gateway.android.sdk.models.IntentUPIResponseModel;
import com.bridelia.gateway.android.sdk.models.IntentUpiRequestModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUpiUrlsCallback implements Callback<IntentUPIResponseModel> {
    private final IntentUpiRequestModel request;
    private final ApiSuccessCallback<IntentUPIResponseModel> callback;

    public GetUpiUrlsCallback(IntentUpiRequestModel request, ApiSuccessCallback<IntentUPIResponseModel> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<IntentUPIResponseModel> call, Response<IntentUPIResponseModel> response) {
        IntentUPIResponseModel body = response.body();
        if (response.isSuccessful() && body != null) {
            callback.onSuccess(body);
        } else {
            callback.onFailure("No UPI links for " + request.brideliaTxnId + ": HTTP " + response.code(), null);
        }
    }

    @Override
    public void onFailure(Call<IntentUPIResponseModel> call, Throwable t) {
        callback.onFailure("No UPI links for " + request.brideliaTxnId + ": " + t.getMessage(), t);
    }
}
