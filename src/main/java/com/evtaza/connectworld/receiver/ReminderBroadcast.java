package com.evtaza.connectworld.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.milky.lite.R;

/**
 * Alarm target of ReminderAlarmScheduler: posts the payment reminder on the "paymentNotify"
 * channel (tag PAY_FAIL, id 200). Tapping it opens the main screen, which cancels the notification
 * and, when a plan came with the alarm, opens the payment sheet for that plan again.
 */
public class ReminderBroadcast extends BroadcastReceiver {
    public static final String CHANNEL_ID = "paymentNotify";
    public static final String TAG = "PAY_FAIL";
    public static final int NOTIFICATION_ID = 200;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        String message = null;
        DiamondsPlanModel.planBean plan = null;
        if (bundle != null) {
            bundle.setClassLoader(DiamondsPlanModel.planBean.class.getClassLoader());
            message = bundle.getString("message");
            plan = bundle.getParcelable("model");
        }
        if (message == null || message.isEmpty()) {
            message = context.getString(R.string.payment_reminder_text);
        }

        Intent open = new Intent(context, NewMainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("tag", TAG);
        open.putExtra("notificatioId", NOTIFICATION_ID);
        if (plan != null) {
            open.putExtra("Receiver_Data", true);
            open.putExtra("coinModel", plan);
        }
        PendingIntent content = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.splash_logo_milky)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(content);
        try {
            NotificationManagerCompat.from(context).notify(TAG, NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // Notifications are not allowed for this app: the reminder is dropped.
        }
    }
}
