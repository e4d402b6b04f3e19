/*
 * Shows the strangers chat list with a back button and scroll paging, and opens a chat room when a
 * row is tapped. All setup happens in onCreateView. Views are bound by hand, and a fragment-scoped
 * ChatUserListViewModel feeds StrangersListObserver and StrangersViewModelObserver through
 * observers owned by the activity. A support lookup is watched with observeForever. None of these
 * observers is tied to the view, so each one is removed before it is added again and removed once
 * more in onDestroy. Tapping a row builds a Bundle of user details and navigates with the root
 * view's NavController.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.adapter.UserChatListAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.FragmentStrangersChatListBinding;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.viewmodels.ChatUserListViewModel;

import java.util.ArrayList;
import java.util.List;

public class StrangersChatListFragment extends BaseFragment
        implements UserChatListAdapter.UserClickListener {
    /**
     * Also read by ShowChatListRunnable, ShowStrangersListRunnable and StrangersViewModelObserver,
     * which toggle its no-data view and its recycler.
     */
    public FragmentStrangersChatListBinding binding;
    public UserChatListAdapter strangersAdapter;
    /**
     * Backing list handed to strangersAdapter by reference; changes show only after the adapter is
     * notified, as NotifyStrangersAdapterRunnable does.
     */
    public final List<User> strangers = new ArrayList<>();
    public ChatUserListViewModel viewModel;
    /**
     * Starts at 0 and is raised by the scroll listener once per drag that reaches the end; for
     * example, two such drags leave it at 2.
     */
    public int page = 0;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public boolean isScrolling = false;
    public LinearLayoutManager layoutManager;
    /**
     * Created along with the fragment object, before any view exists. It reads layoutManager,
     * which onCreateView sets before attaching this listener.
     */
    public final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The constant's value is 1, the same as RecyclerView's dragging state, so a
                    // finger drag arms the end check.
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
                    // The end of the list is reached when visible rows plus the first visible
                    // position equal the item count, for example 6 + 14 = 20. The flag is cleared
                    // so the same drag counts only once.
                    if (isScrolling && (visibleItemCount + firstVisibleItem == totalItemCount)) {
                        isScrolling = false;
                        page = page + 1;
                    }
                }
            };
    /**
     * Signed-in user's id, read from shared preferences in onCreateView.
     */
    public String userId;
    /**
     * Kept so the same instance can be removed later, since an observeForever observer stays
     * registered until removeObserver is called with it.
     */
    private SupportModelObserver supportModelObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given, so container is ignored; the root must be a ConstraintLayout for the
        // binding cast.
        View view = getLayoutInflater().inflate(R.layout.fragment_strangers_chat_list, null, false);
        // Bind the views by hand, failing with the id of the first missing one
        int missingId = R.id.chat_noDataTxt;
        LinearLayoutCompat noDataView = view.findViewById(R.id.chat_noDataTxt);
        if (noDataView != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.strangerBackBtn;
                AppCompatImageView backButton = view.findViewById(R.id.strangerBackBtn);
                if (backButton != null) {
                    missingId = R.id.strangersRecycler;
                    RecyclerView recyclerView = view.findViewById(R.id.strangersRecycler);
                    if (recyclerView != null) {
                        missingId = R.id.titleConstraint;
                        ConstraintLayout titleLayout = view.findViewById(R.id.titleConstraint);
                        if (titleLayout != null) {
                            missingId = R.id.titleTxt;
                            AppCompatTextView titleText = view.findViewById(R.id.titleTxt);
                            if (titleText != null) {
                                binding = new FragmentStrangersChatListBinding((ConstraintLayout) view, noDataView,
                                        progressBar, backButton, recyclerView, titleLayout, titleText);
                                userId = sharedPrefs.getString("user_id");
                                // Scoped to this fragment, unlike the activity-scoped one in
                                // BottomUserChatListFragment, so the strangers list gets its own
                                // LiveData.
                                viewModel = new ViewModelProvider(this).get(ChatUserListViewModel.class);
                                layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                                binding.strangersRecycler.setLayoutManager(layoutManager);
                                binding.strangersRecycler.addOnScrollListener(scrollListener);
                                strangersAdapter = new UserChatListAdapter(getActivity(), strangers, this);
                                binding.strangersRecycler.setAdapter(strangersAdapter);
                                // These observers use the activity as owner, so they outlive a
                                // recreated view. Clearing first keeps exactly one observer of
                                // each kind when onCreateView runs again on the same fragment.
                                viewModel.userListLiveData.removeObservers(getActivity());
                                viewModel.userListLiveData.observe(getActivity(), new StrangersListObserver(this));
                                viewModel.actionStatusLiveData.removeObservers(getActivity());
                                viewModel.actionStatusLiveData.observe(getActivity(), new StrangersViewModelObserver(this));
                                // A forever-observer left from an earlier onCreateView is dropped
                                // first, so only the newest one receives support updates.
                                if (supportModelObserver != null) {
                                    commonViewModel.getMutableSupprotModel().removeObserver(supportModelObserver);
                                }
                                supportModelObserver = new SupportModelObserver(this);
                                commonViewModel.getMutableSupprotModel().observeForever(supportModelObserver);
                                // The request starts after the forever-observer is registered, and
                                // LiveData would also deliver an earlier value to it.
                                commonViewModel.getSupport();
                                // The back button pops one destination off the navigation stack
                                // through BackClickListener.
                                binding.strangerBackBtn.setOnClickListener(new BackClickListener(this));
                                return binding.rootLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown with the resource name of the first lookup that failed, so a layout change points
        // straight at the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister LiveData observers
        viewModel.userListLiveData.removeObservers(getActivity());
        viewModel.actionStatusLiveData.removeObservers(getActivity());
        // Forever-observers never detach on their own, so this removal is what stops support
        // updates from reaching a destroyed fragment.
        commonViewModel.getMutableSupprotModel().removeObserver(supportModelObserver);
        RecyclerView recyclerView = binding.strangersRecycler;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onUserSelected(User selectedUser) {
        // Uses the same Bundle keys as the main chat list: conversationId as text, userId as a
        // long, and navFlag "Home".
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", String.valueOf(selectedUser.getConversationId()));
        bundle.putString("name", selectedUser.getName());
        bundle.putString("profileImage", selectedUser.getProfileImage());
        bundle.putLong("userId", selectedUser.getUserId());
        bundle.putString("deviceToken", selectedUser.getDeviceToken());
        bundle.putString("navFlag", "Home");
        bundle.putString("energy", selectedUser.getEnergy());
        bundle.putString("zego_url", selectedUser.getZegoUrl());
        // The NavController is found from the root view, which must still be attached to a
        // navigation host when the tap arrives.
        androidx.navigation.Navigation.findNavController(binding.rootLayout).navigate(R.id.bottomChatRoomFragmentDemo, bundle);
    }

}
