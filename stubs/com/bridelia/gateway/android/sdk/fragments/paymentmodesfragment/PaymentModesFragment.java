/* Stand-in for the BrideLia payment gateway SDK's payment modes screen (payment gateway, not served by
 * Maven Central): holds the UPI id check state its text watcher drives. There is no gateway server to
 * verify a UPI id with, so a scheduled check ends unverified: the progress view hides and the hint shows. */
package com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bridelia.gateway.android.sdk.models.ActiveMapping;
import com.bridelia.gateway.android.sdk.models.CreditCardRequest;
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel;

public class PaymentModesFragment extends Fragment {
    public View hintView;
    public View iconView;
    public View progressView;
    public EditText udfEditText;

    public PaymentDetailsModel paymentDetails;
    public ActiveMapping paymentMode;
    public CreditCardRequest creditCardRequest;

    public long lastChangeTime;
    public long delayMillis = 1000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable runnable = this::checkUpiId;

    /** Drops a pending UPI id check and its request. */
    public void refreshState() {
        handler.removeCallbacks(runnable);
        creditCardRequest = null;
        if (progressView != null) progressView.setVisibility(View.INVISIBLE);
    }

    private void checkUpiId() {
        if (creditCardRequest == null) return;
        if (progressView != null) progressView.setVisibility(View.INVISIBLE);
        if (iconView != null) iconView.setVisibility(View.INVISIBLE);
        if (hintView != null) hintView.setVisibility(View.VISIBLE);
    }
}
