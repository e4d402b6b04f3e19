/*
 * Base holder that updatePlayback expects to find in each item view's tag.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    protected ItemViewHolder(View itemView) {
        super(itemView);

    }
}
