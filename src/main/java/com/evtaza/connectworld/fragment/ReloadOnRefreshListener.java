package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ValueEventListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

/**
 * Pull-to-refresh handler that detaches every per-key database listener and restarts the users
 * list from page 0.
 */
public final class ReloadOnRefreshListener implements OnRefreshListener {
    public final FirebaseUsersFragment fragment;

    public ReloadOnRefreshListener(FirebaseUsersFragment firebaseUsersFragment) {
        this.fragment = firebaseUsersFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.loadedKeys.clear();
        // A failure while detaching is only reported, so the page reset and reload below still
        // run.
        try {
            for (Map.Entry<String, ValueEventListener> entry : this.fragment.listenerMap.entrySet()) {
                this.fragment.databaseRef.child(entry.getKey()).removeEventListener(entry.getValue());
            }
            if (this.fragment.listenerMap.size() > 0) {
                this.fragment.listenerMap.clear();
            }
            if (this.fragment.pendingKeys.size() > 0) {
                this.fragment.pendingKeys.clear();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        this.fragment.page = 0;
        this.fragment.recyclerView.getRecycledViewPool().clear();
        this.fragment.adapter.notifyDataSetChanged();
        // Runs on the thread pool executor, so it does not wait behind other AsyncTasks queued on
        // the serial executor.
        this.fragment.new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
