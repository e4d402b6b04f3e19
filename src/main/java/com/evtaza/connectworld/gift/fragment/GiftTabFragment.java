package com.evtaza.connectworld.gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.gift.adapter.GiftAdapter;
import com.evtaza.connectworld.gift.listner.GiftSelectListener;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.milky.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a gift category (GiftTabs): a grid of its gifts. A tap selects one gift (only one
 * per page) and reports it with this page's tab and sub-tab index.
 */
public class GiftTabFragment extends Fragment {
    public static final int COLUMNS = 4;

    public List<GiftModel.Tab.CategoryItem> categories = new ArrayList<>();
    public GiftSelectListener selectListener;
    public int tabIndex;
    public int subTabIndex;
    public GiftAdapter adapter;

    public static GiftTabFragment newInstance(List<GiftModel.Tab.CategoryItem> categories, int tabIndex, int subTabIndex,
                                              GiftSelectListener selectListener) {
        GiftTabFragment fragment = new GiftTabFragment();
        if (categories != null) {
            fragment.categories = categories;
        }
        fragment.tabIndex = tabIndex;
        fragment.subTabIndex = subTabIndex;
        fragment.selectListener = selectListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_tab, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.giftRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        adapter = new GiftAdapter(categories, new GiftTabListener(this));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** The count multiplier changed: selected gifts show it next to their price. */
    public void updateSelectedCoin(String coin) {
        AppConstants.selectedPlanType = coin;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Another page's gift was chosen: this page drops its selection. */
    public void clearSelection() {
        for (GiftModel.Tab.CategoryItem item : categories) {
            item.setSelected(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The GiftAdapter's listener: leads a gift tap back to the page that holds it. */
    public static class GiftTabListener implements GiftAdapter.GiftAdapterListener {
        public final GiftTabFragment fragment;

        public GiftTabListener(GiftTabFragment fragment) {
            this.fragment = fragment;
        }
    }
}
