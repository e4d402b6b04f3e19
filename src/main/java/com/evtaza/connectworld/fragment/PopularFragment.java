/*
 * Shows the popular discover feed as a paged grid and routes each card action to a profile, a call
 * request, a chat room or the live viewer. onCreateView wires the views, empties liveList, resets
 * page to 0 and starts PostFeedTask, which enqueues getDiscover and hands the reply to
 * PopularFeedCallback. The scroll listener raises page and fetches again when a scroll started by
 * the user reaches the last item. Follow clicks look up block rows on a background thread, then
 * post either a notice or the live viewer back to the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.adapter.RecommendAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment;
import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFragment extends BaseFragment implements PermissionListener, RecommendAdapter.ActionListener, ChatConversationListener {
    public RecyclerView recyclerView;
    public WaterDropHeader waterDropHeader;
    public ConstraintLayout noRecordLayout;
    public AppCompatTextView noRecordText;
    public SmartRefreshLayout refreshLayout;
    public BlockReportDialogFragment blockDialog;
    public GridLayoutManager layoutManager;
    /**
     * Layout snapshot refreshed on every onScrolled call; the end of the list is reached when
     * childCount + firstVisiblePosition equals itemCount.
     */
    public int childCount = 0;
    public int itemCount = 0;
    public int firstVisiblePosition = 0;
    /**
     * Given to RecommendAdapter in onCreateView and cleared there before the first fetch.
     */
    public final List<V1DiscoverModel.LiveData> liveList = new ArrayList<>();
    public RecommendAdapter adapter;
    /**
     * Set only by a finger drag and cleared when a load starts, so layout passes that call
     * onScrolled cannot load pages on their own.
     */
    public boolean userScrolled = false;
    /**
     * Zero-based page sent to getDiscover; reset to 0 in onCreateView and raised by one for each
     * end-of-list load.
     */
    public int page = 0;
    /**
     * Set in onCreateView from getAppVersionLabel and sent as getDiscover's location argument.
     */
    public String location = "";
    /**
     * Grid column count; PopularSpanSizeLookup gives one position this many spans.
     */
    public int spanCount = 2;

    /**
     * doInBackground only enqueues the request and returns null at once; Retrofit performs the
     * call, and the task finishes before any reply arrives.
     */
    public class PostFeedTask extends AsyncTask {
        public final PopularFragment fragment = PopularFragment.this;

        public PostFeedTask() { }

        @Override
        public Object doInBackground(Object[] params) {
            // A new API instance is built on each fetch and stored in the fragment's api field.
            PopularFragment.this.api = ApiClient.getRetrofitSecondary().create(API.class);
            // Arguments in order: language (default "Hindi"), feed type "popular", page, location,
            // the diamond, beans and cards preferences (default "0"), two empty strings and the
            // "popular" fragment argument; getArguments() must be non-null.
            PopularFragment.this.api.getDiscover(BaseFragment.sharedPrefs.get("language", "Hindi"), "popular", PopularFragment.this.page, PopularFragment.this.location, BaseFragment.sharedPrefs.get("diamond", "0"), BaseFragment.sharedPrefs.get("beans", "0"), BaseFragment.sharedPrefs.get("cards", "0"), "", "", PopularFragment.this.getArguments().getString("popular"))
                    .enqueue(new PopularFeedCallback(this));
            return null;
        }
    }

    /**
     * Background block check started from a card action. It carries the fragment whose activity
     * the posted notices (PopularBothBlockedToastRunnable, PopularBlockedToastRunnable, ShowBlockListRunnable)
     * use; the check itself is the run() of each action.
     */
    public abstract static class ProfileActionHandler implements Runnable {
        public final PopularFragment fragment;

        public ProfileActionHandler(PopularFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Passes this fragment as the listener to checkConversation, then logs a session event built
     * from "vc:" and the user.
     */
    @Override
    public void onAvatarClick(AllUserModeV1.UsersBean user) {
        checkConversation(user, this);
        Utils.trackSessionEvent(com.android.tools.r8.GeneratedOutlineSupport.textWithUserId(user, new StringBuilder().append("vc:")), sharedPrefs);
    }

    /**
     * Reuses the single blockDialog made in onCreateView: it fills in the target id and type,
     * clears the callback and shows the dialog with tag "block", so the dialog must not already be
     * added.
     */
    @Override
    public void onCallUser(final String targetUserId, final String targetUserType, final V1DiscoverModel.LiveData user) {
        blockDialog.targetUserId = targetUserId;
        blockDialog.targetUserType = targetUserType;
        blockDialog.callback = null;
        blockDialog.show(getChildFragmentManager(), "block");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_popular, parent, false);
        this.recyclerView = (RecyclerView)fragmentView.findViewById(R.id.recentRecycler);
        this.refreshLayout = (SmartRefreshLayout)fragmentView.findViewById(R.id.recentSmartRefresh);
        this.waterDropHeader = (WaterDropHeader)fragmentView.findViewById(R.id.waterDropper);
        this.noRecordLayout = (ConstraintLayout)fragmentView.findViewById(R.id.constNoRecord);
        this.noRecordText = (AppCompatTextView)fragmentView.findViewById(R.id.tvNoRecord);
        // Created before the span lookup and the scroll listener, because both read it.
        this.layoutManager = new GridLayoutManager(this.activity, this.spanCount);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.blockDialog = new BlockReportDialogFragment();
        this.location = getAppVersionLabel(this.activity);
        this.layoutManager.setSpanSizeLookup(new PopularSpanSizeLookup(this));
        this.waterDropHeader.setVisibility(View.VISIBLE);
        this.refreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                // Only a drag enables the next page load; flings and settling leave userScrolled
                // unchanged.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            // Loads the next page once the user has scrolled to the end of the list
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                childCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Example: 10 items and 4 children shown from position 6 give 4 + 6 == 10, so page
                // goes up and the next page is requested; the test needs exact equality.
                if ((userScrolled) && (childCount + firstVisiblePosition == itemCount)) {
                    // Cleared first so that further onScrolled calls cannot start duplicate
                    // fetches until the user drags again.
                    userScrolled = false;
                    page = page + 1;
                    new PostFeedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }

            }
        });
        // Each new view starts again from an empty list and page 0.
        this.liveList.clear();
        this.page = 0;
        new PostFeedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        // Creating the adapter after starting the task works because Retrofit delivers the reply
        // on the main thread, after onCreateView returns.
        this.adapter = new RecommendAdapter(this.liveList, BaseFragment.sharedPrefs, this.activity, this);
        this.recyclerView.setAdapter(this.adapter);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter drops the RecyclerView's hold on it; the refresh is then ended at
        // once, and again after 2000 ms as successful.
        this.recyclerView.setAdapter(null);
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishRefresh(2000, true);
    }

    @Override
    public void onFollowClick(final AllUserModeV1.UsersBean user) {
        // The block lookup uses dao, so it runs on AsyncTask's executor; every UI step is posted
        // back with runOnUiThread.
        AsyncTask.execute(new ProfileActionHandler(this) {

            @Override
            public void run() {
                boolean hasMessage = dao.hasMessage(user.getUser_id());
                ConnectingDialogFragment connectingDialog = Utils.giftDialog;
                if (hasMessage) {
                    List<BlockEntity> messages = dao.getMessages(user.getUser_id());
                    // Two block rows post the both-blocked notice. With one row, blockType "1"
                    // posts PopularBlockedToastRunnable and any other value posts
                    // ShowBlockListRunnable. Any other row count posts nothing.
                    if (messages.size() == 2) {
                        activity.runOnUiThread(new PopularBothBlockedToastRunnable(this));
                    } else if (messages.size() == 1) {
                        if ("1".equals(messages.get(0).blockType)) {
                            activity.runOnUiThread(new PopularBlockedToastRunnable(this));
                        } else {
                            activity.runOnUiThread(new ShowBlockListRunnable(this));
                        }

                    }
                } else {
                    // When hasMessage is false, the live viewer opens on the UI thread.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // A fresh UsersBean, copied field by field from the clicked user,
                                // becomes the "model" extra; any exception is reported to
                                // Crashlytics instead of crashing.
                                AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(user.getUser_id(), user.getName(), user.getProfile_image(), user.getAge(), user.getLevel(), user.getDevice_token(), user.getCall_rate(), user.getLanguage(), user.getLocation(), user.getUser_type(), user.getEnergy(), user.getRank(), user.getChannel(), user.getTips_rank());
                                Intent intent = new Intent(activity, ZegoLiveViewPagerActivity.class);
                                intent.putExtra("model", model);
                                startActivity(intent);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                        }
                    });
                }

            }
        });
        // Logged at once with the prefix "L:", before the background check finishes.
        Utils.trackSessionEvent(com.android.tools.r8.GeneratedOutlineSupport.textWithUserId(user, new StringBuilder().append("L:")), sharedPrefs);
    }

    @Override
    public void onMicPermissionGranted() { }

    /**
     * Opens the profile screen with intent_from set to "home_feed", then logs "p:" plus the user
     * id.
     */
    @Override
    public void onMessageClick(AllUserModeV1.UsersBean user) {
        Intent userprofile = new Intent(this.activity, NewUiProfileActivity.class);
        com.android.tools.r8.GeneratedOutlineSupport.putUserExtras(user, userprofile, "user_id", "model", user);
        userprofile.putExtra("intent_from", "home_feed");
        startActivity(userprofile);
        Utils.trackSessionEvent("p:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onPermissionDenied() {
        // The message is permission_enable_msg formatted with the app name.
        showPermissionDeniedDialog(getResources().getString(R.string.permission_enable_msg, getResources().getString(com.milky.lite.R.string.app_name)));
    }

    @Override
    public void onPermissionGranted() {
        // checkUserStatus runs on selectedUser only when a network is available; otherwise a short
        // toast is shown instead.
        if (AppUtils.isNetworkAvailable(this.activity)) {
            checkUserStatus(selectedUser);
        } else {
            Toast.makeText(activity, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackSessionEvent("rct", sharedPrefs);
    }

    @Override
    public void onChatClear() {
        clearChat();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, hence the null check; when the page becomes visible,
        // any refresh is finished after 2000 ms as successful.
        if (getUserVisibleHint() && refreshLayout != null) {
            refreshLayout.finishRefresh(2000, true);
        }
    }

    /**
     * Starts a call request with this fragment as the listener and logs "ct:" plus the user id.
     */
    @Override
    public void onDetailsClick(UsersDetailsModelV1.UserDetailBean userModel) {
        requestCall(activity, userModel, this);
        Utils.trackSessionEvent("ct:" + userModel.getUser_id(), sharedPrefs);
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin conversationMakin) {
        // Skips when detached, since startActivity on a fragment that is not added throws
        // IllegalStateException.
        if (this.activity != null && isAdded()) {
            Intent intent = new Intent(this.activity, ChatRoomActivity.class);
            intent.putExtra("conversationId", String.valueOf(conversationMakin.getUsers().getConversationId()));
            intent.putExtra("name", conversationMakin.getUsers().getName());
            intent.putExtra("profileImage", conversationMakin.getUsers().getProfileImage());
            // userId is sent as a long, so a non-numeric id throws NumberFormatException;
            // conversationId is sent as a String.
            intent.putExtra("userId", Long.parseLong(conversationMakin.getUsers().getUserId()));
            intent.putExtra("deviceToken", conversationMakin.getUsers().getDeviceToken());
            intent.putExtra("navFlag", "Home");
            intent.putExtra("energy", conversationMakin.getUsers().getEnergy());
            intent.putExtra("zego_url", conversationMakin.getUsers().getZego_url());
            this.startActivity(intent);
        }
    }

}
