/*
 * Runs after a call ends and adds the call coins and gift coins to the coin total stored for the
 * other user. It reads and writes that total through the activity's chatDao.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

public final class CallEndRunnable implements Runnable {
    public final CallEndActivity activity;

    public CallEndRunnable(CallEndActivity callEndActivity) {
        this.activity = callEndActivity;
    }

    @Override
    public final void run() {
        Log.e("to_user_id", activity.toUserId + " " + activity.toUserName);
        UserEntity user = activity.chatDao.getUser(activity.toUserId);
        // With a stored user, a null or empty coins string counts as 0. For example, stored "10",
        // callCoins "5" and giftCoins "3" write "18" and leave 18 in activity.totalCoins. A
        // non-numeric string throws NumberFormatException.
        if (user != null) {
            activity.totalCoins = user.coins == null || user.coins.isEmpty() ? 0 : Integer.parseInt(user.coins);
            int callCoins = Integer.parseInt(activity.callCoins);
            activity.totalCoins = Integer.parseInt(activity.giftCoins) + callCoins + activity.totalCoins;
            activity.chatDao.updateCoins(activity.toUserId, String.valueOf(activity.totalCoins));
        } else {
            ChatDao chatDao = activity.chatDao;
            String toUserId = activity.toUserId;
            int callCoins = Integer.parseInt(activity.callCoins);
            chatDao.updateCoins(toUserId, String.valueOf(Integer.parseInt(activity.giftCoins) + callCoins));
        }
    }
}
