/*
 * Re-runs the recycler's video selection each time scrolling settles.
 */
package com.evtaza.connectworld.exoplayer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlayerScrollListener extends RecyclerView.OnScrollListener {
    public final VideoShowPlayerRecyclerView playerRecycler;

    public PlayerScrollListener(VideoShowPlayerRecyclerView playerRecycler) {
        this.playerRecycler = playerRecycler;
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // When the list can no longer scroll down the last item is chosen; otherwise the
            // visible rows are compared.
            this.playerRecycler.updatePlayback(!recyclerView.canScrollVertically(1));
        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
