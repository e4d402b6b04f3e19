/*
 * Shows a vertical list of audience profiles kept in a static list that newInstance replaces, and
 * keeps the adapter in step as profiles are added or removed. newInstance must run before the
 * fragment is constructed, because the field ownAudience captures whichever list is static at that
 * moment, and onDestroy clears only that captured list.
 */
package com.evtaza.connectworld.party.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.RecyclerPanelBinding;
import com.evtaza.connectworld.party.adapter.HostInviteAdapter;
import com.evtaza.connectworld.party.dialogfragment.PartyInviteDialog;
import com.evtaza.connectworld.party.listener.UserMuteListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.PartyUtils;

import java.util.ArrayList;
import java.util.List;

public class AudienceFragment extends Fragment implements HostInviteAdapter.InviteListener, UserMuteListener {

    /**
     * Shared by every instance; newInstance swaps in a new empty list, and the adapter built in
     * onCreateView reads whichever list is current then.
     */
    public static List<UserProfile> audience;

    /**
     * Captured at construction, so it keeps pointing at this instance's list even after a later
     * newInstance replaces the static one.
     */
    private final List<UserProfile> ownAudience = audience;

    public RecyclerPanelBinding binding;

    public HostInviteAdapter adapter;

    public LinearLayoutManager layoutManager;
    public PartyUtils helper;
    public static String sessionTag;
    public static boolean isHost;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = getLayoutInflater().inflate(R.layout.fragment_audience, null, false);
        int i = R.id.audienceRecycler;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.audienceRecycler);
        if (recyclerView != null) {

            binding = new RecyclerPanelBinding((ConstraintLayout) view, recyclerView);
            PartyInviteDialog dialogFragment = new PartyInviteDialog();
            helper = new PartyUtils();
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            binding.itemList.setLayoutManager(layoutManager);
            adapter = new HostInviteAdapter(getActivity(), audience, isHost, this);
            binding.itemList.setAdapter(adapter);

            // Discarding cached row holders and notifying the whole set makes every row bind again
            // against the current list.
            binding.itemList.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();

            return binding.rootLayout;

        } else {
            // getResourceName turns the id into its resource name so the message says which view
            // the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    public static AudienceFragment newInstance(boolean isHost, String sessionTag) {
        AudienceFragment.isHost = isHost;
        AudienceFragment.sessionTag = sessionTag;
        audience = new ArrayList<>();
        return new AudienceFragment();
    }

    /**
     * Appends at the end, so the inserted position is the new last index; for example a third
     * profile is notified at position 2. When the fragment is not added only the list changes.
     */
    public void addAudience(UserProfile user) {
        audience.add(user);
        if (isAdded()) {
            adapter.notifyItemInserted(audience.size() - 1);
        }
    }

    public void removeAudience(UserProfile user) {
        // The index is read before remove, since afterwards the profile is no longer in the list
        // to find.
        int index = audience.indexOf(user);
        audience.remove(user);
        if (isAdded()) {
            adapter.notifyItemRemoved(index);
        }
    }


    @Override
    public void onUserMuteChanged(PartyInviteUser user, boolean isMuted) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the list this instance was created with, unless it is kept for a configuration change.
        if (ownAudience != null && ownAudience.size() > 0
                && !(getActivity() != null && getActivity().isChangingConfigurations())) {
            ownAudience.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }



}
