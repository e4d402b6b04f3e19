package com.evtaza.connectworld.fragment;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowFeedCallback implements Callback<V1DiscoverModel> {
    public final FollowFragment.PostFeedAsyncTask this$1;


    public FollowFeedCallback (FollowFragment.PostFeedAsyncTask this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onResponse(Call <V1DiscoverModel> call, Response <V1DiscoverModel> response) {

        if ((response.body() != null)) {
            if ((response.body().isStatus())) {
                this.this$1.this$0.emptyView.setVisibility(View.GONE);
                this.this$1.this$0.refreshLayout.setVisibility(View.VISIBLE);
                V1DiscoverModel profileList = response.body();
                this.this$1.this$0.users.addAll(profileList.getUser_detail());

                if ((this.this$1.this$0.page == 0)) {
                    if ((this.this$1.this$0.users.size() > AppConstants.maxRetries)) {
                        this.this$1.this$0.users.add(AppConstants.maxRetries, null);
                    }
                }
            } else {
                if ((this.this$1.this$0.page == 0)) {
                    this.this$1.this$0.emptyView.setVisibility(View.VISIBLE);
                    this.this$1.this$0.refreshLayout.setVisibility(View.GONE);
                }
            }

            if (this.this$1.this$0.refreshLayout.isRefreshing()) {
                this.this$1.this$0.refreshLayout.finishRefresh();
            }

            this.this$1.this$0.recyclerView.getRecycledViewPool().clear();

            this.this$1.this$0.adapter.notifyDataSetChanged();

            // Track live status of hosts (user types "1" and "2") in the loaded list
            try {
                for (V1DiscoverModel.LiveData data : this.this$1.this$0.users) {
                    if (data != null && data.getUser_id() != null
                            && (data.getUser_type().equals("1") || data.getUser_type().equals("2"))) {
                        this.this$1.this$0.liveUsers.put(data.getUser_id(), data);
                        this.this$1.this$0.observeLiveStatus(data.getUser_id());
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (this.this$1.this$0.refreshLayout.isRefreshing()) {
            this.this$1.this$0.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFailure(Call <V1DiscoverModel> call, Throwable t) {

        this.this$1.this$0.logApiFailure("TAG", t);
        if (this.this$1.this$0.refreshLayout.isRefreshing()) {
            this.this$1.this$0.refreshLayout.finishRefresh();
        }
    }
}
