/*
 * Sets span sizes for FirebaseUsersFragment's grid. The item at the position equal to
 * Constants.maxRetries takes the fragment's full spanCount, and every other item takes one column.
 */
package com.evtaza.connectworld.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evtaza.connectworld.Constants;

public class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FirebaseUsersFragment fragment;

    public FeedSpanSizeLookup(FirebaseUsersFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public int getSpanSize(int i) {
        return i == Constants.maxRetries ? fragment.spanCount : 1;
    }
}
