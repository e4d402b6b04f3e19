/*
 * Click listener bound to one MenuModel: a click hands that exact menu to the HostMenuAdapter's
 * listener through onMenuSelected, with no position lookup.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.MenuModel;

public class MenuItemClickListener extends DebouncedClickListener {
    public final HostMenuAdapter adapter;
    public final MenuModel menu;

    public MenuItemClickListener(HostMenuAdapter adapter, MenuModel menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.listener.onMenuSelected(menu);
    }
}
