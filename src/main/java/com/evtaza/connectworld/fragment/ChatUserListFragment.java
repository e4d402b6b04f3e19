package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.StrangersChatListActivity;
import com.evtaza.connectworld.adapter.ChatListAdapter;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.FragmentChatUserListBinding;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.model.UserDetailModel;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.viewmodels.ChatUserListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The chat tab. Its list starts with the support ("&lt;app&gt; Team") and "Strangers Message" rows
 * and then holds the chat partners of chat_user_list.php (paged, pull to refresh). The header
 * shows three users: for a regular user (user_type 0) the followed users with the longest calls
 * and their online status (a tap on the header opens the follow/call list), for hosts the top
 * gifters of rank_list.php (a tap opens the rank page). A row opens the chat room, the strangers
 * list or the support chat, unless a block stands between the users.
 */
public class ChatUserListFragment extends BaseFragment implements ChatListAdapter.OnChatUserClickListener,
        ChatConversationListener {
    public FragmentChatUserListBinding binding;
    public ChatListAdapter adapter;
    public final List<User> users = new ArrayList<>();
    /** Followed users (follow_table), the follow-list header's source. */
    public ArrayList<UserEntity> conversations = new ArrayList<>();
    public final HashMap<String, UserEntity> conversationMap = new HashMap<>();
    public final HashMap<String, UserStatusListener> listenerMap = new HashMap<>();
    public DatabaseReference databaseRef;
    /** Top gifters from rank_list.php, the rank header's source. */
    public List<UserDetailModel.UserModel> userModels = new ArrayList<>();
    public AllUserModeV1.UsersBean usersBean;
    public ChatUserListViewModel viewModel;
    public ChatDao chatDao;
    public LinearLayoutManager layoutManager;
    public String userId;
    public String rankUrl;
    public int pageIndex = 0;
    public boolean isFollowMode;
    public boolean isScrolling;

    /** Opens the profile of a header user. */
    public static void openProfile(ChatUserListFragment fragment, AllUserModeV1.UsersBean user) {
        if (fragment.activity == null || user == null) {
            return;
        }
        Intent intent = new Intent(fragment.activity, NewUiProfileActivity.class);
        intent.putExtra("user_id", user.getUser_id());
        intent.putExtra("model", user);
        intent.putExtra("intent_from", "chat");
        fragment.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentChatUserListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = sharedPrefs.getString("user_id");
        chatDao = dao;
        viewModel = new ViewModelProvider(requireActivity()).get(ChatUserListViewModel.class);
        String userType = sharedPrefs.getString("user_type");
        isFollowMode = "0".equals(userType);
        rankUrl = AppConstants.baseUrl + "rank/index.php?user_id=" + userId + "&user_type=" + userType;

        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatListAdapter(activity, users, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int visible = layoutManager.getChildCount();
                int total = layoutManager.getItemCount();
                int first = layoutManager.findFirstVisibleItemPosition();
                // One more page per drag that reaches the end of the list.
                if (isScrolling && visible + first == total) {
                    isScrolling = false;
                    pageIndex++;
                    getUserList();
                }
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        binding.searchButton.setOnClickListener(new SearchClickListener(this));

        if (isFollowMode) {
            binding.rankListLayout.setOnClickListener(new FollowListClickListener(this));
            binding.firstRankLayout.setOnClickListener(new FirstFollowedUserClickListener(this));
            binding.secondRankLayout.setOnClickListener(new SecondFollowedUserClickListener(this));
            binding.thirdRankLayout.setOnClickListener(new UserClickListener(this));
            binding.loadingView.setVisibility(View.VISIBLE);
            // The serial executor runs these in order: load the followed users, show the header,
            // then watch their online status.
            AsyncTask.execute(new FollowListLoader(this));
            AsyncTask.execute(new ReloadRunnable(this));
            AsyncTask.execute(new StartChatRunnable(this));
        } else {
            binding.rankListLayout.setOnClickListener(new RankListClickListener(this));
            binding.firstRankLayout.setOnClickListener(new FirstUserClickListener(this));
            binding.secondRankLayout.setOnClickListener(new SecondUserClickListener(this));
            binding.thirdRankLayout.setOnClickListener(new ThirdUserClickListener(this));
            binding.loadingLayout.setVisibility(View.VISIBLE);
            viewModel.userDetailLiveData.observe(getViewLifecycleOwner(), new TopGiftObserver(this));
        }
        viewModel.userListLiveData.observe(getViewLifecycleOwner(), new UserListObserver(this));
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), result -> {
            binding.swipeRefresh.setRefreshing(false);
            hideProgress();
        });
        // The support user comes first: RankListObserver then fills the list (welcome rows, page
        // 0 of the chat partners) and asks for the rank list.
        commonViewModel.getMutableSupprotModel().observe(getViewLifecycleOwner(), new RankListObserver(this));
        commonViewModel.getSupport();
    }

    /** Asks for the current page of chat partners. */
    public void getUserList() {
        viewModel.loadChattedUsers(userId, pageIndex);
    }

    /**
     * Called (from a worker thread) after a user was added: on the UI thread the list drops
     * repeated users (a refresh can deliver a page twice) and is redrawn.
     */
    public void updateUserList() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            Set<Long> seen = new HashSet<>();
            for (Iterator<User> it = users.iterator(); it.hasNext(); ) {
                User user = it.next();
                if (user == null || !seen.add(user.getUserId())) {
                    it.remove();
                }
            }
            if (binding != null && adapter != null) {
                binding.recyclerView.getRecycledViewPool().clear();
                new AdapterRefresher(this).run();
            }
        });
    }

    /** The online dot of a header user: green online, red busy, blue live, grey otherwise. */
    public void setStatusTint(String status, View statusView) {
        int color;
        if ("ONLINE".equalsIgnoreCase(status)) {
            color = R.color.green;
        } else if ("BUSY".equalsIgnoreCase(status)) {
            color = android.R.color.holo_red_dark;
        } else if (status != null && !"OFFLINE".equalsIgnoreCase(status)) {
            color = android.R.color.holo_blue_dark;
        } else {
            color = R.color.dark_gray;
        }
        if (statusView instanceof ImageView) {
            ((ImageView) statusView).setColorFilter(ContextCompat.getColor(statusView.getContext(), color));
        } else {
            statusView.setBackgroundColor(ContextCompat.getColor(statusView.getContext(), color));
        }
    }

    /** The level badge for a level such as "Lv3" (or "3"); unknown levels clear it. */
    public void updateLevel(String level, ImageView levelView) {
        Integer badge = null;
        if (level != null) {
            badge = AppConstants.levelDrawableMap.get(level);
            if (badge == null) {
                badge = AppConstants.levelDrawableMap.get("Lv" + level);
            }
        }
        levelView.setImageResource(badge == null ? 0 : badge);
    }

    @Override
    public void onUserClick(User user) {
        // The block lookups read Room, so the choice is made off the UI thread.
        AsyncTask.execute(new Holder(this, user));
    }

    /** Opens the chat room for a conversation made or found for a row. */
    @Override
    public void onChatConversationSelected(ChatConversationMakin conversation) {
        if (activity == null || !isAdded()) {
            return;
        }
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("conversationId", String.valueOf(conversation.getUsers().getConversationId()));
        intent.putExtra("name", conversation.getUsers().getName());
        intent.putExtra("profileImage", conversation.getUsers().getProfileImage());
        intent.putExtra("userId", Long.parseLong(conversation.getUsers().getUserId()));
        intent.putExtra("deviceToken", conversation.getUsers().getDeviceToken());
        intent.putExtra("navFlag", "Home");
        intent.putExtra("energy", conversation.getUsers().getEnergy());
        intent.putExtra("zego_url", conversation.getUsers().getZego_url());
        startActivity(intent);
    }

    @Override
    public void onChatClear() {
        clearChat();
    }

    /** Opens the chat room with a listed chat partner. */
    public void openChatRoom(User user) {
        if (activity == null || !isAdded()) {
            return;
        }
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("conversationId", String.valueOf(user.getConversationId()));
        intent.putExtra("name", user.getName());
        intent.putExtra("profileImage", user.getProfileImage());
        intent.putExtra("userId", user.getUserId());
        intent.putExtra("deviceToken", user.getDeviceToken());
        intent.putExtra("navFlag", "Home");
        intent.putExtra("energy", user.getEnergy());
        intent.putExtra("zego_url", user.getZegoUrl());
        startActivity(intent);
    }

    /** The support chat: the stored conversation, or one made on the server. */
    public void openSupportChat(User user) {
        if (activity == null || supportModel == null || supportModel.getUser_detail() == null) {
            return;
        }
        UsersDetailsModelV1.UserDetailBean bean = new UsersDetailsModelV1.UserDetailBean(
                supportModel.getUser_detail().getUser_id(), user.getName(),
                supportModel.getUser_detail().getProfile_image(), supportModel.getUser_detail().getDevice_token(),
                "1", "", "");
        if (activity instanceof BaseCallActivity) {
            ((BaseCallActivity) activity).checkChatStatus(activity, bean, this);
        } else {
            new Utils.ChatConversationAsync(activity, sharedPrefs, bean, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The status listeners stop with the view.
        if (databaseRef != null) {
            for (java.util.Map.Entry<String, UserStatusListener> entry : listenerMap.entrySet()) {
                databaseRef.child(entry.getKey()).removeEventListener(entry.getValue());
            }
        }
        listenerMap.clear();
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
    }

    /**
     * A row tap, run off the UI thread: a block between the two users only shows a toast; the
     * "Strangers Message" row opens the strangers list, the support row the support chat and any
     * other row its chat room.
     */
    public static final class Holder implements Runnable {
        public final ChatUserListFragment owner;
        public final User user;

        public Holder(ChatUserListFragment owner, User user) {
            this.owner = owner;
            this.user = user;
        }

        @Override
        public void run() {
            if (owner.activity == null) {
                return;
            }
            String id = String.valueOf(user.getUserId());
            if (owner.chatDao.hasMessage(id)) {
                List<BlockEntity> rows = owner.chatDao.getMessages(id);
                if (rows.size() == 2) {
                    owner.activity.runOnUiThread(new BothBlockedToast(this));
                } else if (rows.size() == 1) {
                    if ("1".equals(rows.get(0).blockType)) {
                        owner.activity.runOnUiThread(new BlockedToast(this));
                    } else {
                        owner.activity.runOnUiThread(new BlockListToastRunnable(this));
                    }
                }
                return;
            }
            if ("Strangers Message".equals(user.getName())) {
                owner.activity.runOnUiThread(() -> owner.startActivity(new Intent(owner.activity, StrangersChatListActivity.class)));
            } else if (user.getName().equals(owner.getString(R.string.app_name) + " Team")) {
                owner.activity.runOnUiThread(() -> owner.openSupportChat(user));
            } else {
                owner.activity.runOnUiThread(() -> owner.openChatRoom(user));
            }
        }
    }
}
