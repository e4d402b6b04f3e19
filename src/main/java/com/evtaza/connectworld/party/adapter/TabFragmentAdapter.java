/*
 * Serves ViewPager2 pages from a fragment list that the caller fills after construction. The page
 * count is the size of that list, and each page is the stored fragment instance at its position.
 * titles is kept as a parallel list that this class never reads.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentStateAdapter{

        public final Context context;
        /**
         * Fragments must be added, and the adapter notified, before the pager requests pages.
         * createFragment indexes this list directly, so every position must exist.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabFragmentAdapter(FragmentActivity fragmentActivity, Context context, int tabCount) {
            super(fragmentActivity);
            this.context = context;
        }

        @NonNull @Override public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
