/* Stand-in for the BrideLia payment gateway SDK's transaction result (payment gateway, not served
 * by Maven Central): the status of a finished transaction (SUCCESS, FAILED, CHALLAN_GENERATED
 * ...). */
package com.bridelia.gateway.android.sdk.models;

import java.io.Serializable;

public class TransactionResponsesModel implements Serializable {
    public String status;
}
