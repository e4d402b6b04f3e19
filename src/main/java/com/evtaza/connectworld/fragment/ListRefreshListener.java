package com.evtaza.connectworld.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Restarts the language list from page 0, clearing what was loaded before.
 */
public final class ListRefreshListener implements OnRefreshListener {
    public final LanguageFragment fragment;

    public ListRefreshListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Items and page are reset before loading, so the new task starts at the first page
        // without duplicating rows.
        fragment.items.clear();
        fragment.page = 0;
        fragment.recyclerView.getRecycledViewPool().clear();
        fragment.adapter.notifyDataSetChanged();
        // Runs on the shared thread pool, so it does not queue behind other serial AsyncTasks.
        fragment.new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
