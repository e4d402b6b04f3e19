/*
 * Sets span sizes for CardFragment's grid. The item at the position equal to Constants.maxRetries
 * fills a whole row using the fragment's spanCount, which is 2 there, and every other item takes
 * one column.
 */
package com.evtaza.connectworld.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evtaza.connectworld.Constants;

public class CardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CardFragment fragment;

    public CardSpanSizeLookup(CardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        return i == Constants.maxRetries ? fragment.spanCount : 1;
    }
}
