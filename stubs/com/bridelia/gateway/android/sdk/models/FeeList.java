/* Stand-in for the BrideLia payment gateway SDK's fee entry (payment gateway, not served by Maven
 * Central): convenience and end point charges of a payment mode and their GST. */
package com.bridelia.gateway.android.sdk.models;

public class FeeList {
    public Double convcharges;
    public String convchargesType;
    public boolean isTaxApplicableConvcharges;
    public Double endPointcharge;
    public String endPointchargesTypes;
    public boolean isTaxApplicableEndpointcharges;
    public Double gst;
    public String gstType;
}
