/*
 * Applies one feed response to its FollowFragment: it appends the returned users, switches between
 * the empty view and the list, finishes a pull-to-refresh and redraws the grid. It then registers
 * live-status watching for every host in the whole list, including users loaded on earlier pages.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowFeedCallback implements Callback<V1DiscoverModel> {
    public final FollowFragment.PostFeedAsyncTask task;


    public FollowFeedCallback (FollowFragment.PostFeedAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call <V1DiscoverModel> call, Response <V1DiscoverModel> response) {

        if ((response.body() != null)) {
            if ((response.body().isStatus())) {
                this.task.fragment.emptyView.setVisibility(View.GONE);
                this.task.fragment.refreshLayout.setVisibility(View.VISIBLE);
                V1DiscoverModel profileList = response.body();
                // Appends without clearing, so emptying the list for a refresh is left to the
                // caller.
                this.task.fragment.users.addAll(profileList.getUser_detail());

                if ((this.task.fragment.page == 0)) {
                    // Page 0 only: a null row is inserted at index maxRetries when the list is
                    // longer than that. If maxRetries were 4 and 10 users came back, index 4 would
                    // hold null and the fifth user would move to index 5.
                    if ((this.task.fragment.users.size() > AppConstants.maxRetries)) {
                        this.task.fragment.users.add(AppConstants.maxRetries, null);
                    }
                }
            } else {
                // A false status on a later page leaves the rows already shown in place.
                if ((this.task.fragment.page == 0)) {
                    this.task.fragment.emptyView.setVisibility(View.VISIBLE);
                    this.task.fragment.refreshLayout.setVisibility(View.GONE);
                }
            }

            if (this.task.fragment.refreshLayout.isRefreshing()) {
                this.task.fragment.refreshLayout.finishRefresh();
            }

            // The recycled view pool is cleared, so cached item views are built again after the
            // data change.
            this.task.fragment.recyclerView.getRecycledViewPool().clear();

            this.task.fragment.adapter.notifyDataSetChanged();

            // Track live status of hosts (user types "1" and "2") in the loaded list
            try {
                // The null row inserted above is skipped by the null check. If a user_type is
                // null, the exception ends the loop, and the users after it are not watched.
                for (V1DiscoverModel.LiveData data : this.task.fragment.users) {
                    if (data != null && data.getUser_id() != null
                            && (data.getUser_type().equals("1") || data.getUser_type().equals("2"))) {
                        this.task.fragment.liveUsers.put(data.getUser_id(), data);
                        this.task.fragment.observeLiveStatus(data.getUser_id());
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (this.task.fragment.refreshLayout.isRefreshing()) {
            this.task.fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFailure(Call <V1DiscoverModel> call, Throwable t) {

        this.task.fragment.logApiFailure("TAG", t);
        if (this.task.fragment.refreshLayout.isRefreshing()) {
            this.task.fragment.refreshLayout.finishRefresh();
        }
    }
}
