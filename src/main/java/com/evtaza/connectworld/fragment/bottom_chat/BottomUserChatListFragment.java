/*
 * Shows the signed-in user's chat list and opens a chat when an entry is tapped. onViewCreated
 * gets view models from the activity. A support reply goes to SupportObserver, which seeds the
 * list and requests page 0. Each page that then reaches userListLiveData passes through
 * UserListObserver, which queues one UserFilterRunnable per user, and those add entries on the
 * main thread. Scrolling to the end requests the next page. A tap runs UserActionCallback on a
 * background thread, which checks block records in the local database and then either posts a
 * toast or navigates to the chat room with a Bundle of user details.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.adapter.ChatListAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.ListProgressBinding;
import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.viewmodels.ChatUserListViewModel;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;

import java.util.ArrayList;
import java.util.List;

public class BottomUserChatListFragment extends BaseFragment
        implements ChatListAdapter.OnChatUserClickListener, ChatConversationListener {
    /**
     * Set in onViewCreated from the fragment's view; UserActionCallback navigates with it from
     * runnables posted to the main thread.
     */
    public NavController navController;
    public ChatListAdapter chatAdapter;
    /**
     * Backing list handed to chatAdapter by reference, so a change shows only after the adapter is
     * notified. The shown changes, in SupportObserver and the add posted by UserFilterRunnable,
     * happen on the main thread.
     */
    public final List<User> users = new ArrayList<>();
    public ListProgressBinding binding;
    public ChatUserListViewModel viewModel;
    /**
     * Snapshot taken on each scroll event to find the end of the list. For example, 8 visible rows
     * starting at position 12 out of 20 items gives 8 + 12 = 20, which triggers the next page.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public CustomLinearLayoutManager layoutManager;
    /**
     * Set when a finger drag starts and cleared when a page request fires, so one drag that
     * reaches the end asks for at most one page.
     */
    public boolean isScrolling = false;
    /**
     * Next-page counter. The scroll handler raises it before each request, so starting from -1 the
     * first end-of-list request is for page 0. SupportObserver requests page 0 without touching
     * this counter.
     */
    public int page = -1;
    /**
     * Signed-in user's id, read from shared preferences and sent with every page request.
     */
    public String userId;
    /**
     * Written by OpenConversationRunnable on a background thread with the local-database match for
     * the team conversation, or null when there is none.
     */
    public User selectedUser5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so container is ignored. The layout's root must be a
        // ConstraintLayout for the cast below to succeed.
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_user_chat_list, null, false);
        // Bind the views by hand, failing with the id of the first missing one
        int missingId = R.id.chat_noDataTxt;
        LinearLayoutCompat noDataView = view.findViewById(R.id.chat_noDataTxt);
        if (noDataView != null) {
            missingId = R.id.chatRecycler;
            RecyclerView recyclerView = view.findViewById(R.id.chatRecycler);
            if (recyclerView != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = view.findViewById(R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.titleConstraint;
                    ConstraintLayout titleLayout = view.findViewById(R.id.titleConstraint);
                    if (titleLayout != null) {
                        missingId = R.id.titleTxt;
                        AppCompatTextView titleText = view.findViewById(R.id.titleTxt);
                        if (titleText != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ListProgressBinding(root, noDataView, recyclerView, progressBar,
                                    titleLayout, titleText);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the pending id into its
        // package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister LiveData observers
        viewModel.userListLiveData.removeObservers(getViewLifecycleOwner());
        commonViewModel.getMutableSupprotModel().removeObservers(getViewLifecycleOwner());
        // Cleared so that refreshChatList, which checks for null, sends no support request after
        // the view is gone; onViewCreated fetches the view model again.
        commonViewModel = null;
        RecyclerView recyclerView = binding.recyclerView;
        if (recyclerView != null) {
            // Detaching the adapter lets the old RecyclerView drop its item views. users survives,
            // and onViewCreated builds a new adapter over the same list.
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = androidx.navigation.Navigation.findNavController(view);
        // Both view models come from the activity's store, so CommonViewModel is shared with the
        // activity's other fragments and the chat list view model outlives this view.
        commonViewModel = new ViewModelProvider(getActivity()).get(CommonViewModel.class);
        userId = sharedPrefs.getString("user_id");
        viewModel = new ViewModelProvider(requireActivity()).get(ChatUserListViewModel.class);
        // The support request starts before the observers are attached. LiveData hands its latest
        // value to an observer once that observer becomes active, so an early reply is not lost.
        commonViewModel.getSupport();
        // Both observers are bound to the view lifecycle and are removed again in onDestroyView.
        viewModel.userListLiveData.observe(getViewLifecycleOwner(), new UserListObserver(this));
        commonViewModel.getMutableSupprotModel().observe(getViewLifecycleOwner(), new SupportObserver(this));
        observeSupportModel();

        // Vertical and not reversed, so position 0 is at the top and the end of the list is at the
        // bottom.
        layoutManager = new CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatListAdapter(activity, users, this);
        binding.recyclerView.setAdapter(chatAdapter);
        binding.recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // AbsListView's touch-scroll constant is 1, the same value as
                        // RecyclerView's dragging state, so this branch runs when a finger starts
                        // dragging the list.
                        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                            isScrolling = true;
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        // Matches only on exact equality with the total, that is, when the last
                        // item is on screen during a drag. The flag is dropped first so later
                        // scroll events of the same drag do not request again.
                        if (isScrolling && (visibleItemCount + firstVisibleItem == totalItemCount)) {
                            isScrolling = false;
                            // page is raised before the call, so the request sends the new value:
                            // -1 becomes 0 on the first trigger, and 0 becomes 1 on the next.
                            page += 1;
                            viewModel.loadChattedUsers(userId, page);
                        }
                    }
                });
    }

    @Override
    public void onUserClick(User user) {
        // UserActionCallback queries the DAO directly, so it runs on AsyncTask's shared serial
        // executor instead of the main thread; it posts its own UI work back.
        AsyncTask.execute(new UserActionCallback(BottomUserChatListFragment.this, user));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored in BaseFragment's activity field. The background runnables use it for
        // runOnUiThread and to reach the application object.
        this.activity = activity;
    }

    @Override
    public void onChatClear() {
        // Reached through ChatConversationListener, and reloads the list from its start.
        refreshChatList();
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin selectedConversation) {
        Bundle bundle = new Bundle();
        // Uses the same keys as the other chat-room bundles in this package. userId arrives here
        // as a String, and Long.parseLong throws NumberFormatException before any navigation if it
        // is not a whole number.
        bundle.putString("conversationId", String.valueOf(selectedConversation.getUsers().getConversationId()));
        bundle.putString("name", selectedConversation.getUsers().getName());
        bundle.putString("profileImage", selectedConversation.getUsers().getProfileImage());
        bundle.putLong("userId", Long.parseLong(selectedConversation.getUsers().getUserId()));
        bundle.putString("deviceToken", selectedConversation.getUsers().getDeviceToken());
        bundle.putString("navFlag", "Home");
        bundle.putString("energy", selectedConversation.getUsers().getEnergy());
        bundle.putString("zego_url", selectedConversation.getUsers().getZego_url());
        navController.navigate(R.id.bottomChatRoomFragmentDemo,
                bundle);
    }

    /**
     * A chat could not be opened: the waiting dialogs close and the list loads again from its
     * first page (SupportObserver resets it once the support user is back).
     */
    public void refreshChatList() {
        clearChat();
        page = -1;
        // commonViewModel is null after onDestroyView. A clear that arrives after the view is gone
        // therefore resets page but sends no request.
        if (commonViewModel != null) {
            commonViewModel.getSupport();
        }
    }

    /**
     * Background task for one tapped user. It runs off the main thread because it calls
     * fragment.dao directly, and it posts every UI step with runOnUiThread.
     */
    static class UserActionCallback implements Runnable {
        final BottomUserChatListFragment fragment;
        private final User user;

        UserActionCallback(BottomUserChatListFragment fragment, User user) {
            this.fragment = fragment;
            this.user = user;
        }

        @Override
        public void run() {
            ConnectingDialogFragment connectingDialog = Utils.connectingDialog;
            // The tapped user's block rows decide the outcome. Two rows post BlockedToastRunnable.
            // One row with blockType "1" posts YouBlockedToastRunnable, and one row with any other
            // blockType posts BlockListToastRunnable. Any other row count does nothing.
            if (fragment.dao.hasMessage(String.valueOf(user.getUserId()))) {
                List<BlockEntity> entities = fragment.dao.getMessages(String.valueOf(user.getUserId()));
                if (entities.size() == 2)
                    fragment.activity.runOnUiThread(new BlockedToastRunnable(this));
                else if (entities.size() == 1)
                    if ("1".equals(entities.get(0).blockType))
                        fragment.activity.runOnUiThread(new YouBlockedToastRunnable(this));
                    else
                        fragment.activity.runOnUiThread(new BlockListToastRunnable(this));
            } else {
                // Entries are matched by display name, so getName() must be non-null here or this
                // throws. The two special names are checked before the ordinary chat path.
                if (user.getName().equals("Strangers Message")) {
                    fragment.activity.runOnUiThread(new NavigateStrangersRunnable(this));
                } else {
                    // The team entry is compared against the app_name string plus " Team". Its ids
                    // come from the supportModel that SupportObserver stored, so that reply must
                    // have arrived before this tap.
                    if (user.getName().equals(fragment.getString(com.milky.lite.R.string.app_name) + " Team")) {
                        UsersDetailsModelV1.UserDetailBean userDetailBean = new UsersDetailsModelV1.UserDetailBean(
                                fragment.supportModel.getUser_detail().getUser_id(),
                                user.getName(),
                                fragment.supportModel.getUser_detail().getProfile_image(),
                                fragment.supportModel.getUser_detail().getDevice_token(),
                                "1",
                                "",
                                ""
                        );
                        // Queued on the same serial executor, so OpenConversationRunnable starts
                        // only after this run returns.
                        AsyncTask.execute(new OpenConversationRunnable(this, userDetailBean));
                    } else {
                        // Ordinary chat: the bundle is built here in the background, and only the
                        // navigate call is posted, because NavController has to be driven from the
                        // main thread.
                        Bundle bundle = new Bundle();
                        bundle.putString("conversationId", String.valueOf(user.getConversationId()));
                        bundle.putString("name", user.getName());
                        bundle.putString("profileImage", user.getProfileImage());
                        bundle.putLong("userId", user.getUserId());
                        bundle.putString("deviceToken", user.getDeviceToken());
                        bundle.putString("navFlag", "Home");
                        bundle.putString("energy", user.getEnergy());
                        bundle.putString("zego_url", user.getZegoUrl());
                        fragment.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.navController.navigate(R.id.bottomChatRoomFragmentDemo, bundle);
                            }
                        });
                    }
                }

            }
        }
    }
}
