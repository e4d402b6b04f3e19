/*
 * On a debounced click, opens WebViewActivity on the fragment's rankUrl with the title "Rank
 * List".
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.listener.DebouncedClickListener;

public class SearchTabRankListClickListener extends DebouncedClickListener {
    public final SearchTabFragment fragment;

    @Override
    public void onSingleClick(View v) {
        Intent intent = new Intent(fragment.activity, WebViewActivity.class);
        // WebViewActivity receives the page address under "weburl" and the heading under "title".
        intent.putExtra("weburl", fragment.rankUrl);
        intent.putExtra("title","Rank List");
        fragment.startActivity(intent);
    }

    public SearchTabRankListClickListener(SearchTabFragment fragment) {
        this.fragment = fragment;
    }
}
