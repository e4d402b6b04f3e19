/* Stand-in for the BrideLia payment gateway SDK's payment mode mapping (payment gateway, not
 * served by Maven Central): the mode's name, endpoint and whether fees are passed on to the payer. */
package com.bridelia.gateway.android.sdk.models;

public class ActiveMapping {
    public String paymode;
    public String endpoint;
    public String feeForward;
}
