/*
 * Runnable that shows the owner's share dialog when a chat message record already exists for
 * today's date. Otherwise it opens the fake-call screen for the given user.
 */
package com.evtaza.connectworld.base;

import android.content.Intent;

import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.utils.Utils;

public final class FakeCallLaunchTask implements Runnable {
    public final BaseCallActivity.CallActionHandler callActionHandler;
    public final AllUserModeV1.UsersBean usersBean;

    public FakeCallLaunchTask(BaseCallActivity.CallActionHandler callActionHandler, AllUserModeV1.UsersBean usersBean) {
        this.callActionHandler = callActionHandler;
        this.usersBean = usersBean;
    }

    @Override
    public final void run() {
        if (callActionHandler.outer.chatMessageDao.existsForDate(Utils.getTodayDate())) {
            callActionHandler.outer.showShareDialog();
            return;
        }
        Intent intent = new Intent(callActionHandler.outer, FakeCallActivity.class);
        // The user travels in the "model" extra, so the bean must be a type that putExtra accepts,
        // such as Serializable or Parcelable.
        intent.putExtra("model", usersBean);
        callActionHandler.outer.startActivity(intent);
    }
}
