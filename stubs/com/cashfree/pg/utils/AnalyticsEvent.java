/* Stand-in for the Cashfree PG SDK's analytics event names (payment gateway, not served by Maven Central). */
package com.cashfree.pg.utils;

public enum AnalyticsEvent {
    ACTION_TEMP_DISABLED,
    ACTION_TEMP_FETCH_ERROR,
    ACTION_TEMP_RECEIVED,
    CUST_ID_CLEAR,
    CUST_ID_SAVED,
    NAV_BACK_HOME,
    NB_LOGIN_TRIG,
    OTP_RECEIVED,
    OTP_UI_CANCELLED,
    OTP_UI_SHOWN,
    OTP_UI_SUBMITTED
}
