/*
 * Turns a tap on an online call row's decline button into the listener's onDeclineCall for the
 * call model at that row.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.model.CallDetailsModel;

public final class CallDeclineClickListener implements View.OnClickListener {
    public final OnlineCallAdapter adapter;
    public final OnlineCallAdapter.OnlineCallViewHolder viewHolder;

    public CallDeclineClickListener(OnlineCallAdapter onlineCallAdapter, OnlineCallAdapter.OnlineCallViewHolder onlineCallViewHolder) {
        this.adapter = onlineCallAdapter;
        this.viewHolder = onlineCallViewHolder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.viewHolder;
        // The position is read at tap time rather than at bind, so a row shifted by later list
        // changes still declines its own call; NO_POSITION (-1), or a list that has since shrunk
        // past the position, sends nothing.
        int position = holder.getAbsoluteAdapterPosition();
        if (position != RecyclerView.NO_POSITION && position < adapter.items.size()) {
            CallDetailsModel callDetailsModel = adapter.items.get(position);
            adapter.listener.onDeclineCall(callDetailsModel);
        }
    }
}
