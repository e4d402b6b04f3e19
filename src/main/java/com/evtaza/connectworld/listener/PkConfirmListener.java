/*
 * Callback pair for the confirm and cancel clicks of a PK prompt.
 */
package com.evtaza.connectworld.listener;

public interface PkConfirmListener {

    void onPKConfirmClick();
    void onPKCancelClick();
}
