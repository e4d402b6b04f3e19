/*
 * Retrofit callback for one page of the popular feed. On a successful status it appends the users
 * to the fragment's liveList and shows the list. When the status fails on page 0, it shows the
 * no-record layout with the tab's name instead. Both paths then end any pull-to-refresh and fully
 * rebind the adapter. onFailure only logs and ends the refresh.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFeedCallback implements Callback<V1DiscoverModel> {
    public final PopularFragment.PostFeedTask owner;

    public PopularFeedCallback(PopularFragment.PostFeedTask task) {
        this.owner = task;
    }

    @Override
    public void onResponse(Call<V1DiscoverModel> call, Response<V1DiscoverModel> response) {
        // A null body skips every list change, but the refresh end and rebind below still run.
        if (response.body() != null) {
            if (response.body().isStatus()) {
                this.owner.fragment.recyclerView.setVisibility(View.VISIBLE);
                this.owner.fragment.noRecordLayout.setVisibility(View.GONE);
                this.owner.fragment.liveList.addAll(response.body().getUser_detail());
                // Reserve a slot in the first page for an extra item
                if (this.owner.fragment.page == 0 && this.owner.fragment.liveList.size() > AppConstants.maxRetries) {
                    this.owner.fragment.liveList.add(AppConstants.maxRetries, null);
                }
            } else if (this.owner.fragment.page == 0) {
                this.owner.fragment.recyclerView.setVisibility(View.GONE);
                this.owner.fragment.noRecordLayout.setVisibility(View.VISIBLE);
                TextView noRecordText = this.owner.fragment.noRecordText;
                StringBuilder sb = new StringBuilder();
                sb.append("Currently no Milky's are \n available in ");
                // The "popular" argument is the tab title that PopularTabsFragment put in this
                // page's Bundle.
                sb.append(this.owner.fragment.getArguments().getString("popular"));
                noRecordText.setText(sb.toString());
            }
        }
        if (this.owner.fragment.refreshLayout.isRefreshing()) {
            // Ends the pull-to-refresh after a 2000 ms delay, marked as a success.
            this.owner.fragment.refreshLayout.finishRefresh(2000, true);
        }
        // Clearing the recycled view pool before notifyDataSetChanged makes every row get a fresh
        // view instead of a reused one.
        this.owner.fragment.recyclerView.getRecycledViewPool().clear();
        this.owner.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<V1DiscoverModel> call, Throwable t) {
        // The list and adapter stay as they were on failure; only the refresh indicator is closed,
        // marked as failed.
        this.owner.fragment.logApiFailure("TAG", t);
        if (this.owner.fragment.refreshLayout.isRefreshing()) {
            this.owner.fragment.refreshLayout.finishRefresh(2000, false);
        }
    }
}
