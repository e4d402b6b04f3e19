/*
 * Shows the user's call history in a paged list that reloads on pull-to-refresh and fetches the
 * next page when the user scrolls to the end. Each fetch runs CallHistoryAsyncTask, which hides
 * the list and shows the loading view, logs an analytics event and enqueues a Retrofit call with
 * the current page; CallHistoryCallback receives the reply. The calls list, adapter, page counter
 * and views are shared fields that the task and listeners read and change, so page must be set
 * before a task starts.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.CallsAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.model.ModelCalls;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CallsFragment extends BaseFragment {
    public CallsAdapter adapter;
    public List<ModelCalls> calls;
    /**
     * The scroll metrics are refreshed on every onScrolled call; page is the zero-based page
     * number sent with each request.
     */
    public int childCount, itemCount, firstVisiblePosition, page;
    public FirebaseAnalytics analytics2;
    public LinearLayoutManager layoutManager;
    public LottieAnimationView loadingView;
    public LinearLayout noDataView;
    public RecyclerView recyclerView;
    /**
     * Set only by a drag scroll and cleared when a page load starts, so layout or programmatic
     * scrolls alone never trigger paging.
     */
    public boolean scrolledByUser = false;
    public SwipeRefreshLayout refreshLayout;

    public CallsFragment() {
        page = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_calls, container, false);
        analytics2 = FirebaseAnalytics.getInstance(getActivity());
        sharedPrefs = AppPreferences.getInstance(getActivity());

        recyclerView = rootView.findViewById(R.id.calls_recyclerView);
        loadingView = rootView.findViewById(R.id.calls_loadingView);
        noDataView = rootView.findViewById(R.id.calls_noDataTxt);
        refreshLayout = rootView.findViewById(R.id.swipeRefresh);

        calls = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new CallsAdapter(getActivity(), calls);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        sharedPrefs.getStringValue("user_id");

        // The first load fetches page 0, as set in the constructor.
        new CallHistoryAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting page before the task starts makes the refresh
                // fetch from the first page again.
                calls.clear();
                page = 0;
                new CallHistoryAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolledByUser = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                childCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the user has scrolled to the end of the list
                if (scrolledByUser && (childCount + firstVisiblePosition == itemCount)) {
                    // Clearing the flag first stops further onScrolled calls at the bottom from
                    // starting duplicate requests until the user drags again. Example: 10 visible
                    // rows starting at position 40 of 50 items gives 10 + 40 = 50, so page 0
                    // becomes 1.
                    scrolledByUser = false;
                    page++;
                    new CallHistoryAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having set recyclerView.
        recyclerView.setAdapter(null);
    }

    /**
     * Runs one page fetch, with the UI changes on the main thread before and after, and the
     * request setup on a pool thread.
     */
    public class CallHistoryAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * The fragment, which its reply callback (CallHistoryCallback) reads.
         */
        public final CallsFragment fragment = CallsFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Stops the pull-to-refresh spinner, since the loading view takes over as the progress
            // indicator.
            refreshLayout.setRefreshing(false);
            loadingView.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {

            logUserEvent(analytics2, sharedPrefs.getStringValue("user_id"), "api_call_history.php");

            api = ApiClient.getRetrofit().create(API.class);
            // enqueue hands the request to Retrofit's own asynchronous dispatch, so the reply
            // arrives later in CallHistoryCallback, which gets this task and through it the
            // fragment.
            api.getCallHistory("YOUR_API_USER", "YOUR_API_PASSWORD", generateAuthToken(), sharedPrefs.getStringValue("user_id"), page).enqueue(new CallHistoryCallback(this));

            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
