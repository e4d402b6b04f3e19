/*
 * Handles an accept tap on a call row by passing that row's call, with the position captured at
 * bind time, to the adapter's listener.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.CallDetailsModel;

public final class CallDetailsAcceptClickListener implements View.OnClickListener {
    public final CallDetailsAdapter adapter;
    public final CallDetailsAdapter.CallViewHolder holder;
    public final int position;

    public CallDetailsAcceptClickListener(CallDetailsAdapter adapter, CallDetailsAdapter.CallViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The call is read at the holder's current position. A value of -1 means the holder has
        // left the adapter, and the tap is ignored.
        if (adapter.calls.size() > 0 && holder.getAbsoluteAdapterPosition() != -1) {
            CallDetailsModel call = adapter.calls.get(holder.getAbsoluteAdapterPosition());
            adapter.listener.onAcceptCall(call, position);
        }
    }
}
