/*
 * Appends the discover reply's cards to CardFragment's cards list. On the first page it inserts
 * one null entry at index maxRetries when the list is longer than that. After any response it ends
 * a running pull-to-refresh, clears the RecyclerView's recycled view pool and redraws the whole
 * list. A network failure is logged and the refresh is ended as failed.
 */
package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardFeedCallback implements Callback<V1DiscoverModel> {
    public final CardFragment.PostFeedAsyncTask task;


    public CardFeedCallback (CardFragment.PostFeedAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call <V1DiscoverModel> call, Response <V1DiscoverModel> response) {
        if ((response.body() != null)) {
            if ((response.body().isStatus())) {
                V1DiscoverModel profileList = response.body();
                // Cards are appended without clearing, so every page adds to the existing list.
                this.task.fragment.cards.addAll(profileList.getUser_detail());
                if ((this.task.fragment.page == 0)) {
                    if ((this.task.fragment.cards.size() > AppConstants.maxRetries)) {
                        // The null entry pushes the card at that index and every later card down
                        // by one. Example: with maxRetries N and N+3 cards, the list grows to N+4
                        // with null at index N. The adapter has to handle a null item.
                        this.task.fragment.cards.add(AppConstants.maxRetries, null);
                    }
                }
            }



        }

        if (this.task.fragment.cardBinding.refreshLayout.isRefreshing()) {
            // Ends the refresh animation after a 2000 ms delay and marks it successful, even when
            // the body was null or its status false.
            this.task.fragment.cardBinding.refreshLayout.finishRefresh(2000, true);
        }

        // Clearing the pool drops the cached view holders, so the rows after this change are bound
        // to newly created ones.
        this.task.fragment.cardBinding.recyclerView.getRecycledViewPool().clear();
        this.task.fragment.cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call <V1DiscoverModel> call, Throwable t) {

        // The cards list and the adapter are left unchanged on failure, and only the refresh
        // indicator is closed.
        this.task.fragment.logApiFailure("TAG", t);
        if (this.task.fragment.cardBinding.refreshLayout.isRefreshing()) {
            this.task.fragment.cardBinding.refreshLayout.finishRefresh(2000, false);
        }
    }
}
