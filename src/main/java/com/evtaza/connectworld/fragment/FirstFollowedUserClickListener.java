/*
 * On a debounced click, opens the profile of the first user in the fragment's conversation list,
 * and does nothing when that list is empty.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

    public class FirstFollowedUserClickListener extends DebouncedClickListener {

        public final ChatUserListFragment fragment;

        public FirstFollowedUserClickListener(ChatUserListFragment fragment) {
            this.fragment = fragment;

        }

        @Override
        public void onSingleClick(View view) {

            if (fragment.conversations.size() > 0) {
                UserEntity user = fragment.conversations.get(0);
                // The bean takes the entity's id, age, name and profile image, with empty strings
                // in the two middle slots. It is stored on the fragment before openProfile
                // receives it.
                fragment.usersBean = new AllUserModeV1.UsersBean(user.userId, user.age, user.userName, "", "", user.profileImage);
                ChatUserListFragment.openProfile(fragment, fragment.usersBean);


            }
        }
    }
