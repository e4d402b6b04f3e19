/*
 * Forwards straight to RequestVideoCallActivity as the caller, in a fresh cleared task, and
 * finishes itself.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.connectworld.model.AllUserModeV1;

public class NotificationActivity extends Activity {

    /**
     * Both statics are read once in onCreate and never set here, so they must be assigned before
     * this activity is launched.
     */
    public static AllUserModeV1.UsersBean pendingUser;
    public static int notificationId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Open Notification video call screen
        Intent notificationService = new Intent(this, RequestVideoCallActivity.class);
        notificationService.putExtra("intent_from", "caller");
        notificationService.putExtra("model", pendingUser);
        notificationService.putExtra("notificatioId", notificationId);
        notificationService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(notificationService);
        finish();
    }
}
