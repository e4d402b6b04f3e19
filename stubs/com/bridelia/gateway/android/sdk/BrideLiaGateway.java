/* Stand-in for the BrideLia payment gateway SDK's settings holder (payment gateway, not served by Maven
 * Central): the AES key and iv the app sets, the image option, and the result codes of its checkout
 * activities. There is no gateway server, so a checkout ends as failed (PAYMENT_FAILED) unless a test
 * first calls approveNextPayment. */
package com.bridelia.gateway.android.sdk;

public final class BrideLiaGateway {
    public static final int PAYMENT_SUCCESS = 902;
    public static final int PAYMENT_FAILED = 905;

    public static String AES_API_KEY;
    public static String AES_API_IV;
    public static boolean dynamicImageLoadingEnabled;

    private static boolean nextPaymentApproved;

    private BrideLiaGateway() {
    }

    /** Test hook: the next checkout that ends reports SUCCESS. */
    public static synchronized void approveNextPayment() {
        nextPaymentApproved = true;
    }

    /** Whether a test approved the checkout that is ending now (the approval is then used up). */
    public static synchronized boolean takePaymentApproval() {
        boolean approved = nextPaymentApproved;
        nextPaymentApproved = false;
        return approved;
    }
}
