/*
 * Callback for call rows: profile click, accept with the row's adapter position, or decline.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.CallDetailsModel;

public interface CallActionListener {

    void onProfileClick(CallDetailsModel model);
    void onAcceptCall(CallDetailsModel model, int adapterPosition);
    void onDeclineCall(CallDetailsModel model);

}
