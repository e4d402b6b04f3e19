/*
 * Click handler for a menu row that moves the single selection to the clicked row and reports the
 * choice. Selection state is kept on the MenuAdapter as selectedPosition and lastPosition.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.MenuModel;

public class MenuClickListener extends DebouncedClickListener {
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;
    public final MenuModel menu;

    public MenuClickListener(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder, MenuModel menu) {
        this.adapter = adapter;
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public void onSingleClick(View view) {
        // The absolute position is read at click time, so it stays correct after rows above were
        // inserted or removed.
        adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
        MenuAdapter menuAdapter = adapter;
        int lastPosition = menuAdapter.lastPosition;
        // The value -1 means nothing was selected before, so no earlier row needs redrawing.
        if (lastPosition != -1) {
            menuAdapter.notifyItemChanged(lastPosition);
            menuAdapter = adapter;
        }

        // Remembering the new selection lets the next click redraw this row as unselected;
        // redrawing both rows moves the highlight.
        menuAdapter.lastPosition = menuAdapter.selectedPosition;
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The menu listener must be a ViewerRealtimeChatAdapter, or this cast throws
        // ClassCastException.
        MenuAdapter.MenuItemClickListener listener = adapter.listener;
        ((ViewerRealtimeChatAdapter) listener).clickListener.onMenuClick(true, menu);
    }
}
