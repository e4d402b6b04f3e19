package com.evtaza.connectworld.gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.connectworld.gift.listner.GiftSelectListener;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.milky.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift category of the gift sheet: its gifts in pages of PAGE_SIZE (GiftTabFragment, the
 * page's index as sub-tab), swiped sideways, with a strip of blank tabs that marks the page shown.
 * selectedTab follows that page.
 */
public class GiftTabs extends Fragment {
    public static final int PAGE_SIZE = 8;
    public static int selectedTab;

    public final List<GiftTabFragment> pages = new ArrayList<>();
    public int tabIndex;

    public static GiftTabs newInstance(List<GiftModel.Tab.CategoryItem> gifts, int tabIndex, GiftSelectListener selectListener) {
        GiftTabs tabs = new GiftTabs();
        tabs.tabIndex = tabIndex;
        List<GiftModel.Tab.CategoryItem> all = gifts == null ? new ArrayList<>() : gifts;
        for (int start = 0; start == 0 || start < all.size(); start += PAGE_SIZE) {
            List<GiftModel.Tab.CategoryItem> page = new ArrayList<>(all.subList(start, Math.min(all.size(), start + PAGE_SIZE)));
            tabs.pages.add(GiftTabFragment.newInstance(page, tabIndex, start / PAGE_SIZE, selectListener));
        }
        return tabs;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_tabs, container, false);
        ViewPager2 pager = view.findViewById(R.id.giftPager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        pager.registerOnPageChangeCallback(new PageTracker());
        TabLayout pageTabs = view.findViewById(R.id.giftPageTabs);
        new TabLayoutMediator(pageTabs, pager, BlankTabConfigurator.instance).attach();
        return view;
    }

    /** The count multiplier changed: selected gifts show it next to their price. */
    public void updateSelectedCoin(String coin) {
        for (GiftTabFragment page : pages) {
            page.updateSelectedCoin(coin);
        }
    }

    /** A gift of another page was chosen: every page but keptPage (-1: none) drops its selection. */
    public void clearSelection(int keptPage) {
        for (GiftTabFragment page : pages) {
            if (page.subTabIndex != keptPage) {
                page.clearSelection();
            }
        }
    }

    /** Keeps selectedTab on the page the user is looking at. */
    public static class PageTracker extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
            selectedTab = position;
        }
    }
}
