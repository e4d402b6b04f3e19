/*
 * Debounced click handler on ChatUserListFragment that opens SearchActivity with no extras,
 * launched through the fragment.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.SearchActivity;
import com.evtaza.connectworld.listener.DebouncedClickListener;

public class SearchClickListener extends DebouncedClickListener {
    public final ChatUserListFragment fragment;

    @Override
    public void onSingleClick(View view) {
        Intent intent = new Intent(this.fragment.activity, SearchActivity.class);
        // Launching through the fragment requires it to be attached; startActivity on a detached
        // fragment throws IllegalStateException.
        this.fragment.startActivity(intent);
    }

    public SearchClickListener(ChatUserListFragment chatUserListFragment) {
        this.fragment = chatUserListFragment;
    }
}
