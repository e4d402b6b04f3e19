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
        ChatUserListFragment chatUserListFragment = this.fragment;
        // A null list changes nothing, so the loading view stays as it is. Only an empty list
        // shows the empty view.
        if (chatUserListFragment.conversations != null) {
            if (chatUserListFragment.conversations.size() > 0) {
                chatUserListFragment.binding.topRankLayout.setVisibility(View.VISIBLE);
                chatUserListFragment.binding.rankListLayout.setClickable(true);
                chatUserListFragment.binding.emptyView.setVisibility(View.GONE);
                chatUserListFragment.binding.rankListLayout.setVisibility(View.VISIBLE);
                chatUserListFragment.binding.loadingView.setVisibility(View.GONE);
                // Sorting and then reversing gives descending comparator order. The fragment's own
                // list is reordered in place, so anything else reading it sees the new order.
                Collections.sort(chatUserListFragment.conversations, new CaseInsensitiveComparator(chatUserListFragment));
                Collections.reverse(chatUserListFragment.conversations);
                chatUserListFragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                chatUserListFragment.binding.firstRankLayout.setClickable(true);
                // Slots two and three start hidden and are shown only when enough entries exist.
                // With two conversations, the first two slots show and the third stays hidden.
                chatUserListFragment.binding.secondRankLayout.setVisibility(View.GONE);
                chatUserListFragment.binding.thirdRankLayout.setVisibility(View.GONE);
                chatUserListFragment.setStatusTint(chatUserListFragment.conversations.get(0).status, chatUserListFragment.binding.firstStatusView);
                Glide.with(chatUserListFragment.activity).load(chatUserListFragment.conversations.get(0).profileImage).into(chatUserListFragment.binding.firstProfileImage);
                chatUserListFragment.binding.firstNameText.setText(chatUserListFragment.conversations.get(0).name);
                if (chatUserListFragment.conversations.get(0).diamonds != null) {
                    // A null diamond count prints "0 Diamond". Any non-null value, even "1", uses
                    // the plural.
                    chatUserListFragment.binding.firstDiamondText.setText(String.format("%s Diamonds", new Object[]{chatUserListFragment.conversations.get(0).diamonds}));
                } else {
                    chatUserListFragment.binding.firstDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                }
                // Indexes 1 and 2 are read only after this size check, so a list shorter than
                // three never goes out of range.
                if (chatUserListFragment.conversations.size() > 1) {
                    chatUserListFragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                    chatUserListFragment.binding.secondRankLayout.setVisibility(View.VISIBLE);
                    chatUserListFragment.binding.thirdRankLayout.setVisibility(View.GONE);
                    chatUserListFragment.binding.firstRankLayout.setClickable(true);
                    chatUserListFragment.binding.secondRankLayout.setClickable(true);
                    chatUserListFragment.setStatusTint(chatUserListFragment.conversations.get(1).status, chatUserListFragment.binding.secondStatusView);
                    Glide.with(chatUserListFragment.activity).load(chatUserListFragment.conversations.get(1).profileImage).into(chatUserListFragment.binding.secondProfileImage);
                    chatUserListFragment.binding.secondNameText.setText(chatUserListFragment.conversations.get(1).name);
                    if (chatUserListFragment.conversations.get(1).diamonds != null) {
                        chatUserListFragment.binding.secondDiamondText.setText(String.format("%s Diamonds", new Object[]{chatUserListFragment.conversations.get(1).diamonds}));
                    } else {
                        chatUserListFragment.binding.secondDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                    }
                }
                if (chatUserListFragment.conversations.size() > 2) {
                    chatUserListFragment.binding.firstRankLayout.setVisibility(View.VISIBLE);
                    chatUserListFragment.binding.secondRankLayout.setVisibility(View.VISIBLE);
                    chatUserListFragment.binding.thirdRankLayout.setVisibility(View.VISIBLE);
                    chatUserListFragment.binding.firstRankLayout.setClickable(true);
                    chatUserListFragment.binding.secondRankLayout.setClickable(true);
                    chatUserListFragment.binding.thirdRankLayout.setClickable(true);
                    chatUserListFragment.setStatusTint(chatUserListFragment.conversations.get(2).status, chatUserListFragment.binding.thirdStatusView);
                    Glide.with(chatUserListFragment.activity).load(chatUserListFragment.conversations.get(2).profileImage).into(chatUserListFragment.binding.thirdProfileImage);
                    chatUserListFragment.binding.thirdNameText.setText(chatUserListFragment.conversations.get(2).name);
                    if (chatUserListFragment.conversations.get(2).diamonds != null) {
                        chatUserListFragment.binding.thirdDiamondText.setText(String.format("%s Diamonds", new Object[]{chatUserListFragment.conversations.get(2).diamonds}));
                    } else {
                        chatUserListFragment.binding.thirdDiamondText.setText(String.format("%s Diamond", new Object[]{"0"}));
                    }
                }
            } else {
                // An empty list hides the header and makes the rank list unclickable.
                chatUserListFragment.binding.topRankLayout.setVisibility(View.GONE);
                chatUserListFragment.binding.rankListLayout.setClickable(false);
                chatUserListFragment.binding.emptyView.setVisibility(View.VISIBLE);
                chatUserListFragment.binding.loadingView.setVisibility(View.GONE);
                chatUserListFragment.binding.rankListLayout.setVisibility(View.GONE);
            }
        }
    }
}
