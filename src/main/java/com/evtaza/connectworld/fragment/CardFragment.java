/*
 * Shows a two-column grid of discover cards that loads the next page when a drag reaches the end
 * of the list, and reloads from page 0 on pull-to-refresh. onCreateView binds the views and wires
 * up CardSpanSizeLookup, CardRefreshListener and a scroll listener, then starts the first
 * PostFeedAsyncTask. Each task sends a getDiscover request, and CardFeedCallback receives the
 * reply. The page counter is changed by the scroll and refresh listeners and read by each task
 * when it builds its request, so page must be set before a task starts. Card actions from
 * RecommendAdapter open a profile, a chat room, a live view or a call request, and most of them
 * log a session event.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.milky.lite.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.adapter.RecommendAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.RefreshListBinding;
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class CardFragment extends BaseFragment implements
        PermissionListener,
        RecommendAdapter.ActionListener,
        ChatConversationListener {

    /**
     * Set only in onCreateView, so it is null until the view exists; setUserVisibleHint checks for
     * that.
     */
    public RefreshListBinding cardBinding;
    public RecommendAdapter cardAdapter;
    /**
     * Final and handed to RecommendAdapter; CardRefreshListener clears it in place instead of
     * replacing it.
     */
    public final List<V1DiscoverModel.LiveData> cards = new ArrayList<>();
    /**
     * Set by a drag and cleared when a next-page load starts, so each drag sends at most one load.
     */
    public boolean loading = false;
    /**
     * Zero-based page index sent with every request. The scroll listener increments it and
     * CardRefreshListener resets it to 0.
     */
    public int page = 0;
    /**
     * These three are a snapshot of the layout taken on every scroll event, used to tell when the
     * last item is on screen.
     */
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisiblePosition;
    public BlockReportDialogFragment blockDialog;
    /**
     * Replaced in onCreateView by getAppVersionLabel(activity) and sent as the cursor argument of
     * every getDiscover request.
     */
    public String cursor = "";
    public GridLayoutManager layoutManager;
    /**
     * Number of grid columns; CardSpanSizeLookup returns it for the single full-width position.
     */
    public int spanCount = 2;
    @Override
    public void onCallUser(String userId, String userType, V1DiscoverModel.LiveData card) {
        // Reuses the one dialog made in onCreateView. The target is set and the callback cleared
        // before each show, so nothing from an earlier target carries over.
        blockDialog.targetUserId = userId;
        blockDialog.targetUserType = userType;
        blockDialog.callback = null;
        blockDialog.show(getChildFragmentManager(), "block");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the inflater and container
        // passed in are not used.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_card, null, false);
        // i holds the ID of the view being checked, so the exception below names the first missing
        // view. For example, if cardRecycler exists but cardSmartRefresh does not, i is
        // cardSmartRefresh when the throw is reached.
        int i = R.id.cardRecycler;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.cardRecycler);
        if (recyclerView != null) {
            i = R.id.cardSmartRefresh;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.cardSmartRefresh);
            if (refreshLayout != null) {
                i = R.id.waterDropper;
                WaterDropHeader waterDropper = (WaterDropHeader) rootView.findViewById(R.id.waterDropper);
                if (waterDropper != null) {
                    cardBinding = new RefreshListBinding((FrameLayout) rootView, recyclerView, refreshLayout, waterDropper);
                    layoutManager = new GridLayoutManager(activity, spanCount);
                    cardBinding.recyclerView.setLayoutManager(layoutManager);
                    blockDialog = new BlockReportDialogFragment();
                    cursor = getAppVersionLabel(activity);
                    layoutManager.setSpanSizeLookup(new CardSpanSizeLookup(this));
                    getCallEnd();
                    cardBinding.waterDropHeader.setVisibility(View.VISIBLE);
                    cardBinding.refreshLayout.setOnRefreshListener(new CardRefreshListener(this));
                    // Paging rule: a drag sets loading, and the next scroll event that shows the
                    // last item starts the next page.
                    cardBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                loading = true;
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            // Example: 6 visible children starting at position 14 of 20 items
                            // gives 6 + 14 == 20, so page goes from 0 to 1 and a request is sent.
                            // loading is cleared first, so later scroll events of the same drag
                            // send nothing more.
                            if (loading && (visibleItemCount + firstVisiblePosition == totalItemCount)) {
                                loading = false;
                                page = page + 1;
                                new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    });
                    // Requests page 0 before the adapter is attached; the request runs
                    // asynchronously and its reply goes to CardFeedCallback.
                    new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    cardAdapter = new RecommendAdapter(cards, sharedPrefs, activity, this);
                    cardBinding.recyclerView.setAdapter(cardAdapter);
                    return cardBinding.rootFrame;
                }
            }
        }
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Background block check started from a card action. It carries the fragment whose activity
     * the posted notices (BothBlockedToastRunnable, BlockedToastRunnable, BlockListRunnable) use;
     * the check itself is the run() of each action.
     */
    public abstract static class BlockActionHandler implements Runnable {
        public final CardFragment fragment;

        public BlockActionHandler(CardFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void onAvatarClick(AllUserModeV1.UsersBean user) {
        // Starts the conversation check and finishSession, then logs a "vc:" event built from the
        // user by textWithUserId.
        checkConversation(user, this);
        finishSession();
        String EventToSend = GeneratedOutlineSupport.textWithUserId(user, new StringBuilder().append("vc:"));
        Utils.trackSessionEvent(EventToSend, sharedPrefs);
    }

    @Override
    public void onFollowClick(AllUserModeV1.UsersBean user) {
        // The block lookup goes through dao, so it runs on AsyncTask's background executor, and
        // notices are sent back with runOnUiThread.
        AsyncTask.execute(new BlockActionHandler(this) {

            @Override
            public void run() {
                // a blocked user is not opened; a notice is shown instead
                boolean isBlock = dao.hasMessage(user.getUser_id());
                if (isBlock) {
                    List<BlockEntity> blockEntities = dao.getMessages(user.getUser_id());
                    // Two rows mean both sides are blocked. One row is split by blockType: "1"
                    // shows "You blocked this user" and any other value shows the block_list
                    // string. Any other row count shows nothing and opens nothing.
                    if (blockEntities.size() == 2) {
                        //both are blocked
                        activity.runOnUiThread(new BothBlockedToastRunnable(this));
                    } else if (blockEntities.size() == 1) {
                        if ("1".equals(blockEntities.get(0).blockType)) {
                            activity.runOnUiThread(new BlockedToastRunnable(this));
                        } else {
                            activity.runOnUiThread(new BlockListRunnable(this));
                        }
                    }
                } else {
                    // The user is not blocked, so the listed fields are copied into a new
                    // UsersBean and passed as the "model" extra to ZegoLiveViewPagerActivity.
                    AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(user.getUser_id(),
                            user.getName(),
                            user.getProfile_image(),
                            user.getAge(),
                            user.getLevel(),
                            user.getDevice_token(),
                            user.getCall_rate(),
                            user.getLanguage(),
                            user.getLocation(),
                            user.getUser_type(),
                            user.getEnergy(),
                            user.getRank(),
                            user.getChannel(),
                            user.getTips_rank());

                    Intent intent = new Intent(activity, ZegoLiveViewPagerActivity.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            }
        });
        // Logged as soon as the check is scheduled, so the "L:" event is recorded whether or not
        // the user turns out to be blocked.
        String EventToSend = GeneratedOutlineSupport.textWithUserId(user, new StringBuilder().append("L:"));
        Utils.trackSessionEvent(EventToSend, sharedPrefs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the RecyclerView drop its item views. The two refresh calls
        // end any pull-to-refresh still running, the second after a 2000 ms delay and marked
        // successful.
        cardBinding.recyclerView.setAdapter(null);
        cardBinding.refreshLayout.finishRefresh();
        cardBinding.refreshLayout.finishRefresh(2000, true);
    }

    @Override
    public void onMicPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {
        // The app name is inserted into permission_enable_msg as its format argument.
        String msg = getResources().getString(R.string.permission_enable_msg, getResources().getString(com.milky.lite.R.string.app_name));
        showPermissionDeniedDialog(msg);
    }

    @Override
    public void onPermissionGranted() {
        // The status check for selectedUser runs only when a network is available; otherwise only
        // a toast is shown.
        if (AppUtils.isNetworkAvailable(activity)) {
            checkUserStatus(selectedUser);
        } else {
            Toast.makeText(activity, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackSessionEvent("crd", sharedPrefs);
    }

    @Override
    public void onMessageClick(AllUserModeV1.UsersBean user) {
        // Opens the profile with both the user id and the whole user, tagged with intent_from
        // "home_feed", then logs "p:" plus the id.
        Intent intent = new Intent(activity, NewUiProfileActivity.class);
        intent.putExtra("user_id", user.getUser_id());
        intent.putExtra("model", user);
        intent.putExtra("intent_from", "home_feed");
        startActivity(intent);
        String EventToSend = "p:" + user.getUser_id();
        Utils.trackSessionEvent(EventToSend, sharedPrefs);
    }
    @Override
    public void onChatClear() {
        clearChat();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // cardBinding is null when the hint arrives before onCreateView, and the refresh finish is
        // skipped in that case.
        if (getUserVisibleHint() && cardBinding != null) {
            cardBinding.refreshLayout.finishRefresh(2000, true);
        }
    }

    @Override
    public void onDetailsClick(UsersDetailsModelV1.UserDetailBean user) {
        // Requests a call for the user through requestCall, then logs "ct:" plus the user id.
        requestCall(activity, user, this);
        String EventToSend = "ct:" + user.getUser_id();
        Utils.trackSessionEvent(EventToSend, sharedPrefs);
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin chatConversationMakin) {
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("conversationId", String.valueOf(chatConversationMakin.getUsers().getConversationId()));
        intent.putExtra("name", chatConversationMakin.getUsers().getName());
        intent.putExtra("profileImage", chatConversationMakin.getUsers().getProfileImage());
        // Long.parseLong throws NumberFormatException if the user id is not numeric, and the chat
        // room is then not opened.
        intent.putExtra("userId", Long.parseLong(chatConversationMakin.getUsers().getUserId()));
        intent.putExtra("deviceToken", chatConversationMakin.getUsers().getDeviceToken());
        intent.putExtra("navFlag", "Home");
        intent.putExtra("energy", chatConversationMakin.getUsers().getEnergy());
        intent.putExtra("zego_url", chatConversationMakin.getUsers().getZego_url());
        startActivity(intent);
    }

    /**
     * Keeps no paging state of its own; each run reads page and cursor from the fragment at the
     * moment doInBackground builds the request.
     */
    public class PostFeedAsyncTask extends AsyncTask<String, String, String> {
        public final CardFragment fragment = CardFragment.this;

        @Override
        public String doInBackground(String... strings) {
            // A new API instance is created on every run from ApiClient's secondary Retrofit
            // client.
            api = ApiClient.getRetrofitSecondary().create(API.class);
            // Arguments in order: the language preference (default "Hindi"), the feed type "card",
            // page, cursor, the diamond, beans and cards preferences (each default "0"), and three
            // empty strings.
            api.getDiscover(
                    sharedPrefs.getString("language", "Hindi"),
                    "card",
                    page,
                    cursor,
                    sharedPrefs.getString("diamond", "0"),
                    sharedPrefs.getString("beans", "0"),
                    sharedPrefs.getString("cards", "0"),
                    "",
                    "",
                    ""
            ).enqueue(new CardFeedCallback(this));
            // enqueue returns at once, so the background work ends here and the result arrives
            // only through CardFeedCallback.
            return null;
        }
    }
}
