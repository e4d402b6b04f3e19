/*
 * Retrofit callback for one page of the recent feed. A successful status appends the users to the
 * fragment's liveDataList. Any response, with or without a body, then ends the pull-to-refresh and
 * fully rebinds the adapter. Unlike the popular feed, no empty-state view is shown on a failed
 * status.
 */
package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentFeedCallback implements Callback<V1DiscoverModel> {
    public final RecentFeedFragment.FetchDiscoverTask owner;

    public RecentFeedCallback(RecentFeedFragment.FetchDiscoverTask task) {
        this.owner = task;
    }

    @Override
    public void onResponse(Call<V1DiscoverModel> call, Response<V1DiscoverModel> response) {
        if (response.body() != null) {
            if (response.body().isStatus()) {
                this.owner.fragment.liveDataList.addAll(response.body().getUser_detail());
                // Reserve a slot in the first page for an extra item
                if (this.owner.fragment.page == 0 && this.owner.fragment.liveDataList.size() > AppConstants.maxRetries) {
                    this.owner.fragment.liveDataList.add(AppConstants.maxRetries, null);
                }
            }
        }
        if (this.owner.fragment.refreshLayout.isRefreshing()) {
            // The refresh counts as successful whenever a body arrived, even if its status was
            // false.
            this.owner.fragment.refreshLayout.finishRefresh(2000, response.body() != null);
        }
        this.owner.fragment.recyclerView.getRecycledViewPool().clear();
        this.owner.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<V1DiscoverModel> call, Throwable t) {
        // A failed call changes no data; it only logs and closes the refresh indicator, marked as
        // failed.
        this.owner.fragment.logApiFailure("TAG", t);
        if (this.owner.fragment.refreshLayout.isRefreshing()) {
            this.owner.fragment.refreshLayout.finishRefresh(2000, false);
        }
    }
}
