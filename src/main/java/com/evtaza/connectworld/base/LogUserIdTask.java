/*
 * Runnable that writes the given bean's user id to the debug log under the Check_Block tag; it
 * changes no state.
 */
package com.evtaza.connectworld.base;

import android.util.Log;

import com.evtaza.connectworld.model.UsersDetailsModelV1;

public final class LogUserIdTask implements Runnable {
    public final UsersDetailsModelV1.UserDetailBean userDetailBean;

    public LogUserIdTask(UsersDetailsModelV1.UserDetailBean userDetailBean) {
        this.userDetailBean = userDetailBean;
    }

    @Override
    public final void run() {
        Log.d("Check_Block", "in else " + userDetailBean.getUser_id());
    }
}
