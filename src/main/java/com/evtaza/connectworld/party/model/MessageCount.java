/*
 * Wraps one int count in a public field, which getMessage also returns.
 */
package com.evtaza.connectworld.party.model;

public class MessageCount {

    public int mMessage;

    public MessageCount(int mMessage) {
        this.mMessage = mMessage;
    }

    public int getMessage() {
        return mMessage;
    }
}
