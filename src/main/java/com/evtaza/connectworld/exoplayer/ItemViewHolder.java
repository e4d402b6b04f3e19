package com.evtaza.connectworld.exoplayer;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holders of this type are read from item view tags in updatePlayback.
     */
    protected ItemViewHolder() {
        super(null);

    }
}
