/*
 * Debounced click handler on ChatUserListFragment that opens WebViewActivity with the fragment's
 * rankUrl under "weburl" and the title "Rank List".
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.listener.DebouncedClickListener;

public class RankListClickListener extends DebouncedClickListener {
    public final ChatUserListFragment fragment;

    @Override
    public void onSingleClick(View view) {
        Intent intent = new Intent(this.fragment.activity, WebViewActivity.class);
        // rankUrl is read at click time, so the page that loads is whatever the field holds then.
        intent.putExtra("weburl", this.fragment.rankUrl);
        intent.putExtra("title", "Rank List");
        this.fragment.startActivity(intent);
    }

    public RankListClickListener(ChatUserListFragment chatUserListFragment) {
        this.fragment = chatUserListFragment;
    }
}
