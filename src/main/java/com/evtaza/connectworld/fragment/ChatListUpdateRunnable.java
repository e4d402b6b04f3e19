package com.evtaza.connectworld.fragment;

import android.view.View;
import com.bumptech.glide.Glide;

import java.util.Collections;

/**
 * Rebuilds the top-three header from the fragment's conversations list, or switches to the empty
 * view.
 */
public final class ChatListUpdateRunnable implements Runnable {
    public final ChatUserListFragment fragment;

    public ChatListUpdateRunnable(ChatUserListFragment chatUserListFragment) {
        this.fragment = chatUserListFragment;
    }

    @Override
    public final void run() {
        // A null list changes nothing, so the loading view stays as it is. Only an empty list
        // shows the empty view.
        if (this.fragment.conversations != null) {
            if (this.fragment.conversations.size() > 0) {
                this.fragment.binding.topRankLayout.setVisibility(View.VISIBLE);
                this.fragment.binding.rankListLayout.setClickable(true);
                this.fragment.binding.emptyView.setVisibility(View.GONE);
                this.fragment.binding.rankListLayout.setVisibility(View.VISIBLE);
                this.fragment.binding.loadingView.setVisibility(View.GONE);
                // Sorting and then reversing gives descending comparator order. The fragment's own
                // list is reordered in place, so anything else reading it sees the new order.
                Collections.sort(this.fragment.conversations, new CaseInsensitiveComparator(this.fragment));
                Collections.reverse(this.fragment.conversations);
                this.fragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                this.fragment.binding.firstRankLayout.setClickable(true);
                // Slots two and three start hidden and are shown only when enough entries exist.
                // With two conversations, the first two slots show and the third stays hidden.
                this.fragment.binding.secondRankLayout.setVisibility(View.GONE);
                this.fragment.binding.thirdRankLayout.setVisibility(View.GONE);
                this.fragment.setStatusTint(this.fragment.conversations.get(0).status, this.fragment.binding.firstStatusView);
                Glide.with(this.fragment.activity).load(this.fragment.conversations.get(0).profileImage).into(this.fragment.binding.firstProfileImage);
                this.fragment.binding.firstNameText.setText(this.fragment.conversations.get(0).name);
                if (this.fragment.conversations.get(0).diamonds != null) {
                    // A null diamond count prints "0 Diamond". Any non-null value, even "1", uses
                    // the plural.
                    this.fragment.binding.firstDiamondText.setText(String.format("%s Diamonds", new Object[]{this.fragment.conversations.get(0).diamonds}));
                } else {
                    this.fragment.binding.firstDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                }
                // Indexes 1 and 2 are read only after this size check, so a list shorter than
                // three never goes out of range.
                if (this.fragment.conversations.size() > 1) {
                    this.fragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                    this.fragment.binding.secondRankLayout.setVisibility(View.VISIBLE);
                    this.fragment.binding.thirdRankLayout.setVisibility(View.GONE);
                    this.fragment.binding.firstRankLayout.setClickable(true);
                    this.fragment.binding.secondRankLayout.setClickable(true);
                    this.fragment.setStatusTint(this.fragment.conversations.get(1).status, this.fragment.binding.secondStatusView);
                    Glide.with(this.fragment.activity).load(this.fragment.conversations.get(1).profileImage).into(this.fragment.binding.secondProfileImage);
                    this.fragment.binding.secondNameText.setText(this.fragment.conversations.get(1).name);
                    if (this.fragment.conversations.get(1).diamonds != null) {
                        this.fragment.binding.secondDiamondText.setText(String.format("%s Diamonds", new Object[]{this.fragment.conversations.get(1).diamonds}));
                    } else {
                        this.fragment.binding.secondDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                    }
                }
                if (this.fragment.conversations.size() > 2) {
                    this.fragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                    this.fragment.binding.secondRankLayout.setVisibility(View.VISIBLE);
                    this.fragment.binding.thirdRankLayout.setVisibility(View.VISIBLE);
                    this.fragment.binding.firstRankLayout.setClickable(true);
                    this.fragment.binding.secondRankLayout.setClickable(true);
                    this.fragment.binding.thirdRankLayout.setClickable(true);
                    this.fragment.setStatusTint(this.fragment.conversations.get(2).status, this.fragment.binding.thirdStatusView);
                    Glide.with(this.fragment.activity).load(this.fragment.conversations.get(2).profileImage).into(this.fragment.binding.thirdProfileImage);
                    this.fragment.binding.thirdNameText.setText(this.fragment.conversations.get(2).name);
                    if (this.fragment.conversations.get(2).diamonds != null) {
                        this.fragment.binding.thirdDiamondText.setText(String.format("%s Diamonds", new Object[]{this.fragment.conversations.get(2).diamonds}));
                    } else {
                        this.fragment.binding.thirdDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                    }
                }
            } else {
                // An empty list hides the header and makes the rank list unclickable.
                this.fragment.binding.topRankLayout.setVisibility(View.GONE);
                this.fragment.binding.rankListLayout.setClickable(false);
                this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
                this.fragment.binding.loadingView.setVisibility(View.GONE);
                this.fragment.binding.rankListLayout.setVisibility(View.GONE);
            }
        }
    }
}
