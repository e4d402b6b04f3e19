/*
 * Builds the popular screen: a TabLayout above a ViewPager2, with one PopularFragment page per
 * title in AppConstants.stringListV. onCreateView looks up each required view and creates the
 * tabs, then fills PopularPagerAdapter with template pages whose "popular" argument is the tab
 * title. Each tab gets a custom view, and two listeners keep the tab and the page in step.
 * styleTab and highlightTab share the tabTextView and tabContainer fields: each call points them
 * at the tab it styles. Selecting a tab first resets every tab to its unselected look, then
 * highlights the chosen one.
 */
package com.evtaza.connectworld.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.TabbedPagerBinding;
import com.evtaza.connectworld.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PopularTabsFragment extends BaseFragment {

    /**
     * Set only once onCreateView has found all four required views.
     */
    public TabbedPagerBinding binding;
    public PopularPagerAdapter adapter;
    public List<String> tabTitles;

    /**
     * tabTextView and tabContainer are overwritten on every styleTab or highlightTab call, so they
     * always hold the last tab that was styled.
     */
    public AppCompatTextView tabTextView;
    public LinearLayoutCompat tabContainer;

    public PopularTabsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // i tracks the ID looked up most recently. If a lookup returns null, the code falls
        // through to the exception at the end, which names that ID.
        View tempView = getLayoutInflater().inflate(R.layout.fragment_popular_main, null, false);
        int i = R.id.appbar;
        AppBarLayout appBarLayout = tempView.findViewById(i);
        if (appBarLayout != null) {
            // The inflated root is a CoordinatorLayout and is passed twice: once as the root and
            // once as coordinatorRoot.
            final CoordinatorLayout coordinatorRoot = (CoordinatorLayout) tempView;
            i = R.id.pager;
            final ViewPager2 viewPager = tempView.findViewById(i);
            if (viewPager != null) {
                i = R.id.tabLayout;
                final TabLayout tabLayout = tempView.findViewById(i);
                if (tabLayout != null) {
                    i = R.id.toolBar;
                    final Toolbar toolBar = tempView.findViewById(i);
                    if (toolBar != null) {
                        binding = new TabbedPagerBinding(coordinatorRoot, appBarLayout,coordinatorRoot,viewPager, tabLayout,toolBar);

                        tabTitles = new ArrayList<>();
                        // Titles are copied into a new list, so the tab order matches
                        // AppConstants.stringListV at creation time.
                        tabTitles.addAll(AppConstants.stringListV);

                        // TabLayout selects the first tab added on its own; this happens before
                        // the listener below exists, so no callback runs for it.
                        for (int k = 0; k < tabTitles.size(); k++) {
                            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles.get(k)));
                        }

                        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                        if (binding.viewPager != null) {
                            adapter = new PopularPagerAdapter(getActivity(), getActivity(), binding.tabLayout.getTabCount());
                            // Builds one template PopularFragment per title, with the title under
                            // "popular". createFragment copies these arguments when the pager
                            // needs the page.
                            for(int k = 0; k < tabTitles.size(); k++){
                                String title = tabTitles.get(k);
                                Bundle bun = new Bundle();
                                bun.putString("popular", tabTitles.get(k));
                                Fragment allCallFragment = new PopularFragment();
                                allCallFragment.setArguments(bun);
                                adapter.fragments.add(allCallFragment);
                                adapter.titles.add(title);
                            }
                            binding.viewPager.setAdapter(adapter);
                            // With saving disabled, ViewPager2 keeps no saved state for its pages
                            // across a re-creation.
                            binding.viewPager.setSaveEnabled(false);

                            // Each tab gets a view inflated from popular_tab_select_item_lyt with
                            // the title set, because styleTab and highlightTab look up
                            // tab_textView and popularTab in this custom view.
                            for (int k = 0; k < binding.tabLayout.getTabCount(); k++) {
                                TabLayout.Tab tab = binding.tabLayout.getTabAt(k);
                                View itemView = LayoutInflater.from(adapter.context).inflate(R.layout.popular_tab_select_item_lyt, null);
                                TextView textView = (AppCompatTextView) itemView.findViewById(R.id.tab_textView);
                                LinearLayoutCompat popularTab = itemView.findViewById(R.id.popularTab);
                                textView.setText(adapter.titles.get(k));
                                tab.setCustomView(itemView);
                            }
                        }

                        // Set the tab listeners
                        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                for(int k = 0; k < binding.tabLayout.getTabCount(); k++){
                                    styleTab(k);
                                }
                                highlightTab(tab.getPosition());
                                binding.viewPager.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                        // A swipe selects the matching tab, and the tab listener then restyles the
                        // tabs and sets the same pager position.
                        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                super.onPageScrollStateChanged(state);
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                            }

                            @Override
                            public void onPageSelected(int position) {
                                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
                            }

                        });

                        // Gives the tabs their first look by hand, since the listener did not run
                        // for the first tab: all are unselected, then tab 0 is highlighted.
                        for (int k = 0; k < binding.tabLayout.getTabCount(); k++) {
                            styleTab(k);
                        }

                        int selectPosition = 0;
                        highlightTab(selectPosition);

                        helper.attachViewPager(binding.viewPager);

                        return binding.coordinatorRoot;
                    }
                }
            }
        }
        // i is the ID of the lookup that failed, and the exception text names it by resource name.
        String missingId = tempView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gives the tab at position the unselected drawable plus a per-position tint. Position 0 and 3
     * use blue, 1 pink_popular, 2 violet_popular, 4 orangedarks and 5 gray. Any other position
     * leaves iconTint null, which clears the background tint and keeps the text color as it was.
     * The tab must exist and have its custom view, or getCustomView() throws.
     */
    public final void styleTab(int position){
        tabTextView = binding.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_textView);
        tabContainer = binding.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.popularTab);

        int defaultColor = 0;
        tabContainer.setBackgroundColor(defaultColor);
        tabContainer.setBackgroundResource(R.drawable.popular_tab_unselect);
        ColorStateList iconTint = null;
        if(position == 0){
            iconTint = new ColorStateList(new int[][] {new int[] { activity.getResources().getColor(R.color.white) }}, new int[] {activity.getResources().getColor(R.color.blue)});

        }
        if(position == 1){
            iconTint = new ColorStateList(new int[][] {new int[] { activity.getResources().getColor(R.color.white) }}, new int[] {activity.getResources().getColor(R.color.pink_popular)});

        }
        if(position == 2){
            iconTint = new ColorStateList(new int[][] {new int[] { activity.getResources().getColor(R.color.white) }}, new int[] {activity.getResources().getColor(R.color.violet_popular)});

        }
        if(position == 3){
            iconTint = new ColorStateList(new int[][] {new int[] { activity.getResources().getColor(R.color.white) }}, new int[] {activity.getResources().getColor(R.color.blue)});

        }

        if(position == 4){
            iconTint = new ColorStateList(new int[][] {new int[] { activity.getResources().getColor(R.color.white) }}, new int[] {activity.getResources().getColor(R.color.orangedarks)});

        }

        if(position == 5){
            iconTint = new ColorStateList(new int[][] {new int[] { activity.getResources().getColor(R.color.white) }}, new int[] {activity.getResources().getColor(R.color.gray)});

        }

        // The tint is applied even when null; the text color changes only when a tint was built.
        tabContainer.setBackgroundTintList(iconTint);
        if (iconTint != null) {
            tabTextView.setTextColor(iconTint);
        }
    }

    /**
     * Gives the tab at position the selected drawable and white text. A position with no tab is
     * skipped, leaving the shared fields as they were.
     */
    public final void highlightTab(int position) {

        Log.e("position", String.valueOf(position));

        if(binding.tabLayout.getTabAt(position) != null) {
            tabContainer = Objects.requireNonNull(binding.tabLayout.getTabAt(position)).getCustomView().findViewById(R.id.popularTab);
            tabTextView = Objects.requireNonNull(binding.tabLayout.getTabAt(position)).getCustomView().findViewById(R.id.tab_textView);

            tabContainer.setBackgroundResource(R.drawable.popular_tab_select);
            tabTextView.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter is posted to the current thread's looper, so it runs only after
        // this method and super.onDestroyView have returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                binding.viewPager.setAdapter(null);
            }
        });

        super.onDestroyView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Records a session event under the key "pop" each time the screen resumes.
        Utils.trackSessionEvent("pop",sharedPrefs);
    }

    /**
     * Holds the template pages and titles in step, one entry each per tab. The page count comes
     * from the fragments list, not from the tabCount argument.
     */
    public class PopularPagerAdapter extends FragmentStateAdapter {

        public final Context context;
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public PopularPagerAdapter(@NonNull FragmentActivity fragmentActivity, Context context, int tabCount) {
            super(fragmentActivity);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Builds a new page each time, with a copy of the prebuilt page's arguments.
            Fragment fragment = new PopularFragment();
            // FragmentStateAdapter can call this again for a position whose page it destroyed
            // earlier, so each call builds a new instance rather than handing out the stored
            // template.
            fragment.setArguments(new Bundle(fragments.get(position).getArguments()));
            return fragment;
        }
    }
}
