/*
 * Abstract data-binding base that passes the object, view and view id to ViewDataBinding and keeps
 * the recycler handed in by its subclass, such as PartyBinding. The text view argument is not
 * stored.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PartyBaseBinding extends ViewDataBinding {
    public static final int layoutId;
    public final RecyclerView partyBgRecycler;

    static {
        layoutId = 0;
    }

    public PartyBaseBinding(
            Object obj,
            View view,
            int viewId,
            RecyclerView partyBgRecycler,
            AppCompatTextView textView
    ) {
        super(obj, view, viewId);
        this.partyBgRecycler = partyBgRecycler;
    }
}
