/*
 * Shows two tabs, Following and Followers, each backed by a FirebaseUsersFragment page in a
 * ViewPager2. Tab and page selection are kept in step both ways: choosing a tab restyles every tab
 * and moves the pager, and a page change selects the matching tab. Tab custom views come from
 * ChatTabsAdapter.getTabView and must be set before unselectTab or highlightTab runs, because both
 * read tab_textView from those views.
 */
package com.evtaza.connectworld.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.adapter.ChatTabsAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FollowTabsFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ChatTabsAdapter pagerAdapter;
    public AppCompatTextView tabTextView;
    public List<String> tabTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followed, container, false);

        // Each title's index is also its tab position and its page position.
        tabTitles = new ArrayList<>();
        tabTitles.add(0, "Following");
        tabTitles.add(1, "Followers");

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.pager);

        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        if (viewPager != null) {
            pagerAdapter = new ChatTabsAdapter(getActivity(), getActivity(), tabLayout.getTabCount());
            for (int i = 0; i < tabTitles.size(); i++) {
                // FollowType is static and is set to each title in turn, so after the loop it
                // holds "Followers". Each page gets its own title through its "follow" argument.
                FirebaseUsersFragment.FollowType = tabTitles.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("follow", FirebaseUsersFragment.FollowType);
                FirebaseUsersFragment firebaseUserFragment = new FirebaseUsersFragment();
                firebaseUserFragment.setArguments(bundle);
                pagerAdapter.addFragment(firebaseUserFragment, tabTitles.get(i));
            }
            viewPager.setAdapter(pagerAdapter);
            // With saving disabled, ViewPager2 does not save or restore its state, so the pages
            // come from the adapter built in this method.
            viewPager.setSaveEnabled(false);

            // Custom views are required, because unselectTab and highlightTab look up tab_textView
            // inside them.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab is reset to the unselected style first, so exactly one tab is
                // highlighted after any selection.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    unselectTab(i);
                }
                highlightTab(tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, which runs onTabSelected to restyle the tabs;
                // selecting the tab that is already selected goes to the empty onTabReselected.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            unselectTab(i);
        }
        // tabTitles holds only strings, so indexOf(0) finds no match and returns -1. The fallback
        // then opens position 0, "Following".
        int defaultTabIndex = new ArrayList<>(tabTitles).indexOf(0);
        int tabPosition = defaultTabIndex != -1 ? defaultTabIndex : 0;
        tabLayout.selectTab(tabLayout.getTabAt(tabPosition));
        viewPager.setCurrentItem(tabPosition);
        highlightTab(tabPosition);
        helper.attachViewPager(viewPager);
        return view;
    }

    // Method to unselect a tab
    public final void unselectTab(int position) {
        // Each call overwrites tabTextView, so the field only holds the text view of the last tab
        // styled.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        View customView = tab.getCustomView();
        tabTextView = customView.findViewById(R.id.tab_textView);
        tabTextView.setTextAppearance(getActivity(), R.style.CustomLanguageTablayout_unselected_item);// Default appearance
    }

    // Method to highlight a specific tab
    public final void highlightTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        View customView = tab.getCustomView();
        tabTextView = customView.findViewById(R.id.tab_textView);
        tabTextView.setTextAppearance(getActivity(), R.style.CustomLanguageTablayout_selected_item); // Highlighted appearance
    }
    @Override
    public void onDestroyView() {
        // The adapter is removed on a later turn of this thread's message loop, after
        // super.onDestroyView() has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(null);
            }
        });
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the "flw" session event every time the fragment resumes.
        Utils.trackSessionEvent("flw",sharedPrefs);
    }
}
