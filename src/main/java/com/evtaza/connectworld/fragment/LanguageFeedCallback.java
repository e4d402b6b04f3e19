/*
 * Handles the reply to one LanguageFragment page request on the main thread: rows from a
 * successful body are appended to the fragment's items list, on page 0 the banner gap is inserted,
 * and the grid is redrawn. It reaches the fragment through the task's fragment field, so the views
 * it touches must exist when the reply arrives. Both success and failure stop a running
 * pull-to-refresh.
 */
package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageFeedCallback implements Callback<V1DiscoverModel> {
    public final LanguageFragment.PostFeedAsyncTask task;


    public LanguageFeedCallback (LanguageFragment.PostFeedAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call <V1DiscoverModel> call, Response <V1DiscoverModel> response) {

        // A null body or a false status adds nothing but still falls through to stopping the
        // refresh and redrawing.
        if ((response.body() != null)) {
            if ((response.body().isStatus())) {
                V1DiscoverModel profileList = response.body();
                // Rows are appended to whatever items already holds.
                this.task.fragment.items.addAll(profileList.getUser_detail());
                if ((this.task.fragment.page == 0)) {
                    // The banner null goes in only when the list is strictly longer than
                    // AppConstants.maxRetries. With a value of 4 and 6 rows, null is inserted at
                    // index 4 and the former rows 4 and 5 move to 5 and 6; with 4 rows nothing is
                    // inserted.
                    if ((this.task.fragment.items.size() > AppConstants.maxRetries)) {
                        this.task.fragment.items.add(AppConstants.maxRetries, null);
                    }
                }
            }




        }

        // SmartRefreshLayout ends the refresh after a 2000 ms delay and marks it successful.
        if (this.task.fragment.refreshLayout.isRefreshing()) {
            this.task.fragment.refreshLayout.finishRefresh(2000, true);
        }

        // Dropping the cached views before notifyDataSetChanged makes every row be created again
        // instead of reusing a view bound for another row.
        this.task.fragment.recyclerView.getRecycledViewPool().clear();
        this.task.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call <V1DiscoverModel> call, Throwable t) {

        // On failure the list and adapter stay as they were; only the error is logged and the
        // refresh ends marked as failed.
        this.task.fragment.logApiFailure("TAG", t);
        if (this.task.fragment.refreshLayout.isRefreshing()) {
            this.task.fragment.refreshLayout.finishRefresh(2000, false);
        }
    }
}
