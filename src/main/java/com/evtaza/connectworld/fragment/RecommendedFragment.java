/*
 * Builds a language tab bar over a ViewPager2, with one LanguageFragment per language and "All"
 * first, and keeps tabs and pages in step. A tab tap restyles every tab and moves the pager. A
 * pager swipe selects the matching tab, which runs the same tab listener. On creation the tab for
 * the saved "language" preference is selected, or "All" when that value is not in the list.
 */
package com.evtaza.connectworld.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.adapter.ChatTabsAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecommendedFragment extends BaseFragment {

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ChatTabsAdapter pagerAdapter;
    public List<String> languages;
    public AppCompatTextView tabTextView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommanded, container,false);
        languages = new ArrayList<>();
        languages.add(0,"All");
        // "All" sits at index 0, so tab i, page i and languages.get(i) always refer to the same
        // language.
        languages.addAll(AppConstants.languageList);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.pager);
        for(int i=0; i<languages.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(languages.get(i)));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        if (viewPager != null) {
            // Tabs were added just above, so the tab count equals languages.size().
            pagerAdapter = new ChatTabsAdapter(getActivity(),getActivity(),tabLayout.getTabCount());
            for(int i=0; i<languages.size(); i++){
                Bundle args = new Bundle();
                // Each page receives its language through arguments, so a recreated fragment still
                // knows it.
                args.putString("language", languages.get(i));
                Fragment fragment = new LanguageFragment();
                fragment.setArguments(args);
                pagerAdapter.fragmentList.add(fragment);
                pagerAdapter.titleList.add(languages.get(i));
            }
            viewPager.setAdapter(pagerAdapter);
            // Turns off the pager's saved state, so after recreation the preference-based
            // selection below picks the page.
            viewPager.setSaveEnabled(false);
            for (int i = 0; i < tabLayout.getTabCount(); i++)
                tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resets every tab before highlighting the chosen one, so only one tab keeps the
                // selected style.
                for (int i=0; i< tabLayout.getTabCount(); i++)
                    styleUnselectedTab(i);
                styleSelectedTab(tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //listen to ViewPager2 Swipe
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab runs onTabSelected, which restyles the tabs and sets the pager
                // to this same position.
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

        //styling selected tab and unselected tab
        for (int i = 0; i< tabLayout.getTabCount(); i++)
            styleUnselectedTab(i);

        ArrayList<String> list = new ArrayList<>(languages);
        // A saved value missing from the list gives -1, which falls back to the "All" tab at 0.
        // With nothing saved, "Hindi" is looked up.
        int position = list.indexOf(sharedPrefs.getString("language","Hindi"));
        if(position==-1){
            position=0;
        }
        tabLayout.selectTab(tabLayout.getTabAt(position));
        viewPager.setCurrentItem(position);
        // Styled directly as well, because TabLayout auto-selects the first tab when it is added.
        // Selecting position 0 again therefore reports a reselect, not onTabSelected.
        styleSelectedTab(position);

        this.helper.attachViewPager(viewPager);
        return view;
    }

    public final void styleUnselectedTab(int pos) {
        // The cast expects the custom view from getTabView to contain an AppCompatTextView with id
        // tab_textView.
        tabTextView = (AppCompatTextView) tabLayout.getTabAt(pos).getCustomView().findViewById(R.id.tab_textView);
        tabTextView.setTextAppearance(getActivity(), R.style.CustomLanguageTablayout_unselected_item);
    }

    public final void styleSelectedTab(int pos) {
        tabTextView = (AppCompatTextView) tabLayout.getTabAt(pos).getCustomView().findViewById(R.id.tab_textView);
        tabTextView.setTextAppearance(getActivity(), R.style.CustomLanguageTablayout_selected_item);
    }

    @Override
    public void onDestroyView() {
        // A Handler created here posts to the current thread's looper. The adapter is cleared on a
        // later loop pass, after super.onDestroyView has returned.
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
        Utils.trackSessionEvent("rmd", sharedPrefs);

    }
}
