/*
 * Shows a two-column grid of party rooms from a view model shared with the host activity, paging
 * through the list as the user scrolls. onAttach must run first: it sets the activity, preferences
 * and view model that onCreateView reads. onResume resets to page 0, empties the list and asks for
 * the first page; the observer registered in onCreateView receives each result, and the scroll
 * listener asks for each following page.
 */
package com.evtaza.connectworld.party.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.PartyFragmentBinding;
import com.evtaza.connectworld.party.adapter.PartyUserAdapter;
import com.evtaza.connectworld.party.model.RoomListResponse;
import com.evtaza.connectworld.party.utils.customLayoutManager.CustomGridLayoutManager;
import com.evtaza.connectworld.party.viewmodel.PartyViewModel;

import java.util.ArrayList;
import java.util.List;

public class PartyFragment extends Fragment implements PartyUserAdapter.PartyRoomListener {

    public PartyFragmentBinding binding;
    public String level;
    public String gender;
    public AppPreferences session;
    public List<RoomListResponse.RoomItem> partyItems = new ArrayList<>();
    public Activity activity;
    public PartyViewModel viewModel;
    public PartyUserAdapter adapter;
    public CustomGridLayoutManager layoutManager;
    /**
     * userScrolled limits paging to drags started by the user; page is the last page requested,
     * starting at 0.
     */
    public boolean userScrolled = false;
    public int page = 0,visibleCount,totalCount,firstVisible;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = getLayoutInflater().inflate(R.layout.fragment_party, null, false);
        // i always holds the id being looked up, so the exception at the end names the first view
        // the layout lacks.
        int i = R.id.animation_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
        if (lottieAnimationView != null) {
            i = R.id.partyBtn;
            AppCompatButton appCompatButton = (AppCompatButton) view.findViewById(R.id.partyBtn);
            if (appCompatButton != null) {
                i = R.id.partyRecycler;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.partyRecycler);
                if (recyclerView != null) {
                    i = R.id.placeholder;
                    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.placeholder);
                    if (constraintLayout != null) {
                        i = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
                        if (swipeRefreshLayout != null) {
                            i = R.id.textView;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.textView);
                            if (appCompatTextView != null) {
                                binding = new PartyFragmentBinding((ConstraintLayout) view, lottieAnimationView, appCompatButton, recyclerView, constraintLayout, swipeRefreshLayout, appCompatTextView);
                                Log.e("Check_JKPartyMessage", "init : ");

                                // session comes from onAttach, which runs before onCreateView.
                                level = session.getStringValue("level");
                                gender = session.getStringValue("gender");
                                String location = session.getStringValue("location");

                                 binding.partyBtn.setOnClickListener(new PartyRoomClickListener(this));



                                 layoutManager = new CustomGridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
                                 binding.partyRecycler.setLayoutManager(layoutManager);

                                 adapter = new PartyUserAdapter(activity, partyItems,this);
                                 binding.partyRecycler.setAdapter(adapter);



                                // Tied to the view lifecycle so results stop reaching a destroyed
                                // view; onDestroyView also removes these observers.
                                viewModel.partyRoomList.observe(getViewLifecycleOwner(),new PartyUsersObserver(this));


                                binding.swipeRefreshLayout.setOnRefreshListener(new PartyRefreshListener(this));

                                // load the next page once the user has scrolled to the end of the list
                                binding.partyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(
                                            RecyclerView recyclerView,
                                            int newState
                                    ) {
                                        super.onScrollStateChanged(recyclerView, newState);

                                        // AbsListView's touch-scroll constant has the same value
                                        // as RecyclerView's dragging state, so this marks a drag
                                        // by the user's finger; scrolls not started by a drag do
                                        // not set the flag.
                                        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                                            userScrolled = true;
                                        }
                                    }

                                    @Override
                                    public void onScrolled(
                                            RecyclerView recyclerView,
                                            int dx, int dy
                                    ) {

                                        super.onScrolled(recyclerView, dx, dy);

                                        // The end is reached when the first visible position plus
                                        // the number of attached children equals the item count;
                                        // for example with 20 items, 4 children and first visible
                                        // 16, 4 + 16 = 20 triggers a request for the next page.
                                        visibleCount = layoutManager.getChildCount();
                                        totalCount = layoutManager.getItemCount();
                                        firstVisible = layoutManager.findFirstVisibleItemPosition();

                                        if (userScrolled && (visibleCount + firstVisible) == totalCount) {
                                            // Cleared before the request so further scroll events
                                            // in the same drag do not ask for more pages until the
                                            // user drags again.
                                            userScrolled = false;
                                            page++;
                                            viewModel.getPartyRoomList(page);
                                        }
                                    }
                                });




                                return binding.rootLayout;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.partyRoomList.removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from the first page: the page counter, the fragment's list and the
        // adapter's list are all reset before page 0 is requested, so rooms from an earlier visit
        // are not kept alongside the new ones.
        page = 0;
        try {

            if (partyItems != null) {
                partyItems.clear();
            }

            if (adapter != null) {
                adapter.rooms.clear();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Check_CreateRoom12345", "onResume");
        viewModel.getPartyRoomList(page);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        session = AppPreferences.getInstance(activity);
        // Scoped to the activity, so the view model and its room list outlive this fragment and
        // are shared with anything else using the same activity store; the cast throws if the
        // activity is not a ViewModelStoreOwner.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(PartyViewModel.class);

        Log.e("Check_onAttach", "OnResume List Size : " + partyItems.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




}
