/*
 * Handles a follow tap for one chat user. A DAO lookup runs on a separate thread, and its valid
 * flag sets the adapter's enabled state. When the user is not yet followed, a FollowUserAsync task
 * is queued on the thread pool and the follow button is greyed out.
 */
package com.evtaza.connectworld.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.utils.Utils;

public final class FollowUserClickListener implements View.OnClickListener {
    public final ViewerRealtimeChatAdapter chatAdapter;
    public final RealtimeChatModel chatModel;

    public FollowUserClickListener(ViewerRealtimeChatAdapter realtimeChatAdapter2, RealtimeChatModel realtimeChatModel) {
        this.chatAdapter = realtimeChatAdapter2;
        this.chatModel = realtimeChatModel;
    }

    @Override
    public final void onClick(View view) {
        // Check on a worker thread whether the user is already followed and wait for the result
        Utils.DaoCheckRunnable daoCheckRunnable = new Utils.DaoCheckRunnable(chatModel.getUser_id(), chatAdapter.getChatDao());
        Thread daoThread = new Thread(daoCheckRunnable);
        daoThread.start();
        try {
            // join blocks the clicking thread until the lookup ends, so valid is read only after
            // the runnable has run; on interruption, valid holds whatever the runnable had set by
            // then.
            daoThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        chatAdapter.setEnabled(daoCheckRunnable.valid);
        if (!daoCheckRunnable.valid) {
            // String concatenation turns each field, a null one included, into text before it is
            // passed to the task.
            new Utils.FollowUserAsync(chatAdapter.getUserPrefs(), "" + chatModel.getUser_id(), "" + chatModel.getUser_type(), "" + chatModel.getName(), "" + chatModel.getImage(), view.getContext(), chatAdapter.getListener()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            chatAdapter.getFollowHolder().getMainLayout().setEnabled(false);
            chatAdapter.getFollowHolder().getFollowLayout().setBackgroundResource(R.drawable.bg_follow_disable);
            // This toast appears as soon as the task is queued, before the follow request
            // completes.
            Toast.makeText(chatAdapter.getActivity().getApplicationContext(), "follow successfully", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(chatAdapter.getActivity().getApplicationContext(), "User Already followed", Toast.LENGTH_SHORT).show();
    }
}
