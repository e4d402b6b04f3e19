/*
 * Pairs a root ConstraintLayout with one RecyclerView, storing both constructor arguments
 * unchanged in final fields.
 */
package com.evtaza.connectworld.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView itemList;

    public RecyclerPanelBinding(ConstraintLayout rootLayout, RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
    }
}
