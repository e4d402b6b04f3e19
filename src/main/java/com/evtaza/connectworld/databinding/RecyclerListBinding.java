/*
 * Holds a list layout's root, close button and RecyclerView. The emptyLayout argument is accepted
 * but not stored, so code that needs that view cannot get it from this object.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView closeButton;
    public final RecyclerView itemList;

    public RecyclerListBinding(ConstraintLayout rootLayout, ConstraintLayout emptyLayout,
            AppCompatImageView closeButton, RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.itemList = itemList;
    }
}
