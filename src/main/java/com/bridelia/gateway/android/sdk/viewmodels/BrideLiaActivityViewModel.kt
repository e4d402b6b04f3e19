/*
 * Starts a UPI intent payment as two chained network calls. upiIntentPayRequest builds a
 * CreditCardRequest from the payment details and the selected mode, posts it through
 * postCreditCard, and hands UpiIntentCallback to UpiIntentPayRequestCallback as the next step.
 * UpiIntentCallback copies the response into the caller's IntentUpiRequestModel, sets the shared
 * RetrofitClient base URL from the response, and posts postUpiIntent. GetUpiUrlsCallback receives
 * that result together with the caller's callback. The view model keeps no fields of its own.
 */
package com.bridelia.gateway.android.sdk.viewmodels

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.bridelia.gateway.android.sdk.interfaces.ApiSuccessCallback
import com.bridelia.gateway.android.sdk.models.ActiveMapping
import com.bridelia.gateway.android.sdk.models.CreditCardRequest
import com.bridelia.gateway.android.sdk.models.CreditCardResponse
import com.bridelia.gateway.android.sdk.models.IntentUPIResponseModel
import com.bridelia.gateway.android.sdk.models.IntentUpiRequestModel
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel
import com.bridelia.gateway.android.sdk.network.PaymentApiService
import com.bridelia.gateway.android.sdk.network.RetrofitClient
import com.bridelia.gateway.android.sdk.utils.PaymentUtils
import kotlin.math.roundToLong

class BrideLiaActivityViewModel: ViewModel() {


    // Get Upi urls
    fun upiIntentPayRequest(
        intentUpiRequestModel: IntentUpiRequestModel,
        iApiSuccessCallBack: ApiSuccessCallback<IntentUPIResponseModel>,
        model: PaymentDetailsModel?,
        selectedMode: ActiveMapping?
    ) {
        // Throws NullPointerException at once for a null model and smart-casts it to non-null for
        // the rest of the method.
        model!!

        val screenResolutionWidth =  Resources.getSystem().displayMetrics.widthPixels
        val screenResolutionHeight =  Resources.getSystem().displayMetrics.heightPixels

        // The paid amount starts at 0.0 and is replaced below once the intent amount is known.
        val creditCardRequest= CreditCardRequest(
            model.clientId?.toLong(),
            0.0,
            null,
            model.clientTxnid,
            model.clientName,
            model.clientCode,
            model.requestAmount,
            model.payerEmail,
            model.payerMobNumber,
            model.amountType,
            selectedMode?.paymode,
            selectedMode?.endpoint,
            "",
            "Android",
            null,
            false,
            model.donationAmount, PaymentUtils.getDeviceInfo())
        // The paid amount is the intent amount plus the donation, rounded to two decimals. For
        // example, "199.5" plus 10.256 gives 209.756, times 100 is 20975.6, which rounds to 20976
        // and becomes 209.76. A null txnAmount or donationAmount throws, and so does a non-numeric
        // txnAmount.
        creditCardRequest.paidAmount = ((intentUpiRequestModel.txnAmount!!.toDouble() + model.donationAmount!!.toDouble()) * 100).roundToLong() / 100.0

        val callback= UpiIntentCallback(intentUpiRequestModel,this,iApiSuccessCallBack)

        // If getRetrofit returns null, the chain is null and nothing is enqueued, so the caller's
        // callback is never invoked.
        RetrofitClient.getRetrofit()?.let {
            val service= it.create(PaymentApiService::class.java)
            service?.postCreditCard(creditCardRequest)
        }?.enqueue(UpiIntentPayRequestCallback(creditCardRequest,callback))

    }




    /**
     * Second stage of the chain. It holds the caller's request model and callback, and it forwards
     * first-stage failures to that callback unchanged.
     */
    private class UpiIntentCallback(
        private val requestModel: IntentUpiRequestModel,
        private val viewModel:  BrideLiaActivityViewModel,
        private val callback: ApiSuccessCallback<IntentUPIResponseModel>
    ): ApiSuccessCallback<CreditCardResponse> {
        /**
         * Fills the caller's IntentUpiRequestModel in place, so the caller's own object reflects
         * the response afterwards.
         */
        override fun onSuccess(response: CreditCardResponse) {
            // A null mid is replaced with a fixed string, so the intent request never carries a
            // null mid.
            if (response.mid == null){
                requestModel.mid =  "MERCHANT_ID_PLACEHOLDER"
            }else{
                requestModel.mid =  response.mid
            }
            // The caller's original txnAmount, already used for paidAmount, is overwritten with
            // the amount the server returned.
            requestModel.txnAmount =  response.txnAmount.toString()
            requestModel.clientName =  response.clientName
            requestModel.clientCode =  response.clientCode
            requestModel.clientTxnId =  response.clientTxnId
            requestModel.brideliaTxnId =  response.brideliaTxnId
            // spTxnId and brideliaTxnId always carry the same value.
            requestModel.spTxnId =  response.brideliaTxnId
            requestModel.bankName =  response.bankName
            requestModel.udf1 =  response.udf1
            requestModel.udf2 =  response.udf2
            requestModel.udf3 =  response.udf3
            requestModel.udf4 =  response.udf4
            requestModel.udf5 =  response.udf5
            requestModel.udf6 =  response.udf6
            requestModel.udf7 =  response.udf7
            requestModel.udf8 =  response.udf8
            requestModel.udf9 =  response.udf9
            requestModel.udf10 =  response.udf10

            val epUrl = response.epUrl
            // Later requests go to the endpoint URL from the response
            RetrofitClient.baseUrl = "$epUrl/"

            // Request the UPI intent URLs
            RetrofitClient.obtainRetrofit()?.let { retrofit ->
                val service= retrofit.create(PaymentApiService::class.java)
                // Posts the filled request with an empty second argument. As in the first stage, a
                // null Retrofit means no request is sent and no callback fires.
                service?.postUpiIntent(requestModel,"")
            }?.enqueue(GetUpiUrlsCallback(requestModel, callback))
        }

        /**
         * Failure is passed on to the caller's onFailure with its message and throwable.
         */
        override fun onFailure(errorMessage: String?, throwable: Throwable?) {
            callback.onFailure(errorMessage, throwable)
        }
    }

}
