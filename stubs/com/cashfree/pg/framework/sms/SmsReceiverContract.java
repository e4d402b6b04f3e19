/* Stand-in for the Cashfree PG SDK's SMS receiver type (payment gateway, not served by Maven Central). */
package com.cashfree.pg.framework.sms;

public interface SmsReceiverContract {
}
