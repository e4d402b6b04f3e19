/*
 * When clicked, opens the profile of the third stored conversation through the debounced click
 * base class; lists of two or fewer entries ignore the click.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

public class UserClickListener extends DebouncedClickListener {
    public final ChatUserListFragment fragment;


    public UserClickListener(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        if (fragment.conversations.size()>2) {
            UserEntity conversation = fragment.conversations.get(2);
            // Only id, name, image and type come from the conversation row; the two other text
            // fields are passed empty, and the bean is kept on the fragment before opening.
            fragment.usersBean = new AllUserModeV1.UsersBean(conversation.userId, conversation.name,
                    conversation.profileImage, "",
                    "", conversation.userType);
            ChatUserListFragment.openProfile(fragment, fragment.usersBean);
        }
    }
}
