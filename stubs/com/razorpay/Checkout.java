/* Stand-in for the Razorpay Android Checkout (com.razorpay:checkout, payment gateway UI): no gateway
 * is reached. open() reports the payment as cancelled to the activity's
 * PaymentResultWithDataListener unless a test's own call (Checkout.approveNextPayment) says the
 * payment went through. Results are delivered on the main looper. */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String approvedPaymentId;

    private String keyId;
    private int imageResId;

    public Checkout() {
    }

    /** Test hook: the next open() succeeds with this payment id. */
    public static synchronized void approveNextPayment(String paymentId) {
        approvedPaymentId = paymentId;
    }

    private static synchronized String takeApprovedPaymentId() {
        String paymentId = approvedPaymentId;
        approvedPaymentId = null;
        return paymentId;
    }

    public static void preload(Context context) {
        // Nothing to fetch: there is no checkout page to warm up.
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int imageResId) {
        this.imageResId = imageResId;
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) {
            return;
        }
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        String orderId = options == null ? null : options.optString("order_id", null);
        String paymentId = takeApprovedPaymentId();
        Handler handler = new Handler(Looper.getMainLooper());
        if (paymentId != null) {
            PaymentData data = new PaymentData(paymentId, orderId);
            handler.post(() -> listener.onPaymentSuccess(paymentId, data));
        } else {
            PaymentData data = new PaymentData(null, orderId);
            // The error comes as the JSON the listeners read (error.reason).
            String error = "{\"error\":{\"description\":\"Payment cancelled\",\"reason\":\"payment_cancelled\"}}";
            handler.post(() -> listener.onPaymentError(PAYMENT_CANCELED, error, data));
        }
    }
}
