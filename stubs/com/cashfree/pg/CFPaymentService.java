/* Stand-in for the Cashfree PG SDK's CFPaymentService (payment gateway, not served by Maven Central):
 * starts the checkout (CFPaymentActivity) for result with request code REQ_CODE. There is no gateway
 * server, so the checkout ends with txStatus CANCELLED, unless a test first calls approveNextPayment,
 * which makes the next checkout end with txStatus SUCCESS and the given reference id. */
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

import java.util.Map;

public class CFPaymentService {
    public static final int REQ_CODE = 9919;

    private static CFPaymentService instance;
    private static String approvedReferenceId;

    private int orientation;
    private String upiClient;

    public static synchronized CFPaymentService getCFPaymentServiceInstance() {
        if (instance == null) instance = new CFPaymentService();
        return instance;
    }

    /** Test hook: the next checkout that ends reports SUCCESS with this reference id. */
    public static synchronized void approveNextPayment(String referenceId) {
        approvedReferenceId = referenceId;
    }

    /** The reference id a test approved for the next checkout (then forgotten), or null: unpaid. */
    public static synchronized String takeApprovedReferenceId() {
        String referenceId = approvedReferenceId;
        approvedReferenceId = null;
        return referenceId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void selectUpiClient(String upiClient) {
        this.upiClient = upiClient;
    }

    public void doPayment(Activity context, Map<String, String> params, String token, String stage) {
        context.startActivityForResult(checkoutIntent(context, params, token, stage), REQ_CODE);
    }

    public void upiPayment(Activity context, Map<String, String> params, String token, String stage) {
        Intent intent = checkoutIntent(context, params, token, stage);
        intent.putExtra("paymentModes", "upi");
        if (upiClient != null) intent.putExtra("upiClientPackage", upiClient);
        context.startActivityForResult(intent, REQ_CODE);
    }

    private Intent checkoutIntent(Activity context, Map<String, String> params, String token, String stage) {
        Intent intent = new Intent(context, CFPaymentActivity.class);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        intent.putExtra("tokenData", token);
        intent.putExtra("stage", stage);
        intent.putExtra("orientation", orientation);
        return intent;
    }
}
