/* Stand-in for the Cashfree PG SDK's checkout activity (payment gateway, not served by Maven Central).
 * There is no gateway server to load a checkout page from, so it finishes at once with RESULT_OK and
 * the extras txStatus CANCELLED and orderId (SUCCESS and referenceId when a test approved the payment
 * through CFPaymentService.approveNextPayment). */
package com.cashfree.pg.ui.web_checkout;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.CFPaymentService;
import com.cashfree.pg.data.model.EventTracker;
import com.cashfree.pg.framework.cf_web_view.WebViewHost;

public class CFPaymentActivity extends AppCompatActivity
        implements WebViewHost, CustomerIdFragment.CustomerIdHost, OtpBottomSheet.OtpHost {
    public CFWebView webView;
    public ProgressBar progressBar;
    public final EventTracker eventTracker = new EventTracker();
    public OtpBottomSheet otpFragment;
    public boolean otpShown;
    public boolean closeEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleClose();
    }

    /** Hides the OTP sheet, if one is showing. */
    public void hideActionUI() {
        if (otpFragment != null && otpShown) {
            otpFragment.dismissAllowingStateLoss();
        }
        otpShown = false;
    }

    /** Ends the checkout: cancelled, unless a test approved this payment. */
    public void handleClose() {
        hideActionUI();
        String referenceId = CFPaymentService.takeApprovedReferenceId();
        Intent data = new Intent();
        data.putExtra("orderId", getIntent().getStringExtra("orderId"));
        if (referenceId != null) {
            data.putExtra("txStatus", "SUCCESS");
            data.putExtra("referenceId", referenceId);
        } else {
            data.putExtra("txStatus", "CANCELLED");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
