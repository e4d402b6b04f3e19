/*
 * Handles pull-to-refresh by restarting the fragment's Firebase-backed list from the first page.
 * It clears loaded keys, detaches every per-key value listener, empties the pending keys, resets
 * paging and recycled views, then runs PostFeedAsyncTask on the shared thread pool.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ValueEventListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public final class ReloadOnRefreshListener implements OnRefreshListener {
    public final FirebaseUsersFragment fragment;

    public ReloadOnRefreshListener(FirebaseUsersFragment firebaseUsersFragment) {
        this.fragment = firebaseUsersFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadedKeys.clear();
        try {
            // Each listener is removed from the child path named by its own key, before the map is
            // cleared, so none keeps firing.
            for (Map.Entry<String, ValueEventListener> entry : fragment.listenerMap.entrySet()) {
                fragment.databaseRef.child(entry.getKey()).removeEventListener(entry.getValue());
            }
            if (fragment.listenerMap.size() > 0) {
                fragment.listenerMap.clear();
            }
            if (fragment.pendingKeys.size() > 0) {
                fragment.pendingKeys.clear();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        fragment.page = 0;
        fragment.recyclerView.getRecycledViewPool().clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
