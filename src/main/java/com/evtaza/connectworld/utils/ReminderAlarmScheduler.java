/*
 * Schedules and cancels the reminder broadcast delivered to ReminderBroadcast through the system
 * AlarmManager. The constructor creates the notification channel first. scheduleReminder then
 * packs the message, plan and payment flag into a bundle and registers one alarm. Every
 * PendingIntent here uses request code 0 and the same target class. Because of that, a new
 * schedule replaces the extras of the previous one, and cancelReminder matches an alarm set by
 * this class whatever its extras.
 */
package com.evtaza.connectworld.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.receiver.ReminderBroadcast;

public class ReminderAlarmScheduler {

    public final Context context;
    public final AlarmManager alarmManager;
    public final AppPreferences preferences;

    public ReminderAlarmScheduler(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        preferences = AppPreferences.getInstance(context);
        createNotificationChannel();
    }

    public void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels exist only from API 26 (O). Creating a channel again with an existing id
            // does not fail, so this runs on every construction.
            NotificationChannel channel = new NotificationChannel("paymentNotify", "Test", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    public void scheduleReminder(int timeInMinutes, DiamondsPlanModel.planBean bean, String message, boolean isPayment) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putParcelable("model", bean);
        bundle.putBoolean("isPayment", isPayment);

        Intent reminderIntent = new Intent(context, ReminderBroadcast.class).putExtra("bundle", bundle);
        PendingIntent reminderPending = PendingIntent.getBroadcast(context, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        long currentTime = System.currentTimeMillis();
        // The 60L literal makes the product a long, so large minute counts do not overflow int.
        // For example, 30 minutes gives 1,800,000 ms, used both as the first delay and as the
        // repeat interval.
        long delayTime = timeInMinutes * 60L * 1000L;
        long triggerTime = currentTime + delayTime;

        // A payment reminder fires once at the exact time; any other reminder repeats at the same interval
        if (isPayment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, reminderPending);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, reminderPending);
            }
        } else {
            // Inexact repeating alarms may be shifted and batched by the system, so the repeat
            // times are approximate.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, delayTime, reminderPending);
        }
    }

    public void cancelReminder() {
        // Marks the coin_available_user preference true before the alarm is cancelled.
        preferences.saveValue("coin_available_user", Boolean.TRUE);

        // The Intent here has no extras, but it still matches the scheduled one because intent
        // matching ignores extras.
        PendingIntent reminderPending = PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(reminderPending);
    }

}
