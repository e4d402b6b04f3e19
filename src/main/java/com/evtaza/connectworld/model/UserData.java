/*
 * Gson-mapped response holding a status boolean, a message and an available card count, plus a
 * card_date value that has a getter but no setter. It implements Serializable, so Java
 * serialization can also carry it whole.
 */
package com.evtaza.connectworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserData implements Serializable {
    @Expose
    @SerializedName(value = "status")
    private boolean ResponseCode;
    @Expose
    @SerializedName(value = "message")
    private String ResponseMessage;
    @Expose
    @SerializedName(value = "available_card")
    private String availableCard;
    private String card_date;
    
    public UserData() {
        super();
    }
    
    public final boolean getResponseCode() {
        return ResponseCode;
    }
    
    public final void setResponseCode(boolean responseCode) {
        ResponseCode = responseCode;
    }
    
    public final String getResponseMessage() {
        return ResponseMessage;
    }
    
    public final void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }
    
    public final String getAvailableCard() {
        return availableCard;
    }
    
    public final void setAvailableCard(String availableCard) {
        this.availableCard = availableCard;
    }
    
    public final String getCard_date() {
        return card_date;
    }
}
