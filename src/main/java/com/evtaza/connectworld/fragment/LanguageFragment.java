/*
 * Builds the grid once in onCreateView and loads page 0 straight away; later pages are requested
 * by the scroll listener, each through a PostFeedAsyncTask whose LanguageFeedCallback appends to
 * items, the same list the RecommendAdapter holds. The call button sets isAudioVideoRequest and
 * asks for permissions, and onPermissionGranted then picks a callee from items and hands it to
 * checkUserStatus. Row actions from the adapter open the profile, look up a chat, request a call
 * or show the block dialog, and chat lookups answer through the ChatConversationListener methods.
 */
package com.evtaza.connectworld.fragment;

import android.content.Context;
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

import com.milky.lite.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.adapter.RecommendAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.dialogfragment.ApprovalDialogFragment;
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the Language tab (RecommendedFragment): a paged two-column grid of the users who
 * speak the language passed in the "language" argument ("All" sends no language filter), loaded
 * from discover.php with tab "language". Pull-to-refresh starts again from page 0; the call
 * button asks for camera and microphone and then calls a user shown on the page.
 */
public class LanguageFragment extends BaseFragment implements PermissionListener, RecommendAdapter.ActionListener, ChatConversationListener {
    /**
     * Saved in onAttach and used for the layout manager, version label, network check and toasts.
     */
    public Context context;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public WaterDropHeader refreshHeader;
    public View callButton;
    public GridLayoutManager layoutManager;
    public RecommendAdapter adapter;
    public BlockReportDialogFragment blockDialog;
    public ApprovalDialogFragment approvalDialog;
    /**
     * Shared with the adapter; changed in place only. A null entry at AppConstants.maxRetries is
     * the banner row.
     */
    public final List<V1DiscoverModel.LiveData> items = new ArrayList<>();
    /** Zero-based page; the scroll listener advances it, a refresh resets it. */
    public int page = 0;
    /**
     * Number of grid columns given to the GridLayoutManager.
     */
    public int spanCount = 2;
    /**
     * Set by a drag and cleared when a page is requested, so scrolling that continues after one
     * load does not request another page until the next drag.
     */
    public boolean userScrolled = false;
    /** Set by AudioVideoClickListener: the next granted permission starts a call from this page. */
    public Boolean isAudioVideoRequest = false;
    /**
     * Stays "All" when the "language" argument is missing or null.
     */
    public String language = "All";
    public String version = "";

    public LanguageFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        recyclerView = view.findViewById(R.id.languageRecycler);
        refreshLayout = view.findViewById(R.id.languageSmartRefresh);
        refreshHeader = view.findViewById(R.id.waterDropper);
        callButton = view.findViewById(R.id.languageCallBtn);
        // A null argument keeps the default, so the request sends no language filter.
        if (getArguments() != null && getArguments().getString("language") != null) {
            language = getArguments().getString("language");
        }
        // Read once here and sent with every page request.
        version = getAppVersionLabel(context);
        blockDialog = new BlockReportDialogFragment();
        approvalDialog = new ApprovalDialogFragment();
        layoutManager = new GridLayoutManager(context, spanCount);
        // HeaderSpanSizeLookup receives this fragment and is installed before the layout manager
        // is attached.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        refreshHeader.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        callButton.setOnClickListener(new AudioVideoClickListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag arms the next page load.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One drag to the last item loads one more page.
                if (userScrolled && layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() == layoutManager.getItemCount()) {
                    userScrolled = false;
                    // page is raised before the task starts so doInBackground sends the new value.
                    page++;
                    new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        // The adapter gets the same items instance, so changes the callback makes in place show
        // after it notifies.
        adapter = new RecommendAdapter(items, sharedPrefs, activity, this);
        recyclerView.setAdapter(adapter);
        // First load of page 0, made as soon as the view is built.
        new PostFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

    /**
     * Enqueues one page of the language feed; the reply is handled by
     * LanguageFeedCallback on the main thread.
     */
    public class PostFeedAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Lets LanguageFeedCallback, which receives only the task, reach items, page and the
         * views.
         */
        public final LanguageFragment fragment = LanguageFragment.this;

        @Override
        public String doInBackground(String... strings) {
            // Only enqueues the call and returns null; the reply is delivered later to
            // LanguageFeedCallback.
            api = ApiClient.getRetrofitSecondary().create(API.class);
            // "All" in any letter case becomes an empty string, so no language filter is sent;
            // "hindi" would be sent as is.
            String lang = "All".equalsIgnoreCase(language) ? "" : language;
            // Tab "language" with the current page, version, balances from prefs (default "0") and
            // own id; the follow-type and last arguments are empty for this tab.
            api.getDiscover(lang, "language", page, version,
                    sharedPrefs.getValue("diamond", "0"),
                    sharedPrefs.getValue("beans", "0"),
                    sharedPrefs.getValue("cards", "0"),
                    sharedPrefs.getValue("user_id", ""), "", "")
                    .enqueue(new LanguageFeedCallback(this));
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records the "lng" session event.
        Utils.trackSessionEvent("lng", sharedPrefs);
    }

    @Override
    public void onAvatarClick(AllUserModeV1.UsersBean user) {
        // This fragment is the ChatConversationListener, so the result returns through
        // onChatConversationSelected or onChatClear.
        checkConversation(user, this);
        Utils.trackSessionEvent("vc:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onFollowClick(AllUserModeV1.UsersBean user) {
        // The block lookup reads the database, so it runs off the main thread.
        AsyncTask.execute(new UserItemHandler(this, user));
        Utils.trackSessionEvent("L:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onMessageClick(AllUserModeV1.UsersBean user) {
        // The profile screen gets both the id and the whole user model.
        Intent intent = new Intent(activity, NewUiProfileActivity.class);
        intent.putExtra("user_id", user.getUser_id());
        intent.putExtra("model", user);
        intent.putExtra("intent_from", "home_feed");
        startActivity(intent);
        Utils.trackSessionEvent("p:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onDetailsClick(UsersDetailsModelV1.UserDetailBean user) {
        // This fragment is passed as the PermissionListener, so a grant continues in
        // onPermissionGranted.
        requestCall(activity, user, this);
        Utils.trackSessionEvent("ct:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onCallUser(String userId, String userType, V1DiscoverModel.LiveData liveUser) {
        // One dialog instance is reused; its target fields are overwritten before each show, and a
        // null callback means nothing is reported back.
        blockDialog.targetUserId = userId;
        blockDialog.targetUserType = userType;
        blockDialog.callback = null;
        blockDialog.show(getChildFragmentManager(), "block");
    }

    @Override
    public void onMicPermissionGranted() {
    }

    /**
     * After the call button the first user on the page with a call rate is called; otherwise the
     * user picked by the call-rate check is.
     */
    @Override
    public void onPermissionGranted() {
        // Returning here leaves isAudioVideoRequest set, so the next grant is still handled as a
        // call-button request.
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isAudioVideoRequest) {
            isAudioVideoRequest = false;
            // Cleared so a user picked earlier is not called when no row qualifies.
            selectedUser = null;
            for (V1DiscoverModel.LiveData data : items) {
                // The null banner row and rows without an id are skipped, and the first match in
                // list order wins: with call rates null, "" and "30", the third row is picked.
                if (data != null && data.getUser_id() != null && hasCallRate(data.getCall_rate())) {
                    // The row is copied into a UsersBean because selectedUser, which
                    // checkUserStatus reads, has that type.
                    selectedUser = new AllUserModeV1.UsersBean(data.getUser_id(), data.getUser_name(), data.getProfie_image(),
                            data.getAge(), data.getLevel(), data.getDevice_token(), data.getCall_rate(), data.getLanguage(),
                            data.getLocation(), data.getUser_type(), data.getEnergy());
                    break;
                }
            }
            // No row with a call rate: the toast names the language and no call check starts.
            if (selectedUser == null) {
                Toast.makeText(context, "No one is available in " + language + " right now", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Outside the call-button flow the user picked earlier is used, and nothing happens when
        // none was picked.
        if (selectedUser != null) {
            checkUserStatus(selectedUser);
        }
    }

    /**
     * Takes any type through String.valueOf: null and "  " give false, while "30" and the number 0
     * give true.
     */
    private static boolean hasCallRate(Object rate) {
        return rate != null && !String.valueOf(rate).trim().isEmpty();
    }

    @Override
    public void onPermissionDenied() {
        // The message resource is formatted with the app name.
        showPermissionDeniedDialog(getResources().getString(R.string.permission_enable_msg, getResources().getString(R.string.app_name)));
    }

    @Override
    public void onChatClear() {
        clearChat();
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin chatConversationMakin) {
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        // The conversation id is passed as a string, while the user id below is passed as a long.
        intent.putExtra("conversationId", String.valueOf(chatConversationMakin.getUsers().getConversationId()));
        intent.putExtra("name", chatConversationMakin.getUsers().getName());
        intent.putExtra("profileImage", chatConversationMakin.getUsers().getProfileImage());
        // Long.parseLong throws NumberFormatException when the id is not a decimal number, and the
        // chat room is then not opened.
        intent.putExtra("userId", Long.parseLong(chatConversationMakin.getUsers().getUserId()));
        intent.putExtra("deviceToken", chatConversationMakin.getUsers().getDeviceToken());
        intent.putExtra("navFlag", "Home");
        intent.putExtra("energy", chatConversationMakin.getUsers().getEnergy());
        intent.putExtra("zego_url", chatConversationMakin.getUsers().getZego_url());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // After the base class is destroyed, the adapter is detached from the RecyclerView and any
        // running refresh indicator is finished.
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
