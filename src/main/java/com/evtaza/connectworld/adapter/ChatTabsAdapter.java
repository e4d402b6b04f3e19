/*
 * Supplies ViewPager2 pages and tab header views from two parallel lists filled by addFragment.
 * The pager reads the page count from the fragment list. createFragment builds a fresh fragment of
 * each stored page's class instead of handing out the stored instance. getTabView inflates a
 * header showing the title stored at the same index.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.milky.lite.R;

import java.util.ArrayList;

public class ChatTabsAdapter extends FragmentStateAdapter {
    public final Context context;
    /**
     * fragmentList and titleList are parallel: getTabView(position) needs a title at each
     * fragment index.
     */
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final ArrayList<String> titleList = new ArrayList<>();

    public ChatTabsAdapter(FragmentActivity fragmentActivity, Context context, int textResId) {
        super(fragmentActivity);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.fragmentList.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Builds a new page each time, of the prebuilt page's class and with a copy of its arguments.
        Fragment prebuilt = this.fragmentList.get(position);
        // FragmentFactory creates the instance by class name, so each page class needs a public
        // no-argument constructor; field state in the prebuilt instance is not carried over, only
        // its arguments.
        Fragment fragment = new FragmentFactory().instantiate(prebuilt.getClass().getClassLoader(), prebuilt.getClass().getName());
        // Copying the Bundle keeps the new page from sharing its argument map with the prebuilt
        // one; a page without arguments gets null.
        fragment.setArguments(prebuilt.getArguments() == null ? null : new Bundle(prebuilt.getArguments()));
        return fragment;
    }

    /** Adds a page and its tab title. */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the view comes back detached and the caller attaches it to
        // its tab.
        View customTabview = LayoutInflater.from(this.context).inflate(R.layout.tab_selected_item_layout, (ViewGroup) null);
        ((AppCompatTextView) customTabview.findViewById(R.id.tab_textView)).setText(this.titleList.get(position));
        return customTabview;
    }
}
