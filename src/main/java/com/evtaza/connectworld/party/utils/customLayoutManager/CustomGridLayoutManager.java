package com.evtaza.connectworld.party.utils.customLayoutManager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager for the party lists. The room list and the seat grid are changed from
 * realtime listeners while a layout pass may be running; a pass that meets such a change is
 * logged and dropped (the next pass lays the list out again) instead of crashing the screen.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CustomGridLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }

    /** Item animations would replay the stale positions, so they are left out. */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
