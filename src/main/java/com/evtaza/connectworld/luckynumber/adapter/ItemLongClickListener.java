/*
 * Long-click handler that only checks that its adapter is non-null.
 */
package com.evtaza.connectworld.luckynumber.adapter;

import android.view.View;

import java.util.Objects;

public class ItemLongClickListener implements View.OnLongClickListener {

    public ItemLongClickListener(BaseListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    public final BaseListAdapter adapter;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        Objects.requireNonNull(this.adapter);
        // Returning false leaves the long click unconsumed, so the view's normal long-click
        // handling goes on.
        return false;
    }
}
