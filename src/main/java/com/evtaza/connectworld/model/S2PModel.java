/*
 * Holds several URL strings, an order id and a status flag in public fields.
 */
package com.evtaza.connectworld.model;

public class S2PModel {

    public String mainUrl, phonePeUrl, googlePayUrl,paytmUrl, fbchild,order_id;
    public boolean status;
}
