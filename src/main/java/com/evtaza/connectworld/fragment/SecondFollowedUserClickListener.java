/*
 * Opens the profile of the second entry in the chat fragment's conversations list when its view is
 * tapped, with repeat taps filtered by the debounced click base.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

    public class SecondFollowedUserClickListener extends DebouncedClickListener {

        public final ChatUserListFragment fragment;

        public SecondFollowedUserClickListener(ChatUserListFragment fragment) {
            this.fragment = fragment;

        }

        @Override
        public void onSingleClick(View view) {

            // Index 1 needs at least two entries, so with zero or one conversation the tap does
            // nothing.
            if (fragment.conversations.size() > 1) {
                UserEntity user = fragment.conversations.get(1);
                // The bean is stored on the fragment first, then passed to openProfile.
                fragment.usersBean = new AllUserModeV1.UsersBean(user.userId, user.age, user.userName, "", "", user.profileImage);
                ChatUserListFragment.openProfile(fragment, fragment.usersBean);
            }
        }
    }
