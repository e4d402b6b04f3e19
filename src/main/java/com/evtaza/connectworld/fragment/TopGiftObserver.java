/*
 * Observer that fills the chat user list's top-three gift ranking from a UserDetailModel. An
 * update is applied only while the fragment's view lifecycle is RESUMED and the model's status is
 * true. Other updates are ignored, not deferred. With more than two gift entries, the first three
 * fill the first, second and third rank slots and become clickable. Otherwise the slots are
 * disabled and the empty layout is shown.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.evtaza.connectworld.model.UserDetailModel;

    public final class TopGiftObserver implements Observer {
        public final ChatUserListFragment fragment;

        public TopGiftObserver(ChatUserListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Object value) {
            UserDetailModel model = (UserDetailModel) value;
            // Changes delivered in any other state leave the screen as it was until a later
            // emission.
            if (((LifecycleRegistry) fragment.getViewLifecycleOwner().getLifecycle()).getCurrentState() == Lifecycle.State.RESUMED) {
                if (model != null && model.isStatus()) {
                    // Loading is shown first, and both branches below hide it again once the list
                    // has been checked.
                    fragment.binding.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.binding.topRankLayout.setVisibility(View.GONE);
                    fragment.userModels = model.getGift_details();
                    // Indexes 0, 1 and 2 are read below, so at least three entries are needed. A
                    // null list or one of two entries takes the empty branch.
                    if (fragment.userModels != null && fragment.userModels.size() > 2) {
                        fragment.binding.loadingLayout.setVisibility(View.GONE);
                        fragment.binding.topRankLayout.setVisibility(View.VISIBLE);
                        fragment.binding.emptyLayout.setVisibility(View.GONE);
                        fragment.binding.firstRankLayout.setClickable(true);
                        fragment.binding.secondRankLayout.setClickable(true);
                        fragment.binding.thirdRankLayout.setClickable(true);
                        // Each slot gets its entry's name, week beans and level badge, and Glide
                        // loads the profile image into the matching view.
                        fragment.binding.firstNameText.setText(fragment.userModels.get(0).getUser_name());
                        fragment.binding.firstBeansText.setText(fragment.userModels.get(0).getWeek_beans());
                        fragment.updateLevel(fragment.userModels.get(0).getLevel(), fragment.binding.firstLevelView);
                        Glide.with(fragment.activity).load(fragment.userModels.get(0).getProfile_image()).into(fragment.binding.firstProfileImage);
                        fragment.binding.secondNameText.setText(fragment.userModels.get(1).getUser_name());
                        fragment.binding.secondBeansText.setText(fragment.userModels.get(1).getWeek_beans());
                        fragment.updateLevel(fragment.userModels.get(1).getLevel(), fragment.binding.secondLevelView);
                        Glide.with(fragment.activity).load(fragment.userModels.get(1).getProfile_image()).into(fragment.binding.secondProfileImage);
                        fragment.binding.thirdNameText.setText(fragment.userModels.get(2).getUser_name());
                        fragment.binding.thirdBeansText.setText(fragment.userModels.get(2).getWeek_beans());
                        fragment.updateLevel(fragment.userModels.get(2).getLevel(), fragment.binding.thirdLevelView);
                        Glide.with(fragment.activity).load(fragment.userModels.get(2).getProfile_image()).into(fragment.binding.thirdProfileImage);
                    } else {
                        // Disabling clicks keeps the hidden rank slots from reacting while only
                        // the empty layout is visible.
                        fragment.binding.firstRankLayout.setClickable(false);
                        fragment.binding.secondRankLayout.setClickable(false);
                        fragment.binding.thirdRankLayout.setClickable(false);
                        fragment.binding.loadingLayout.setVisibility(View.GONE);
                        fragment.binding.topRankLayout.setVisibility(View.GONE);
                        fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }
