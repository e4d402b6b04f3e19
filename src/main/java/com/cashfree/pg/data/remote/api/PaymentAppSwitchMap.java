/*
 * Fills, in a static block, an int table indexed by UpiApp ordinal. It holds AMAZON=1, PHONE_PE=2,
 * UPI=3 and GPAY=4, so code can switch on a case number instead of the enum itself.
 */
package com.cashfree.pg.data.remote.api;

// Case numbers of a switch over UpiAppParams.UpiApp, indexed by ordinal
public class PaymentAppSwitchMap {
    public static final int[] UPI_APP_CASES;

    static {
        // Unset slots default to 0. With the enum's order, the finished array is [3, 4, 2, 1].
        UPI_APP_CASES = new int[UpiAppParams.UpiApp.values().length];
        // Separate try blocks mean a NoSuchFieldError at one constant skips only that one
        // assignment.
        try {
            UPI_APP_CASES[UpiAppParams.UpiApp.AMAZON.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UPI_APP_CASES[UpiAppParams.UpiApp.PHONE_PE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UPI_APP_CASES[UpiAppParams.UpiApp.UPI.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UPI_APP_CASES[UpiAppParams.UpiApp.GPAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
