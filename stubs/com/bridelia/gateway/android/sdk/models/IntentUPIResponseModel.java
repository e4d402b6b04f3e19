/* Stand-in for the BrideLia payment gateway SDK's UPI intent response (payment gateway, not served
 * by Maven Central): the gateway's answer with the UPI app links (no fields are read by the app). */
package com.bridelia.gateway.android.sdk.models;

public class IntentUPIResponseModel {
}
