/*
 * Moves the single highlight in a HostMenuAdapter to the clicked row and clears hasSelection.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;

public class MenuSelectListener extends DebouncedClickListener {

    public final HostMenuAdapter adapter;
    public final HostMenuAdapter.MenuViewHolder holder;

    public MenuSelectListener(HostMenuAdapter adapter, HostMenuAdapter.MenuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.hasSelection = false;
        // Uses the holder's current position, not a bind-time index. With row 2 highlighted and
        // row 5 clicked, row 2 is redrawn, then highlightedPosition becomes 5 and row 5 is
        // redrawn. A value of -1 means no old row needs redrawing.
        adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
        if (adapter.highlightedPosition != -1) {
            adapter.notifyItemChanged(adapter.highlightedPosition);
        }
        adapter.highlightedPosition = adapter.selectedPosition;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
