package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageFeedCallback implements Callback<V1DiscoverModel> {
    public final LanguageFragment.PostFeedAsyncTask this$1;


    public LanguageFeedCallback (LanguageFragment.PostFeedAsyncTask this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onResponse(Call <V1DiscoverModel> call, Response <V1DiscoverModel> response) {

        if ((response.body() != null)) {
            if ((response.body().isStatus())) {
                V1DiscoverModel profileList = response.body();
                this.this$1.this$0.items.addAll(profileList.getUser_detail());
                if ((this.this$1.this$0.page == 0)) {
                    if ((this.this$1.this$0.items.size() > AppConstants.maxRetries)) {
                        this.this$1.this$0.items.add(AppConstants.maxRetries, null);
                    }
                }
            }




        }

        if (this.this$1.this$0.refreshLayout.isRefreshing()) {
            this.this$1.this$0.refreshLayout.finishRefresh(2000, true);
        }

        this.this$1.this$0.recyclerView.getRecycledViewPool().clear();
        this.this$1.this$0.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call <V1DiscoverModel> call, Throwable t) {

        this.this$1.this$0.logApiFailure("TAG", t);
        if (this.this$1.this$0.refreshLayout.isRefreshing()) {
            this.this$1.this$0.refreshLayout.finishRefresh(2000, false);
        }
    }
}
