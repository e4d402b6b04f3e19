/*
 * Refreshes the top-three ranking header of the chat user list fragment from its conversations
 * list. When the list has entries, it shows the rank section, sorts the list with
 * CaseInsensitiveComparator and reverses it. It then fills the first, second and third slots with
 * a status tint, a Glide-loaded image, a name and a diamond count, for as many entries as exist.
 * An empty list hides the rank section and shows the empty view; a null list leaves the views
 * unchanged.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;
import com.bumptech.glide.Glide;

import java.util.Collections;

public final class ChatListUpdateRunnable implements Runnable {
    public final ChatUserListFragment fragment;

    public ChatListUpdateRunnable(ChatUserListFragment chatUserListFragment) {
        this.fragment = chatUserListFragment;
    }

    @Override
    public final void run() {
        if (fragment.conversations != null) {
            if (fragment.conversations.size() > 0) {
                fragment.binding.topRankLayout.setVisibility(View.VISIBLE);
                fragment.binding.rankListLayout.setClickable(true);
                fragment.binding.emptyView.setVisibility(View.GONE);
                fragment.binding.rankListLayout.setVisibility(View.VISIBLE);
                fragment.binding.loadingView.setVisibility(View.GONE);
                // Sorting and then reversing puts the comparator's greatest element at index 0;
                // this changes the fragment's shared list in place.
                Collections.sort(fragment.conversations, new CaseInsensitiveComparator(fragment));
                Collections.reverse(fragment.conversations);
                fragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                fragment.binding.firstRankLayout.setClickable(true);
                // The second and third slots start hidden so that a one-entry list shows only the
                // first slot; the later size checks reveal them.
                fragment.binding.secondRankLayout.setVisibility(View.GONE);
                fragment.binding.thirdRankLayout.setVisibility(View.GONE);
                // Index 0 is in range here because the outer branch requires a size above 0.
                fragment.setStatusTint(fragment.conversations.get(0).status, fragment.binding.firstStatusView);
                Glide.with(fragment.activity).load(fragment.conversations.get(0).profileImage).into(fragment.binding.firstProfileImage);
                fragment.binding.firstNameText.setText(fragment.conversations.get(0).name);
                // A null diamonds value falls back to the text "0 Diamond"; otherwise the text
                // reads, for example, "120 Diamonds".
                if (fragment.conversations.get(0).diamonds != null) {
                    fragment.binding.firstDiamondText.setText(String.format("%s Diamonds", new Object[]{fragment.conversations.get(0).diamonds}));
                } else {
                    fragment.binding.firstDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                }
                // With two entries, the second slot is revealed and the third stays hidden; a
                // third entry is handled by the next check, which also sets the first two slots'
                // visibility again.
                if (fragment.conversations.size() > 1) {
                    fragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                    fragment.binding.secondRankLayout.setVisibility(View.VISIBLE);
                    fragment.binding.thirdRankLayout.setVisibility(View.GONE);
                    fragment.binding.firstRankLayout.setClickable(true);
                    fragment.binding.secondRankLayout.setClickable(true);
                    fragment.setStatusTint(fragment.conversations.get(1).status, fragment.binding.secondStatusView);
                    Glide.with(fragment.activity).load(fragment.conversations.get(1).profileImage).into(fragment.binding.secondProfileImage);
                    fragment.binding.secondNameText.setText(fragment.conversations.get(1).name);
                    if (fragment.conversations.get(1).diamonds != null) {
                        fragment.binding.secondDiamondText.setText(String.format("%s Diamonds", new Object[]{fragment.conversations.get(1).diamonds}));
                    } else {
                        fragment.binding.secondDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                    }
                }
                // Three or more entries show all three slots, and entries past index 2 are not
                // shown here. Example: five conversations fill the slots from indices 0, 1 and 2
                // only.
                if (fragment.conversations.size() > 2) {
                    fragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                    fragment.binding.secondRankLayout.setVisibility(View.VISIBLE);
                    fragment.binding.thirdRankLayout.setVisibility(View.VISIBLE);
                    fragment.binding.firstRankLayout.setClickable(true);
                    fragment.binding.secondRankLayout.setClickable(true);
                    fragment.binding.thirdRankLayout.setClickable(true);
                    fragment.setStatusTint(fragment.conversations.get(2).status, fragment.binding.thirdStatusView);
                    Glide.with(fragment.activity).load(fragment.conversations.get(2).profileImage).into(fragment.binding.thirdProfileImage);
                    fragment.binding.thirdNameText.setText(fragment.conversations.get(2).name);
                    if (fragment.conversations.get(2).diamonds != null) {
                        fragment.binding.thirdDiamondText.setText(String.format("%s Diamonds", new Object[]{fragment.conversations.get(2).diamonds}));
                    } else {
                        fragment.binding.thirdDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                    }
                }
            } else {
                // An empty list hides both rank layouts and makes the rank list unclickable,
                // leaving only the empty view.
                fragment.binding.topRankLayout.setVisibility(View.GONE);
                fragment.binding.rankListLayout.setClickable(false);
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
                fragment.binding.loadingView.setVisibility(View.GONE);
                fragment.binding.rankListLayout.setVisibility(View.GONE);
            }
        }
    }
}
