/* Stand-in for the BrideLia payment gateway SDK's Retrofit service (payment gateway, not served by
 * Maven Central): opening a transaction, and asking the endpoint at the base url for the UPI links. */
package com.bridelia.gateway.android.sdk.network;

import com.bridelia.gateway.android.sdk.models.CreditCardRequest;
import com.bridelia.gateway.android.sdk.models.CreditCardResponse;
import com.bridelia.gateway.android.sdk.models.IntentUPIResponseModel;
import com.bridelia.gateway.android.sdk.models.IntentUpiRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PaymentApiService {
    @POST("creditCardRequest")
    Call<CreditCardResponse> postCreditCard(@Body CreditCardRequest request);

    @POST
    Call<IntentUPIResponseModel> postUpiIntent(@Body IntentUpiRequestModel request, @Url String url);
}
