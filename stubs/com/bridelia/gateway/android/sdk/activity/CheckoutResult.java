/* Part of the BrideLia payment gateway SDK stand-in (not served by Maven Central): the result its
 * checkout activities finish with, failed unless a test approved the payment. */
package com.bridelia.gateway.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.bridelia.gateway.android.sdk.BrideLiaGateway;
import com.bridelia.gateway.android.sdk.models.TransactionResponsesModel;

final class CheckoutResult {
    private CheckoutResult() {
    }

    /** Sets the activity's result and returns the transaction response it carries (null when failed). */
    static TransactionResponsesModel set(Activity activity) {
        if (!BrideLiaGateway.takePaymentApproval()) {
            activity.setResult(BrideLiaGateway.PAYMENT_FAILED);
            return null;
        }
        TransactionResponsesModel response = new TransactionResponsesModel();
        response.status = "SUCCESS";
        Intent data = new Intent();
        data.putExtra("TransactionResponsesModel", response);
        activity.setResult(BrideLiaGateway.PAYMENT_SUCCESS, data);
        return response;
    }
}
