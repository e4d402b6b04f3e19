/*
 * Plain holder with getters and setters for a status flag, a message, and lucky_coin and
 * available_diamond values kept as strings.
 */
package com.evtaza.connectworld.gift.model;

public class SendGiftModelV1 {

    /**
     * Unlike the gift list models, status has no initializer, so it stays false unless set.
     */
    private boolean status;
    private String lucky_coin;
    private String available_diamond;
    private String message;

    public String getAvailable_diamond() {
        return available_diamond;
    }

    public String getLucky_coin() {
        return lucky_coin;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAvailable_diamond(String available_diamond) {
        this.available_diamond = available_diamond;
    }

    public void setLucky_coin(String lucky_coin) {
        this.lucky_coin = lucky_coin;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
