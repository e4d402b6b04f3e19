/*
 * Supplies ViewPager2 with one PartyViewFragment for each title in the given list, and remembers
 * each fragment it creates by position. getItemCount sets how many pages exist, and createFragment
 * makes a page when ViewPager2 asks for one. getFragment lets callers reach the fragment at a
 * position afterwards.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evtaza.connectworld.party.fragment.PartyViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PartyViewPagerAdapter extends FragmentStateAdapter {

    public List<String> fragmentTitles = new ArrayList<>();
    /**
     * Maps position to fragment; a page recreated at the same position replaces the earlier entry.
     */
    public HashMap<Integer, PartyViewFragment> fragments;

    public PartyViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, Context context, List<String> stringList) {
        super(fragmentActivity);
        this.fragmentTitles = stringList;
        fragments = new HashMap<>();
        Log.e("Check_Party9089080rdter", "Adapter PartyViewPagerAdapter stringList : " + fragmentTitles);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        PartyViewFragment fragment =null;
        Log.e("Check_Party9089080rdter", "PartyViewPagerAdapter createFragment position : "+position+" getItemCount() : "+getItemCount());
        if (position <= getItemCount()){
            fragment = new PartyViewFragment();
            fragments.put(position,fragment);
        }
        return (fragment);
    }

    public PartyViewFragment getFragment(int position){
        // Returns null for a position whose fragment has not yet been created through
        // createFragment.
        return fragments.get(position);
    }
    @Override
    public int getItemCount() {
        return fragmentTitles.size();
    }
}
