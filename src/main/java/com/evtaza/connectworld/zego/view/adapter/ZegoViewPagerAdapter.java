/*
 * Supplies a ViewPager2 with one live-view fragment page for each entry in the given string list,
 * whose contents are never read here, only its size. Each created fragment is recorded by page
 * position in mPageReferenceMap so callers can fetch it later with getFragment. currentposition is
 * only stored here, for outside code to read.
 */
package com.evtaza.connectworld.zego.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZegoViewPagerAdapter extends FragmentStateAdapter {
    private final Context context;
    private List<String> stringList = new ArrayList<>();

    /**
     * Keyed by page position; when a page is created again for the same position, the new fragment
     * replaces the older entry.
     */
    public HashMap<Integer, ZegoLiveViewPagerFragment> mPageReferenceMap;
    public int currentposition;

    public ZegoViewPagerAdapter(FragmentActivity fragment, Context context, List<String> stringList) {
        super(fragment);
        this.context = context;
        this.stringList = stringList;
        mPageReferenceMap = new HashMap<>();

    }

    public void CurrentPosition(int currentposition) {
        this.currentposition = currentposition;
    }

    @Override
    public Fragment createFragment(int position) {
        ZegoLiveViewPagerFragment fragment = null;
        if (position <= getItemCount()) {
            fragment = new ZegoLiveViewPagerFragment();
            mPageReferenceMap.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * Returns null for any position whose page has not been created yet.
     */
    public ZegoLiveViewPagerFragment getFragment(int key) {
        return mPageReferenceMap.get(key);
    }
}
