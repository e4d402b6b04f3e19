/*
 * Forwards a tap to the adapter's listener as an accept-call event, carrying the call details and
 * position captured when this listener was built.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.CallDetailsModel;

public final class CallAcceptClickListener implements View.OnClickListener {
    public final HostRealtimeChatAdapter adapter;
    public final CallDetailsModel callDetails;
    public final int position;

    @Override
    public final void onClick(View view) {
        // adapter.listener is read at tap time, while position stays the value given at
        // construction and is not refreshed if items shift afterwards.
        adapter.listener.onAcceptCall(callDetails, position);
    }

    public CallAcceptClickListener(HostRealtimeChatAdapter adapter, CallDetailsModel callDetails, int position) {
        this.adapter = adapter;
        this.callDetails = callDetails;
        this.position = position;
    }
}
