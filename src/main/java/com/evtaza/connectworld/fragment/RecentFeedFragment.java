/*
 * Shows the "Recent" discover feed in a two-column grid with pull-to-refresh and page-by-page
 * loading, and routes the adapter's clicks to the chat, profile, live-viewer, call and block
 * flows. onCreateView wires the views and starts a FetchDiscoverTask for page 0, whose response
 * goes to RecentFeedCallback. It also creates the adapter over liveDataList. When a drag reaches
 * the last item, the scroll listener increments page and fetches again. Follow clicks check the
 * local block table on a background thread and post every UI action back through runOnUiThread.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class RecentFeedFragment extends BaseFragment implements PermissionListener, RecommendAdapter.ActionListener, ChatConversationListener {

    public RecyclerView recyclerView;
    public RecommendAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public WaterDropHeader refreshHeader;
    public GridLayoutManager layoutManager;
    /**
     * Final, so the adapter built in onCreateView and any code filling the list always share this
     * one instance.
     */
    public final List<V1DiscoverModel.LiveData> liveDataList = new ArrayList<>();
    public BlockReportDialogFragment blockDialog;
    /**
     * Set only when a drag starts and cleared when a page load fires. A layout pass or
     * programmatic scroll that lands on the last item therefore does not load another page by
     * itself.
     */
    public boolean isUserScrolling = false;

    public int visibleItemCount,totalItemCount,firstVisibleItem;
    /**
     * Zero-based page index sent with each discover request. The scroll listener increments it
     * before each follow-up fetch.
     */
    public int page=0;
    /**
     * Filled in onCreateView from getAppVersionLabel and passed as the region argument of every
     * discover request.
     */
    public String region = "";
    /**
     * Grid column count, also used by RecentSpanSizeLookup as the width of its full-row item.
     */
    public int spanCount = 2;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        recyclerView = view.findViewById(R.id.recentRecycler);
        refreshLayout = view.findViewById(R.id.recentSmartRefresh);
        refreshHeader = view.findViewById(R.id.waterDropper);
        layoutManager = new GridLayoutManager(activity, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        blockDialog = new BlockReportDialogFragment();
        region = getAppVersionLabel(activity);
        // Lets one position fill the whole row while all others take one column; see
        // RecentSpanSizeLookup.
        layoutManager.setSpanSizeLookup(new RecentSpanSizeLookup(this));
        refreshHeader.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new UsersRefreshListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isUserScrolling = true;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // The end is reached when the visible count plus the first visible position equals
                // the item count. For example, 4 children visible from position 16 with 20 items
                // gives 4 + 16 = 20.
                if (isUserScrolling && (visibleItemCount + firstVisibleItem == totalItemCount)) {
                    // Clearing the flag first limits the request to once per drag, instead of once
                    // per onScrolled call while the last row stays in view.
                    isUserScrolling = false;
                    page++;
                    new FetchDiscoverTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        });
        new FetchDiscoverTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        adapter = new RecommendAdapter(liveDataList, BaseFragment.sharedPrefs, activity, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackSessionEvent("rct", sharedPrefs);

    }

    @Override
    public void onAvatarClick(AllUserModeV1.UsersBean user) {
        checkConversation(user, this);
        Utils.trackSessionEvent("vc:"+user.getUser_id(),sharedPrefs);
    }

    @Override
    public void onFollowClick(AllUserModeV1.UsersBean user) {
        // The dao queries run off the main thread. Each dialog or screen change is posted back to
        // the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String myId = user.getUser_id();
                if(dao.hasMessage(myId)){
                    String userId = user.getUser_id();
                    List<BlockEntity> entityList = dao.getMessages(userId);
                    // Two stored rows show both_msg_msg. One row with blockType "1" shows
                    // you_are_blocked, and any other single row opens the block dialog. Any other
                    // count does nothing.
                    if(entityList.size() == 2){
                        activity.runOnUiThread(()-> new RPanimationDialog().startAnim(activity.getResources().getString(R.string.both_msg_msg)));
                    }else {
                        if(entityList.size() == 1){
                            if("1".equals(entityList.get(0).blockType)){
                                activity.runOnUiThread(()-> new RPanimationDialog().startAnim(activity.getResources().getString(R.string.you_are_blocked)));
                            }else{
                                activity.runOnUiThread(()-> AppAnimationUtils.openBlockMessageDialog(blockDialog,getChildFragmentManager(),"block"));
                            }
                        }
                    }
                }else{
                    // No stored rows for this id, so the live viewer opens directly.
                    activity.runOnUiThread(()-> openLiveViewer(user));
                }
            }
        });
        // Logged at once on the calling thread, before the background check has finished.
        Utils.trackSessionEvent("L:"+user.getUser_id(),sharedPrefs);
    }

    /**
     * Opens the live viewer on the user, with the same fields the other feeds pass as "model".
     */
    public void openLiveViewer(AllUserModeV1.UsersBean user) {
        try {
            // Copies fourteen fields into a new UsersBean passed as "model". Any exception while
            // building it or starting the activity is reported to Crashlytics rather than thrown.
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
    public void onMessageClick(AllUserModeV1.UsersBean user) {
        // Opens the profile screen with the id, the whole bean under "model", and "home_feed" as
        // the source tag.
        Intent intent = new Intent(activity, NewUiProfileActivity.class);
        intent.putExtra("user_id", user.getUser_id());
        intent.putExtra("model", user);
        intent.putExtra("intent_from", "home_feed");
        startActivity(intent);
        Utils.trackSessionEvent("p:"+user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onDetailsClick(UsersDetailsModelV1.UserDetailBean user) {
        requestCall(activity,user, this);
        Utils.trackSessionEvent("ct:"+user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onMicPermissionGranted() {
    }

    @Override
    public void onPermissionGranted() {
        // selectedUser is held by the base class. Its status is checked only when a network is
        // available; otherwise a short toast is shown.
        if(AppUtils.isNetworkAvailable(activity)) {
            checkUserStatus(selectedUser);
        } else {
            Toast.makeText(activity, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionDenied() {
        // The message resource is formatted with the app name as its argument.
        showPermissionDeniedDialog(getResources().getString(R.string.permission_enable_msg,getResources().getString(com.milky.lite.R.string.app_name)));
    }

    /**
     * Builds the secondary Retrofit API and enqueues one "Recent" discover request for the current
     * page. doInBackground returns null at once, because the response is handled by
     * RecentFeedCallback, not by onPostExecute.
     */
    public class FetchDiscoverTask extends AsyncTask<String, Void, String> {
        /**
         * Lets code that holds only this task, such as RecentFeedCallback, reach the outer
         * fragment.
         */
        public final RecentFeedFragment fragment = RecentFeedFragment.this;

        @Override
        public String doInBackground(String... strings) {
            api = ApiClient.getRetrofitSecondary().create(API.class);
            // Preferences are read when the task runs: language defaults to "Hindi", and diamond,
            // beans and cards default to "0". The last three arguments are empty strings.
            api.getDiscover(sharedPrefs.getString("language","Hindi"),
                    "Recent", page, region,
                    sharedPrefs.getString("diamond", "0") ,
                    sharedPrefs.getString("beans","0"),
                    sharedPrefs.getString("cards","0"),"","","")
                    .enqueue(new RecentFeedCallback(this));
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the list, then finishes the refresh twice: once at once, and
        // once after 2000 ms marked as success.
        recyclerView.setAdapter(null);
        refreshLayout.finishRefresh();
        refreshLayout.finishRefresh(2000,true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has set refreshLayout, so the null check avoids
        // using it too early. When visible, the refresh header is closed after 2000 ms.
        if(getUserVisibleHint() && refreshLayout != null){
            refreshLayout.finishRefresh(2000,true);
        }
    }

    @Override
    public void onCallUser(String uid, String gender, V1DiscoverModel.LiveData liveUser) {
        // Reuses the single block dialog: it sets the target uid, stores gender as the target
        // type, clears any earlier callback and shows it under the "block" tag.
        blockDialog.targetUserId = uid;
        blockDialog.targetUserType = gender;
        blockDialog.callback = null;
        blockDialog.show(getChildFragmentManager(),"block");
    }

    @Override
    public void onChatClear() {
        clearChat();
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin chatConversationMakin) {
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        // conversationId is sent as text, while userId must be numeric, because Long.parseLong
        // throws NumberFormatException on any other string.
        intent.putExtra("conversationId", String.valueOf(chatConversationMakin.getUsers().getConversationId()));
        intent.putExtra("name", chatConversationMakin.getUsers().getName());
        intent.putExtra("profileImage", chatConversationMakin.getUsers().getProfileImage());
        intent.putExtra("userId", Long.parseLong(chatConversationMakin.getUsers().getUserId()));
        intent.putExtra("deviceToken", chatConversationMakin.getUsers().getDeviceToken());
        intent.putExtra("navFlag",  "Home");
        intent.putExtra("energy",  chatConversationMakin.getUsers().getEnergy());
        intent.putExtra("zego_url",  chatConversationMakin.getUsers().getZego_url());
        startActivity(intent);
    }

}
