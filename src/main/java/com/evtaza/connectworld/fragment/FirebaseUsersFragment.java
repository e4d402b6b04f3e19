/*
 * Builds a follow grid page and pages through it, and routes a tap on a user through a block check
 * before opening that user's live screen. The page's follow type comes from the "follow" argument
 * when present. A load is started once the adapter is attached, and another after each drag that
 * reaches the end of the grid, with page raised by one first. A tapped user is checked against the
 * stored block rows on a worker thread, and the result is then posted back to the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.adapter.RecommendAdapter;
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;

import java.util.List;

/**
 * One page of the Follow tab (FollowTabsFragment): a two-column grid of the followed users or the
 * followers, chosen by the "follow" argument. Pull-to-refresh drops the status listeners and
 * loads page 0 again; scrolling to the end loads the next page.
 */
public class FirebaseUsersFragment extends FollowFragment {
    /** The follow type of the page built last; each page keeps its own in followType. */
    public static String FollowType = "Following";

    public GridLayoutManager layoutManager;
    /**
     * Two columns per row; FeedSpanSizeLookup can widen single items.
     */
    public int spanCount = 2;
    /**
     * Set only by a finger drag, so a layout pass or a fling that reaches the end without a drag
     * loads nothing more.
     */
    public boolean userScrolled = false;

    public FirebaseUsersFragment() {
    }

    /**
     * Block check for the tapped user, run off the UI thread: blocked users get the matching
     * notice, anyone else's live screen opens.
     */
    public static class FollowActionHandler implements Runnable {
        public final FirebaseUsersFragment fragment;
        public final AllUserModeV1.UsersBean user;

        public FollowActionHandler(FirebaseUsersFragment fragment, AllUserModeV1.UsersBean user) {
            this.fragment = fragment;
            this.user = user;
        }

        @Override
        public void run() {
            // hasMessage true with zero rows, or more than two, shows nothing and opens nothing,
            // because the return below still runs.
            if (fragment.dao.hasMessage(user.getUser_id())) {
                List<BlockEntity> rows = fragment.dao.getMessages(user.getUser_id());
                // Two rows means each user has blocked the other; one row is told apart by its
                // blockType, where "1" gives the blocked notice and any other value the block-list
                // dialog.
                if (rows.size() == 2) {
                    fragment.activity.runOnUiThread(new BothBlockedNoticeRunnable(this));
                } else if (rows.size() == 1) {
                    if ("1".equals(rows.get(0).blockType)) {
                        fragment.activity.runOnUiThread(new BlockedNoticeRunnable(this));
                    } else {
                        fragment.activity.runOnUiThread(new BlockListDialogRunnable(this));
                    }
                }
                return;
            }
            fragment.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.openLiveViewer(user);
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_users, container, false);
        recyclerView = view.findViewById(R.id.followRecycler);
        refreshLayout = view.findViewById(R.id.followSmartRefresh);
        emptyView = view.findViewById(R.id.constNoRecord);
        // Without the argument, followType keeps the value FollowFragment gave it.
        if (getArguments() != null && getArguments().getString("follow") != null) {
            followType = getArguments().getString("follow");
        }
        version = getAppVersionLabel(activity);
        blockDialog = new BlockReportDialogFragment();
        // Done before the first load below is started.
        openDatabase();
        layoutManager = new GridLayoutManager(activity, spanCount);
        layoutManager.setSpanSizeLookup(new FeedSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new ReloadOnRefreshListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // End test example: 6 visible children, first visible at 14 and 20 items in all
                // gives 6 + 14 = 20, so the next page loads. Clearing userScrolled first means
                // each drag asks for one page at most.
                if (userScrolled && layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() == layoutManager.getItemCount()) {
                    userScrolled = false;
                    // Raised before the task starts, so the task works on the new page number.
                    page++;
                    new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        adapter = new RecommendAdapter(users, sharedPrefs, activity, this);
        recyclerView.setAdapter(adapter);
        // Page load started after setAdapter, so the response's notifyDataSetChanged reaches a
        // bound adapter.
        new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

    @Override
    public void onFollowClick(AllUserModeV1.UsersBean user) {
        // The tracking event below is recorded right away and does not wait for the block check to
        // finish.
        AsyncTask.execute(new FollowActionHandler(this, user));
        Utils.trackSessionEvent("L:" + user.getUser_id(), sharedPrefs);
    }

    /** Opens the live screen of the user, as the other feeds do. */
    public void openLiveViewer(AllUserModeV1.UsersBean user) {
        try {
            // The tapped user's fields are copied into a new UsersBean, which is passed as the
            // "model" extra; any exception is recorded and no screen opens.
            AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(user.getUser_id(), user.getName(),
                    user.getProfile_image(), user.getAge(), user.getLevel(), user.getDevice_token(), user.getCall_rate(),
                    user.getLanguage(), user.getLocation(), user.getUser_type(), user.getEnergy(),
                    user.getRank(), user.getChannel(), user.getTips_rank());
            Intent intent = new Intent(activity, ZegoLiveViewPagerActivity.class);
            intent.putExtra("model", model);
            startActivity(intent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackSessionEvent("flw", sharedPrefs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (refreshLayout != null) {
            // Ends a refresh still running, so the refresh indicator does not stay active.
            refreshLayout.finishRefresh();
        }
    }
}
