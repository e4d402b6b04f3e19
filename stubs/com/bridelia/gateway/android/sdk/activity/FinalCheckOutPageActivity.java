/* Stand-in for the BrideLia payment gateway SDK's checkout page (payment gateway, not served by Maven
 * Central). There is no gateway server, so it finishes at once with BrideLiaGateway.PAYMENT_FAILED,
 * or PAYMENT_SUCCESS with a "TransactionResponsesModel" extra when a test approved the payment. */
package com.bridelia.gateway.android.sdk.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bridelia.gateway.android.sdk.viewmodels.FinalCheckOutPageViewModel;

public class FinalCheckOutPageActivity extends AppCompatActivity {
    public FinalCheckOutPageViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FinalCheckOutPageViewModel.class);
        CheckoutResult.set(this);
        finish();
    }
}
