/*
 * Fragment that shows the live discover feed as a vertical list of video cards that snaps one page
 * at a time. onCreateView wires up the recycler, pull-to-refresh and a scroll listener, and starts
 * PostFeedAsyncTask, whose enqueued discover request is answered by DiscoverCallback filling
 * feedList. pageNumber and loadPending are shared with that callback: a drag sets loadPending,
 * reaching the last row clears it and loads the next page, and a refresh resets both. onPause and
 * onDestroy stop the stream the recycler reports as playing, and tapping a user checks local block
 * rows before the live viewer opens.
 */
package com.evtaza.connectworld.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.adapter.LiveDiscoverAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.exoplayer.VideoPlayerRecyclerView;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.listener.LiveCardListener;
import com.evtaza.connectworld.listener.UserListListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.zegoexpress.ExpressManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewLiveFragment extends BaseFragment implements UserListListener, LiveCardListener, PermissionListener, ChatConversationListener {

    /**
     * onCreateView later replaces location with getAppVersionLabel's result before the first
     * request is sent.
     */
    public NewLiveFragment() {
        loadPending = false;
        location = "";
    }

    public VideoPlayerRecyclerView recyclerView;
    public LiveDiscoverAdapter adapter;

    /**
     * Adapter position recorded by the startup task and by the scroll listener. It is copied into
     * recyclerView.playPosition only when the list is scrolled to its top.
     */
    public int firstVisiblePosition;
    public CustomLinearLayoutManager layoutManager;

    public SnapHelper snapHelper;

    /**
     * Page index sent with each discover request: 0 at start and after a refresh, and one higher
     * on each loadMore.
     */
    public int pageNumber = 0;
    public static final int FEED_PAGE_FLAG = 0;

    /**
     * The request is built on THREAD_POOL_EXECUTOR. enqueue returns at once, so doInBackground
     * always returns null and onPostExecute has no result to use.
     */
    public class PostFeedAsyncTask extends AsyncTask<String, Void, String> {


        @Override
        public String doInBackground(String... shareDataStrings) {
            // No request is sent while loadPending is true. The scroll listener clears it just
            // before loadMore, a refresh clears it too, and DiscoverCallback sets it when a
            // response has a false status.
            if (!loadPending) {
                // Each request builds a new API instance from the secondary Retrofit client and
                // stores it in the inherited api field.
                api = ApiClient.getRetrofitSecondary().create(API.class);
                // Language defaults to "Hindi" and the diamond, beans and cards values default to
                // "0". ProfileResponseCallback caches those three values. The last three arguments
                // are always empty strings.
                Call<V1DiscoverModel> call = api.getDiscover(
                        sharedPrefs.getValue("language","Hindi"),
                        "discover",
                        pageNumber,
                        location,
                        sharedPrefs.getValue("diamond","0"),
                        sharedPrefs.getValue("beans","0"),
                        sharedPrefs.getValue("cards","0"),"","","");

                call.enqueue(new DiscoverCallback(NewLiveFragment.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Block notice for one live card: looks up the block rows for the user off the UI thread and
     * posts the matching toast to the UI thread. Nothing is shown when the user is not blocked.
     */
    public static class Holder implements Runnable {
        public final NewLiveFragment owner;
        public final String userId;

        public Holder(NewLiveFragment owner, String userId) {
            this.owner = owner;
            this.userId = userId;
        }

        @Override
        public void run() {
            if (!owner.dao.hasMessage(userId)) {
                return;
            }
            List<BlockEntity> rows = owner.dao.getMessages(userId);
            // Two rows and one row each pick a toast. A row count of zero or above two posts
            // nothing, even though hasMessage was true.
            if (rows.size() == 2) {
                owner.activity.runOnUiThread(new BothBlockedRunnable(this));
            } else if (rows.size() == 1) {
                if ("1".equals(rows.get(0).blockType)) {
                    owner.activity.runOnUiThread(new LiveFeedBlockedToastRunnable(this));
                } else {
                    owner.activity.runOnUiThread(new BlockListToastTask(this));
                }
            }
        }
    }

    /**
     * Layout manager that records an IndexOutOfBoundsException thrown during layout to Crashlytics
     * instead of letting it crash. feedList is changed in callbacks before the adapter is
     * notified, so layout can run against a stale count.
     */
    public static class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
        public CustomLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            // Returning false makes RecyclerView skip the pre-layout pass used for predictive
            // change animations.
            return false;
        }
    }
    /**
     * Both are read again from the layout manager on every onScrolled call.
     */
    public int itemCount, childCount;
    /**
     * Holds the delayed tasks posted by onResume and by the guide callback. Both refresh and
     * onDestroy drop every pending task with removeCallbacksAndMessages(null).
     */
    public final Handler handler = new Handler();
    public ConstraintLayout noRecordLayout;
    public boolean loadPending;
    public View rootView;
    public String location;
    public SmartRefreshLayout refreshLayout;
    public SVGAImageView guideSvgaView;

    /**
     * One final list shared by the adapter, the recycler's media objects and DiscoverCallback. It
     * is cleared in place on refresh and never reassigned.
     */
    public final List<V1DiscoverModel.LiveData> feedList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_live,container,false);
        FirebaseAnalytics.getInstance(activity);
        // sharedPrefs is BaseFragment's static field, which DiscoverCallback also reads. It is set
        // here before the first request at the end of this method.
        sharedPrefs = AppPreferences.getInstance(activity);

        recyclerView = rootView.findViewById(R.id.newLiveRecycler);
        guideSvgaView = rootView.findViewById(R.id.guide_motion_svga);
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        noRecordLayout = rootView.findViewById(R.id.constNoRecord);


        // Makes each fling stop on one card. It is attached in onResume and detached in onPause
        // and onDestroy.
        snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        layoutManager = new CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // If the list is at its top after 300 ms, the first fully visible position becomes the
        // play position. On an empty list findFirstCompletelyVisibleItemPosition gives
        // RecyclerView.NO_POSITION (-1), and that value is stored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.canScrollVertically(-1)) {
                    firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    recyclerView.playPosition = firstVisiblePosition;
                }
            }
        },300);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);


        location = getAppVersionLabel(activity);

        if (sharedPrefs != null) {
            // Copies the level drawable map into the static AppConstants.levelDrawableMap once
            // each time the view is created, only when prefs are available.
            AppConstants.levelDrawableMap = sharedPrefs.getLevelDrawableMap();
        }

        getCallEnd();

        refreshLayout.setOnRefreshListener(layout -> {
            // Reload the feed from the first page
            if (feedList.size() > 0) {
                // Pending handler tasks, such as onResume's delayed setMediaObjects, are dropped
                // before the list is emptied. When the list is already empty, neither step runs.
                handler.removeCallbacksAndMessages(null);
                feedList.clear();
            }
            pageNumber = 0;
            // Clearing loadPending lets doInBackground send page 0 even after a false-status
            // response had set it.
            loadPending = false;
            new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        // The first page request starts before the adapter is attached below. Retrofit delivers
        // the response later on the main thread, and DiscoverCallback checks the adapter for null
        // before notifying it.
        new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Links the recycler back to this fragment. setMediaObjects is called again after each
        // loaded page and on resume.
        recyclerView.hostFragment = NewLiveFragment.this;
        recyclerView.setMediaObjects(feedList);

        RequestManager app = Glide.with(activity);
        app = app.setDefaultRequestOptions(new RequestOptions());
        adapter = new LiveDiscoverAdapter(feedList, app, this, activity);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag is needed to arm paging: without one, loadPending stays false and
                // onScrolled never calls loadMore.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loadPending = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                childCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (loadPending) {
                    // Example: with 3 children laid out, first visible position 7 and 10 items, 3
                    // + 7 == 10, so the next page loads. The test is an exact equality.
                    if (childCount + firstVisiblePosition == itemCount) {
                        // Cleared before loadMore so the new task's doInBackground sends its
                        // request. Another drag is then needed before a further page loads.
                        loadPending = false;
                        loadMore();
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Advances the page before starting the task, e.g. from 0 to 1 on the first scroll to the end.
     * Only a refresh resets it.
     */
    public void loadMore() {
        pageNumber++;
        new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Check_NewFrag", "NewLiveFrag onResume");

        Utils.trackSessionEvent("dis",sharedPrefs);

        guideSvgaView.clearAnimation();
        guideSvgaView.startAnimation();
        try {
            // Clearing the fling listener first keeps attachToRecyclerView from throwing
            // IllegalStateException when an OnFlingListener is already set. onPause detaches the
            // helper so it can be attached again here.
            recyclerView.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Log.e("Check_NewFrag", "NewLiveFrag postFeedModelList.size() "+feedList.size());
        Log.e("Check_NewFrag", "NewLiveFrag newLiveRecycler "+recyclerView);
        // When rows are already loaded, the list is passed again and the play position restored
        // after 800 ms. The task is posted on the fragment's handler, so a refresh or onDestroy
        // can cancel it.
        if (recyclerView != null && feedList.size() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        recyclerView.setMediaObjects(feedList);
                        if (!recyclerView.canScrollVertically(-1)) {
                            recyclerView.playPosition = firstVisiblePosition;
                        }
                    }
                }
            }, 800);
        }

        // A new callback is set on each resume. When the animation finishes it saves
        // "card_guide_firsttime" as false, so DiscoverCallback hides the guide after later
        // responses.
        guideSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
                sharedPrefs.saveValue("card_guide_firsttime", false);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    @Override
    public void onDestroy() {
        Log.e("Check_NewFrag", "NewLiveFrag onDestroy");
        if (recyclerView != null) {
            // Nulling the adapter makes any DiscoverCallback that arrives later skip its notify
            // step.
            recyclerView.setAdapter(null);
            snapHelper.attachToRecyclerView(null);
            adapter = null;
            // Stop the stream that is playing in the feed
            String streamId = recyclerView.playingUserId;
            if (streamId != null) {
                ExpressManager.Holder.INSTANCE.stopPlayingStream(streamId);
            }
            // -1 replaces the stored row index, the same reset onPause makes.
            recyclerView.playPosition = -1;
        }
        releasePlayerAsync();
        player = null;
        // Drops every task still pending on this fragment's handler, including onResume's delayed
        // setMediaObjects.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Check_NewFrag", "NewLiveFrag onPause");
        // Detached here and attached again in onResume, which first clears the fling listener.
        snapHelper.attachToRecyclerView(null);
        // Stop the stream that is playing in the feed
        String streamId = recyclerView.playingUserId;
        if (streamId != null) {
            ExpressManager.Holder.INSTANCE.stopPlayingStream(streamId);
        }
        recyclerView.playPosition = -1;
    }

    @Override
    public void onMicPermissionGranted() {
    }

    @Override
    public void onPermissionGranted() {
        // Without a network connection only a toast is shown and no status check runs.
        if (AppUtils.isNetworkAvailable(activity)) {
            checkUserStatus(selectedUser);
        } else {
            Toast.makeText(activity, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionDenied() {
        showPermissionDeniedDialog(activity.getResources().getString(R.string.permission_enable_msg, activity.getResources().getString(com.milky.lite.R.string.app_name)));
    }

    /**
     * The dao lookups run on AsyncTask's serial executor off the UI thread, and every toast or
     * activity start is posted back with runOnUiThread.
     */
    public void onUserItemClick(final AllUserModeV1.UsersBean user, View view) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String userId = user.getUser_id();
                // With no block rows for the user, any stream playing for that user id is stopped.
                // A new UsersBean with the same fields is then passed as the "model" extra to
                // ZegoLiveViewPagerActivity. Failures are recorded to Crashlytics.
                if (dao.hasMessage(userId)) {
                    String userIdCheck= user.getUser_id();
                    List<BlockEntity> blockEntity = dao.getMessages(userIdCheck);
                    // Two rows mean each side has blocked the other. Row counts other than 1 or 2
                    // show nothing.
                    if (blockEntity.size() == 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "You both have blocked each other!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (blockEntity.size() == 1) {
                        // A single record's blockType picks the message: "1" gets one text,
                        // anything else (null included) the other.
                        if ("1".equals(blockEntity.get(0).blockType)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "You blocked him", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "You blocked this user. Unblock to call back", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ExpressManager.Holder.INSTANCE.stopPlayingStream(user.getUser_id());
                                AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(user.getUser_id(), user.getName(),
                                        user.getProfile_image(), user.getAge(), user.getLevel(), user.getDevice_token(), user.getCall_rate(),
                                        user.getLanguage(), user.getLocation(), user.getUser_type(), user.getEnergy(),
                                        user.getRank() ,user.getChannel(), user.getTips_rank());
                                Intent intent = new Intent(activity, ZegoLiveViewPagerActivity.class);
                                intent.putExtra("model", model);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    });
                }
            }
        });
        // Runs on the calling thread for every tap, blocked or not, usually before the background
        // lookup has finished.
        Utils.trackSessionEvent("L:" + user.getUser_id(), sharedPrefs);
    }
    @Override
    public void onChatClear() {
        clearChat();
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin makinModel) {
        Intent chatIntent = new Intent(activity, ChatRoomActivity.class);
        chatIntent.putExtra("conversationId", String.valueOf(makinModel.getUsers().getConversationId()));
        chatIntent.putExtra("name", makinModel.getUsers().getName());
        chatIntent.putExtra("profileImage", makinModel.getUsers().getProfileImage());
        chatIntent.putExtra("userId", Long.parseLong(makinModel.getUsers().getUserId()));
        chatIntent.putExtra("deviceToken", makinModel.getUsers().getDeviceToken());
        chatIntent.putExtra("navFlag", "Home");
        chatIntent.putExtra("energy", makinModel.getUsers().getEnergy());
        chatIntent.putExtra("zego_url", makinModel.getUsers().getZego_url());
        startActivity(chatIntent);
    }
}
