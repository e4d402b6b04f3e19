/* Stand-in for the BrideLia payment gateway SDK's API callback (payment gateway, not served by Maven
 * Central). */
package com.bridelia.gateway.android.sdk.interfaces;

public interface ApiSuccessCallback<T> {
    void onSuccess(T response);

    void onFailure(String errorMessage, Throwable throwable);
}
