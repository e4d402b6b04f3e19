/*
 * Handles a follow tap for one card: it reads the user's block rows from the holder's chat DAO and
 * either reports the block state or starts the follow. Every view change goes through
 * runOnUiThread, so run can execute on a worker thread while the DAO reads happen. The follow path
 * disables the card, starts the animation, sends the follow request on AsyncTask's thread pool,
 * and re-enables the card after a fixed delay.
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CallCheckRunnable implements Runnable {
    public final ChatUserViewHolder holder;
    public final V1DiscoverModel.LiveData modelV1;
    public final Activity activity;
    public final View itemView;
    public final Context context;

    public CallCheckRunnable(ChatUserViewHolder holder, V1DiscoverModel.LiveData modelV1, Activity activity, View itemView, Context context) {
        this.holder = holder;
        this.modelV1 = modelV1;
        this.activity = activity;
        this.itemView = itemView;
        this.context = context;
    }

    @Override
    public void run() {
        String userId = modelV1.getUser_id();
        ConnectingDialogFragment giftDialog = Utils.giftDialog;
        boolean isBlock = holder.chatDao.hasMessage(userId);
        if (isBlock) {
            String userIdUpdate = modelV1.getUser_id();
            List<BlockEntity> blockEntityList = holder.chatDao.getMessages(userIdUpdate);
            // Two rows mean both sides blocked and one row is split by its blockType; any other
            // count shows nothing.
            if (blockEntityList.size() == 2) {
                activity.runOnUiThread(new BothBlockedToast(activity));
            } else if (blockEntityList.size() == 1) {
                if ("1".equals(blockEntityList.get(0).blockType)) {
                    activity.runOnUiThread(new BlockedToast(activity));
                } else {
                    activity.runOnUiThread(new BlockListRunnable(activity));
                }
            }
        } else {
            Activity activity = this.activity;
            View view = this.itemView;
            activity.runOnUiThread(new AnimStartRunnable(this, view));

            // Each field is concatenated onto "", so a null value is sent as the text "null".
            Utils.FollowUserAsync followUserAsync = new Utils.FollowUserAsync(holder.sessionManager, "" + modelV1.getUser_id(), "" + modelV1.getUser_type(), "" + modelV1.getUser_name(), "" + modelV1.getProfie_image(), context);
            followUserAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // The delay is AppConstants.minBalanceLimit milliseconds, the same constant
            // CallClickListener uses before re-enabling its button.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside the task ends the Timer's thread after this single run.
                    timer.cancel();
                    activity.runOnUiThread(new EnableViewRunnable(itemView));
                }
            }, AppConstants.minBalanceLimit);
        }
    }
}
