/* Stand-in for the view model of the BrideLia payment gateway SDK's checkout page (payment gateway, not
 * served by Maven Central; the real class name is not known): builds the open-transaction request for
 * the order and the chosen payment mode. */
package com.bridelia.gateway.android.sdk.viewmodels;

import androidx.lifecycle.ViewModel;

import com.bridelia.gateway.android.sdk.models.ActiveMapping;
import com.bridelia.gateway.android.sdk.models.CreditCardRequest;
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel;
import com.bridelia.gateway.android.sdk.utils.PaymentUtils;

public class FinalCheckOutPageViewModel extends ViewModel {

    public CreditCardRequest buildCreditCardRequest(PaymentDetailsModel model, ActiveMapping mode) {
        return new CreditCardRequest(
                model.clientId == null ? null : Long.valueOf(model.clientId),
                0.0,
                null,
                model.clientTxnid,
                model.clientName,
                model.clientCode,
                model.requestAmount,
                model.payerEmail,
                model.payerMobNumber,
                model.amountType,
                mode == null ? null : mode.paymode,
                mode == null ? null : mode.endpoint,
                "",
                "Android",
                null,
                false,
                model.donationAmount,
                PaymentUtils.INSTANCE.getDeviceInfo());
    }
}
