/*
 * Builds the gift sheet's views in onCreateView, then fetches the catalogue. On reply, it fills
 * the multiplier list and one GiftTabs page per category. Part of the selection state lives in
 * static fields (the chosen tab, group, item and count index, and the listener), and newInstance
 * resets them, so only one sheet's choices are kept at a time. Gift taps arrive through
 * onGiftSelected, which records the choice and clears other pages. The multiplier picker is a
 * child fragment toggled into giftCoinContainer, and its list changes come back through
 * coinObserver.
 */
package com.evtaza.connectworld.gift.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.gift.MyViewPager;
import com.evtaza.connectworld.gift.adapter.CoinSelectionAdapter;
import com.evtaza.connectworld.gift.listner.GiftDialogListener;
import com.evtaza.connectworld.gift.model.CoinSelectionModel;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.party.adapter.GiftGroupAdapter;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.custom_switch.SwitchView;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.google.android.material.tabs.TabLayout;
import com.milky.lite.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The gift sheet of a live, call or party room. It loads the gift catalogue (gift/gift.php) into
 * one page per category (GiftTabs, titled in the tab strip), offers the count multipliers of the catalogue's groupgift list, and the
 * receivers: the host (and PK opponent) or, in a party, the seats to gift. Sending is handled by
 * GiftFragmentBottomDialog; the room given to newInstance hears about sent gifts, closing and
 * recharge requests.
 */
public class GiftDialogFragment extends GiftFragmentBottomDialog {
    /**
     * Static, so the last choice outlives the fragment instance. -1 means nothing is chosen yet,
     * and newInstance resets all three.
     */
    public static int selectedTabIndex = -1;
    public static int selectedGroupIndex = -1;
    public static int selectedItemIndex = -1;

    /**
     * Set by the caller after newInstance and copied into hostUser when the view is created. A
     * null leaves hostUser as it was.
     */
    public AllUserModeV1.UsersBean user;
    public boolean isHost;
    /**
     * Together with a non-empty selectedUserLists, this shows the seat row for gifting in a party.
     */
    public boolean fromParty;
    /**
     * Copied into the base's isMultiUser in onCreateView.
     */
    public boolean multiSelect;
    public boolean userChangedCoin;
    /**
     * Superclass field initializers run before this one, so coins is the same list object as
     * giftCountList. Clearing or filling either one changes both.
     */
    public ArrayList<CoinSelectionModel> coins = giftCountList;
    /**
     * Filled by showGifts in catalogue order, so a tab's position in this list equals its
     * tabIndex.
     */
    public final List<GiftTabs> tabs = new ArrayList<>();
    public CoinSelectionAdapter coinAdapter;
    /**
     * Non-null only while a picker was opened and not yet hidden; hideCoinPicker resets it.
     */
    public CoinPickerFragment coinPicker;

    public MyViewPager viewPager;
    public TabLayout tabLayout;
    public TextView coinButton;
    public View loadingView;
    public TextView pkLeftTab;
    public TextView pkRightTab;

    /** Refreshes the multiplier button whenever the coin list is redrawn; a user's pick closes the list. */
    public final RecyclerView.AdapterDataObserver coinObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Runs on every adapter notification, whether the list was changed by the sheet or by
            // a tap on a row.
            showSelectedCoin();
            // The flag makes only a user's pick close the picker; other redraws leave it open.
            if (userChangedCoin) {
                userChangedCoin = false;
                hideCoinPicker();
            }
        }
    };

    public static GiftDialogFragment newInstance(GiftDialogListener listener) {
        // The listener is static, so opening a new sheet replaces the previous sheet's listener.
        // onDestroy in the base class clears it.
        giftListener = listener;
        selectedTabIndex = -1;
        selectedGroupIndex = -1;
        selectedItemIndex = -1;
        // Count index 0 matches the first multiplier, which showGifts marks as selected.
        selectedCountIndex = 0;
        return new GiftDialogFragment();
    }

    /** The party seats chosen as receivers (GiftGroupAdapter and its row clicks report them). */
    public void onUsersSelected(List<SeatState> users) {
        // Replaces the list rather than appending to it, so the receivers mirror the adapter's
        // latest report.
        giftSelectedUserLists.clear();
        giftSelectedUserLists.addAll(users);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_dialog, container, false);
        // A sheet opened without a user keeps any hostUser already set on the base.
        if (user != null) {
            hostUser = user;
        }
        isMultiUser = multiSelect;
        diamondText = view.findViewById(R.id.giftDiamondTxt);
        sendButton = view.findViewById(R.id.giftSendBtn);
        progressView = view.findViewById(R.id.giftSendProgress);
        loadingView = view.findViewById(R.id.giftLoading);
        coinButton = view.findViewById(R.id.giftCoinBtn);
        tabLayout = view.findViewById(R.id.giftTabLayout);
        viewPager = view.findViewById(R.id.giftViewPager);
        // Reads the stored "diamond" value now that diamondText exists; before this point
        // showBalance does nothing.
        showBalance();
        view.findViewById(R.id.giftRechargeBtn).setOnClickListener(new PlanDialogClickListener(this));
        sendButton.setOnClickListener(new SendGiftClickListener(this));
        coinButton.setOnClickListener(v -> toggleCoinPicker());

        View userLayout = view.findViewById(R.id.giftUserLayout);
        // selectedUserLists is set by the caller. The seat row appears only in a party with at
        // least one seat.
        if (fromParty && selectedUserLists != null && !selectedUserLists.isEmpty()) {
            userLayout.setVisibility(View.VISIBLE);
            RecyclerView userRecycler = view.findViewById(R.id.giftUserRecycler);
            userRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            giftUserAdapter = new GiftGroupAdapter(getContext(), selectedUserLists, this, prefManager.getString("user_id"));
            userRecycler.setAdapter(giftUserAdapter);
            // The first seat starts highlighted by the adapter, so it starts as the receiver too.
            giftSelectedUserLists.clear();
            giftSelectedUserLists.add(selectedUserLists.get(0));
            SwitchView allSwitch = view.findViewById(R.id.giftAllSwitch);
            allSwitch.setOnToggledListener(new UserSwitchListener(this));
        } else {
            userLayout.setVisibility(View.GONE);
        }

        View pkLayout = view.findViewById(R.id.giftPkLayout);
        pkLeftTab = view.findViewById(R.id.giftPkLeftTab);
        pkRightTab = view.findViewById(R.id.giftPkRightTab);
        // The PK row needs both the PK flag and an opponent.
        if (isPk && pkUser != null) {
            pkLayout.setVisibility(View.VISIBLE);
            // Falls back to an empty label when no host was given.
            pkLeftTab.setText(hostUser != null ? hostUser.getName() : "");
            pkRightTab.setText(pkUser.getName());
            // Each tab toggles on its own, so both, one or neither receiver can be selected. The
            // left tab starts selected and the right one does not.
            pkLeftTab.setOnClickListener(v -> {
                leftTabSelect = !leftTabSelect;
                showPkTabs();
            });
            pkRightTab.setOnClickListener(v -> {
                rightTabSelect = !rightTabSelect;
                showPkTabs();
            });
            // Applies the starting selection before any tap.
            showPkTabs();
        } else {
            pkLayout.setVisibility(View.GONE);
        }

        // Hooks send replies to the send button and progress view found above, which the reply
        // handlers restore.
        observeGiftResult();
        // The request starts each time the view is created, so a recreated view fetches the
        // catalogue again.
        loadGifts();
        return view;
    }

    public void showPkTabs() {
        pkLeftTab.setSelected(leftTabSelect);
        pkLeftTab.setAlpha(leftTabSelect ? 1f : 0.5f);
        pkRightTab.setSelected(rightTabSelect);
        pkRightTab.setAlpha(rightTabSelect ? 1f : 0.5f);
    }

    /** Fetches the catalogue from gift/gift.php; each category becomes a page. */
    public void loadGifts() {
        // Stays visible until either callback hides it.
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getRetrofitSecondary().create(API.class).getGiftsData().enqueue(new Callback<GiftModel>() {
            @Override
            public void onResponse(@NonNull Call<GiftModel> call, @NonNull Response<GiftModel> response) {
                // The reply can arrive after the view is gone. Returning early avoids touching the
                // views of a destroyed sheet.
                if (getView() == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                GiftModel model = response.body();
                // A missing body, a false status or a missing tab list all count as failure and
                // leave the pages empty.
                if (model == null || !model.isStatus() || model.getTab() == null) {
                    Toast.makeText(context, "Gifts could not be loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                showGifts(model);
            }

            @Override
            public void onFailure(@NonNull Call<GiftModel> call, @NonNull Throwable t) {
                if (getView() == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                Toast.makeText(context, "Gifts could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showGifts(GiftModel model) {
        // Clearing coins also clears giftCountList, since they are the same list.
        coins.clear();
        List<Integer> counts = model.getGroupgift();
        // Without groupgift values the sheet still offers a single x1 multiplier. For example,
        // groupgift [1, 10, 99] yields three entries, and only "1" is selected.
        if (counts == null || counts.isEmpty()) {
            coins.add(new CoinSelectionModel("1", true));
        } else {
            for (int i = 0; i < counts.size(); i++) {
                coins.add(new CoinSelectionModel(String.valueOf(counts.get(i)), i == 0));
            }
        }
        // Resets the choice to the first entry, so a reload discards an earlier pick.
        selectedCountIndex = 0;
        // This is the same global that GiftTabFragment.updateSelectedCoin sets before redrawing
        // its grid.
        AppConstants.selectedPlanType = coins.get(0).getName();
        showSelectedCoin();

        // tabs is rebuilt on each load. titles is local and captured by the pager adapter below,
        // and both lists are filled in one loop, so they stay aligned by index.
        tabs.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < model.getTab().size(); i++) {
            GiftModel.Tab tab = model.getTab().get(i);
            titles.add(tab.getCategoryName());
            tabs.add(GiftTabs.newInstance(tab.getCategoryItem(), i, this));
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible category resumed. getItem
        // returns the GiftTabs instances held in tabs rather than creating new ones.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager builds the tab strip from getPageTitle, so each tab shows its
        // category name.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onGiftSelected(int tabPosition, int parentPosition, int childPosition, boolean swipe, GiftModel.Tab.CategoryItem categoryItem) {
        // The indices are stored before the null check, so a null item still records its position
        // while clearing selectedGift.
        selectedTabIndex = tabPosition;
        selectedGroupIndex = parentPosition;
        selectedItemIndex = childPosition;
        selectedGift = categoryItem;
        if (categoryItem == null) {
            return;
        }
        // In the tapped category, every page except the tapped one drops its selection. Other
        // categories pass -1 and clear all their pages, so only the tapped page keeps a selection.
        for (GiftTabs tab : tabs) {
            tab.clearSelection(tab.tabIndex == tabPosition ? parentPosition : -1);
        }
    }

    public void showSelectedCoin() {
        // Skips when the button is not inflated yet or the index is past the list, as before the
        // catalogue arrives. With coins "1" and "10" and index 1, the button reads "x10".
        if (coinButton != null && !coins.isEmpty() && selectedCountIndex < coins.size()) {
            coinButton.setText("x" + coins.get(selectedCountIndex).getName());
        }
    }

    public void toggleCoinPicker() {
        // isAdded tells whether the picker is on screen. A tap while it is shown closes it;
        // otherwise a new picker replaces whatever is in giftCoinContainer.
        if (coinPicker != null && coinPicker.isAdded()) {
            hideCoinPicker();
        } else if (!coins.isEmpty()) {
            coinPicker = CoinPickerFragment.newInstance(this);
            // commitAllowingStateLoss lets the transaction run even after the state is saved, at
            // the cost of this change being lost if the sheet is restored.
            getChildFragmentManager().beginTransaction().replace(R.id.giftCoinContainer, coinPicker).commitAllowingStateLoss();
        }
    }

    public void hideCoinPicker() {
        if (coinPicker != null && coinPicker.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(coinPicker).commitAllowingStateLoss();
        }
        // Cleared even when the picker was never added, so the next toggle always opens a new one.
        coinPicker = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The room hears about the closing only while it is still the registered listener.
        if (giftListener != null) {
            giftListener.onGiftDismiss();
        }
    }
}
