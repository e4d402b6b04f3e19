package com.evtaza.connectworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.UserChatListAdapter;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityStrangersChatListBinding;
import com.evtaza.connectworld.model.SupportModel;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.viewmodels.ChatUserListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Strangers Message" list: chat partners of chat_user_list.php with no energy, not stored
 * locally and other than the support user (StrangersChatUserAddRunnable decides). Pull to
 * refresh, a retry button when nothing loads, paging at the end of the list; a row opens the chat
 * room unless a block stands between the users.
 */
public class StrangersChatListActivity extends BaseCallActivity implements UserChatListAdapter.UserClickListener {
    public ActivityStrangersChatListBinding binding;
    public ChatUserListViewModel viewModel;
    public AppPreferences prefManager;
    public Context context;
    /** The strangers shown (the adapter's list); strangerList is the same list. */
    public final List<User> userList = new ArrayList<>();
    public List<User> strangerList = userList;
    /** Users already among the chats, left out of the strangers. */
    public final List<User> chatList = new ArrayList<>();
    public UserChatListAdapter adapter;
    public UserChatListAdapter chatAdapter;
    public LinearLayoutManager layoutManager;
    /** The support user's details; the current user's own id is read from it too. */
    public SupportModel currentUser;
    public String userId;
    public int pageIndex = 0;
    public int pageNumber = 0;
    public boolean isScrolling;
    public boolean usersRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStrangersChatListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        prefManager = AppPreferences.getInstance(this);
        userId = prefManager.getStringValue("user_id");
        viewModel = new ViewModelProvider(this).get(ChatUserListViewModel.class);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.userRecyclerView.setLayoutManager(layoutManager);
        adapter = new UserChatListAdapter(this, userList, this);
        chatAdapter = adapter;
        binding.userRecyclerView.setAdapter(adapter);
        binding.userRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                if (isScrolling && visible + first == total) {
                    isScrolling = false;
                    pageIndex++;
                    loadPage();
                }
            }
        });
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.swipeRefreshLayout.setOnRefreshListener(new StrangersChatRefreshListener(this));
        binding.retryButton.setOnClickListener(new StrangersChatRetryClickListener(this));

        viewModel.userListLiveData.observe(this, new StrangersChatListObserver(this));
        viewModel.actionStatusLiveData.observe(this, new StrangersChatLoadObserver(this));
        viewModel.statusLiveData.observe(this, result -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            hideProgress();
        });
        commonViewModel.getMutableSupprotModel().observe(this, new SupportModelObserver(this));
        // The strangers are filtered against the support user, so they are asked for once it is
        // known.
        commonViewModel.getMutableSupprotModel().observe(this, model -> {
            if (model != null && model.isStatus()) {
                currentUser = model;
                if (!usersRequested) {
                    usersRequested = true;
                    showProgress("Please wait..,");
                    loadPage();
                }
            }
        });
        commonViewModel.getSupport();
    }

    public void loadPage() {
        pageNumber = pageIndex;
        viewModel.fetchUsers(userId, pageIndex);
    }

    @Override
    public void onUserSelected(User user) {
        // The block lookups read Room, so the choice is made off the UI thread.
        AsyncTask.execute(new com.evtaza.connectworld.activity.StrangersChatListBlockState(this, user));
    }

    /** Opens the chat room with a stranger. */
    public void openChatRoom(User user) {
        Intent intent = new Intent(this, ChatRoomActivity.class);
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

    /** The screen a "both are blocked" toast belongs to (StrangersBlockedToastTask). */
    public static final class StrangersChatListBlockState {
        public final StrangersChatListActivity activity;

        public StrangersChatListBlockState(StrangersChatListActivity activity) {
            this.activity = activity;
        }
    }
}
