/*
 * Row click handler that looks up the item at its captured position and passes it to the adapter's
 * listener. Because of the cast, that listener must be a NumberSelectListener.
 */
package com.evtaza.connectworld.luckynumber.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {


    public ItemClickListener(BaseListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    public final BaseListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        BaseListAdapter.OnItemClickListener onItemClickListener = adapter.listener;
        // Without a listener, clicks do nothing.
        if (onItemClickListener != null) {
            Object item = adapter.items.get(position);
            ((NumberSelectListener) onItemClickListener).toggleSelection(view, item, position);
        }
    }
}
