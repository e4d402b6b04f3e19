/*
 * Debounced click handler that opens the profile of the first entry in the fragment's userModels
 * list, and does nothing when that list is empty.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.UserDetailModel;

public class FirstUserClickListener extends DebouncedClickListener {
    public final ChatUserListFragment fragment;
    
    public FirstUserClickListener(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSingleClick(View v) {
        if (fragment.userModels.size() > 0) {
            UserDetailModel.UserModel userModel = fragment.userModels.get(0);
            // The chosen model is copied into a UsersBean that is stored on the fragment as
            // usersBean, and that same bean is passed to openProfile.
            fragment.usersBean = new AllUserModeV1.UsersBean(userModel.getUser_id(),userModel.getUser_name(),userModel.getProfile_image(),
                    userModel.getDevice_token(),userModel.getCall_rate(),userModel.getUser_type());
            ChatUserListFragment.openProfile(fragment, fragment.usersBean);
        }
    }
}
