/* Stand-in for the BrideLia payment gateway SDK's payment web page (payment gateway, not served by
 * Maven Central). There is no gateway server, so it finishes at once with BrideLiaGateway.PAYMENT_FAILED,
 * or PAYMENT_SUCCESS with a "TransactionResponsesModel" extra when a test approved the payment. */
package com.bridelia.gateway.android.sdk.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.bridelia.gateway.android.sdk.models.TransactionResponsesModel;

public class WebViewActivity extends AppCompatActivity {
    public TransactionResponsesModel transactionResponse;
    public DialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionResponse = CheckoutResult.set(this);
        finish();
    }
}
