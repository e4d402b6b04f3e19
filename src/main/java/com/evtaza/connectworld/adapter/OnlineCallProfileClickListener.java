/*
 * Forwards a profile click on an online-call row to the adapter's listener with the matching
 * CallDetailsModel. The row is looked up by the holder's position at click time, not at bind time,
 * so clicks after items move or are removed resolve to the current item.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.model.CallDetailsModel;

public final class OnlineCallProfileClickListener implements View.OnClickListener {
    public final OnlineCallAdapter adapter;
    public final OnlineCallAdapter.OnlineCallViewHolder holder;

    public OnlineCallProfileClickListener(OnlineCallAdapter onlineCallAdapter, OnlineCallAdapter.OnlineCallViewHolder onlineCallViewHolder) {
        this.adapter = onlineCallAdapter;
        this.holder = onlineCallViewHolder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Clicks are ignored while the list is empty, when the holder has no position
        // (NO_POSITION), or when the position is past the end of the list.
        if (adapter.items.size() > 0 && viewHolder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION && viewHolder.getAbsoluteAdapterPosition() < adapter.items.size()) {
            CallDetailsModel callDetailsModel = adapter.items.get(viewHolder.getAbsoluteAdapterPosition());
            adapter.listener.onProfileClick(callDetailsModel);
        }
    }
}
