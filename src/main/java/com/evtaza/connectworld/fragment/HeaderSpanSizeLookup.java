/*
 * Makes the item at position AppConstants.maxRetries fill a whole grid row, while every other
 * position takes one column.
 */
package com.evtaza.connectworld.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evtaza.connectworld.AppConstants;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LanguageFragment fragment;

    public HeaderSpanSizeLookup(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }

    @Override
    public int getSpanSize(int i) {
        // With spanCount 3, that position returns 3 and spans the full row; any other position
        // returns 1.
        return i == AppConstants.maxRetries ? this.fragment.spanCount : 1;
    }
}
