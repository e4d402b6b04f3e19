/*
 * Debounced click handler on ChatUserListFragment that opens FollowCallListActivity with the
 * fragment's conversations under the "follow" extra.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.FollowCallListActivity;
import com.evtaza.connectworld.listener.DebouncedClickListener;

public class FollowListClickListener extends DebouncedClickListener {
    public final ChatUserListFragment fragment;

    public FollowListClickListener(ChatUserListFragment chatUserListFragment) {
        this.fragment = chatUserListFragment;
    }

    @Override
    public void onSingleClick(View view) {

        Intent intent = new Intent(fragment.activity, FollowCallListActivity.class);
        // The list is sent as it stands at click time; contacts that FollowListLoader appends
        // later are not included.
        intent.putExtra("follow", fragment.conversations);
        fragment.startActivity(intent);

    }
}
