/*
 * Holds a root ConstraintLayout and a RecyclerView, storing both unchanged so callers can read
 * contentList without a view lookup.
 */
package com.evtaza.connectworld.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContainerBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView contentList;

    public RecyclerContainerBinding(ConstraintLayout rootLayout, RecyclerView contentList) {
        this.rootLayout = rootLayout;
        this.contentList = contentList;
    }
}
