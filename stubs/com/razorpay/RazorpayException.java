/* Stand-in for razorpay-java's RazorpayException (see RazorpayClient). */
package com.razorpay;

public class RazorpayException extends Exception {
    public RazorpayException(String message) {
        super(message);
    }
}
