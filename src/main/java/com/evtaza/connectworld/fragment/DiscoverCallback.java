/*
 * Retrofit callback for one page of NewLiveFragment's live discover feed. A true status appends
 * the page's user_detail entries to the fragment's feedList. A false status sets loadPending,
 * which stops PostFeedAsyncTask from sending requests until a scroll to the end or a refresh
 * clears it. After any response it ends a running pull-to-refresh, notifies the adapter, and
 * switches between the recycler and the empty-state layout. When rows exist, a task run 800 ms
 * later passes the list to the video recycler and, if the list is at its top, sets the play
 * position.
 */
package com.evtaza.connectworld.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.model.V1DiscoverModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverCallback implements Callback<V1DiscoverModel> {
    public final NewLiveFragment owner;

    public DiscoverCallback(NewLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(@NonNull Call<V1DiscoverModel> call, @NonNull Response<V1DiscoverModel> response) {
        if (response.body() != null) {

            if (response.body().isStatus()) {
                // Pages are appended and never replace earlier rows. For example, page 0 with 10
                // entries followed by page 1 with 10 entries gives 20 rows, until a refresh clears
                // feedList and asks for page 0 again.
                owner.feedList.addAll(response.body().getUser_detail());
            } else {
                owner.loadPending = true;
            }

            if (owner.refreshLayout.isRefreshing()) {
                owner.refreshLayout.finishRefresh();
            }

            // The pref defaults to true, so the guide animation shows until NewLiveFragment saves
            // false when the animation finishes.
            if (BaseFragment.sharedPrefs.getValue("card_guide_firsttime", true)) {
                owner.guideSvgaView.setVisibility(View.VISIBLE);
            } else {
                owner.guideSvgaView.setVisibility(View.GONE);
            }
        } else if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.finishRefresh();
        }
        try {
            // The notify is skipped while the adapter is null (onDestroy nulls it) or empty. Any
            // exception is recorded to Crashlytics so the visibility switch below still runs.
            if (owner.adapter != null && owner.adapter.getItemCount() > 0) {
                owner.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // An empty list, for example after a refresh whose page-0 response had a false status,
        // shows the no-record layout instead of the recycler.
        if (owner.feedList == null || owner.feedList.size() == 0) {
            owner.recyclerView.setVisibility(View.GONE);
            owner.noRecordLayout.setVisibility(View.VISIBLE);
        } else {
            owner.recyclerView.setVisibility(View.VISIBLE);
            owner.noRecordLayout.setVisibility(View.GONE);
            // The main-looper Handler runs this on the UI thread. After 800 ms it checks the list
            // as it is then, since a refresh may have emptied it in the meantime. This Handler is
            // not the fragment's own, so the fragment's removeCallbacksAndMessages does not cancel
            // this task.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BaseFragment.sharedPrefs != null) {
                        if (owner.feedList == null || owner.feedList.size() == 0) {
                            owner.recyclerView.setVisibility(View.GONE);
                            owner.noRecordLayout.setVisibility(View.VISIBLE);
                        } else {
                            owner.recyclerView.setVisibility(View.VISIBLE);
                            owner.noRecordLayout.setVisibility(View.GONE);
                            try {
                                if (owner.feedList != null && owner.feedList.size() > 0) {
                                    if (owner.recyclerView.canScrollVertically(-1) || owner.feedList.size() > 0) {
                                        owner.recyclerView.setMediaObjects(owner.feedList);
                                        // canScrollVertically(-1) is false only when the list is
                                        // at its top. Only then is the play position reset to the
                                        // fragment's last recorded firstVisiblePosition.
                                        if (!owner.recyclerView.canScrollVertically(-1)) {
                                            owner.recyclerView.playPosition = owner.firstVisiblePosition;
                                        }
                                    }
                                } else {
                                    if (owner.recyclerView.canScrollVertically(-1)) {
                                        owner.recyclerView.setMediaObjects(owner.feedList);
                                        if (!owner.recyclerView.canScrollVertically(-1)) {
                                            owner.recyclerView.playPosition = owner.firstVisiblePosition;
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                FirebaseCrashlytics.getInstance().recordException(exception);
                            }

                        }
                    }
                }
            }, 800);
        }

    }

    @Override
    public void onFailure(@NonNull Call<V1DiscoverModel> call, @NonNull Throwable t) {
        // Failures are logged and end a running refresh; the list and view visibility are left
        // unchanged.
        owner.logApiFailure("TAG", t);
        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.finishRefresh();
        }
    }
}
