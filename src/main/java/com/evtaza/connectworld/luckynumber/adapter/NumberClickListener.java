/*
 * Click handler for a number cell that passes the cell's position, boxed as the item, to the
 * adapter's NumberSelectListener.
 */
package com.evtaza.connectworld.luckynumber.adapter;

import android.view.View;

public class NumberClickListener implements View.OnClickListener {

    public NumberClickListener(NumberViewHolder numberViewHolder, int position) {
        this.holder = numberViewHolder;
        this.position = position;
    }

    public final NumberViewHolder holder;
    public final int position;

    /**
     * The position doubles as the number itself, so cell 5 toggles number 5.
     */
    @Override
    public final void onClick(View view) {
        // Clicks are ignored while the dialog's overlay is shown
        if (holder.adapter.dialog.binding.confirmLayout.root.getVisibility() != View.VISIBLE) {
            ((NumberSelectListener) holder.adapter.owner.owner.listener).toggleSelection(view, Integer.valueOf(position), position);
        }
    }
}
