/*
 * Shows a confirm dialog that blocks or unblocks the profile user, choosing its wording from a
 * background query of the local block table. setBlockData must run before the dialog is shown,
 * because the query and both requests read targetUserId and targetDeviceToken. onAttach supplies
 * the session and DAO that onCreateView's query needs. The confirm button stays disabled until
 * showState has set isBlockedByMe from that query. A click then starts the matching request and
 * closes the dialog at once, leaving ResultListener to report back.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.listener.BlockUserListener;
import com.evtaza.connectworld.listener.PairedActionListener;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.utils.Utils;
import com.milky.lite.R;

/**
 * Asks whether to block a profile's user, or to unblock one the viewer has blocked (the local
 * block list decides which). The request goes through Utils.BlockedListAsync / UnblockedListAsync,
 * which also update the local block list; the listener then hears onBlockUser, onUnblockUser or
 * onFailed.
 */
public class BlockDialogFragment extends DialogFragment implements View.OnClickListener {
    public String targetUserId;
    public String targetDeviceToken;
    public BlockUserListener listener;
    public AppPreferences session;
    public ChatDao blockDao;
    /**
     * Kept from onAttach so that the background query can post back to the UI thread and the
     * result listener can still show a toast after the dialog has closed.
     */
    public Activity activity;
    /** True while the viewer has blocked the target, so the button unblocks. */
    public boolean isBlockedByMe;

    public AppCompatTextView titleText;
    public AppCompatTextView messageText;
    public AppCompatButton confirmButton;
    public AppCompatButton cancelButton;
    public ProgressBar progressBar;

    public void setBlockData(String userId, String deviceToken, BlockUserListener listener) {
        this.targetUserId = userId;
        this.targetDeviceToken = deviceToken;
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        session = AppPreferences.getInstance(activity);
        blockDao = AppDB.getInstance(activity).getChatDao();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_block_user, container, false);
        titleText = view.findViewById(R.id.blockDialogTitle);
        messageText = view.findViewById(R.id.blockDialogMessage);
        confirmButton = view.findViewById(R.id.blockDialogConfirmBtn);
        cancelButton = view.findViewById(R.id.blockDialogCancelBtn);
        progressBar = view.findViewById(R.id.blockDialogProgress);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Disabled until showState runs, so a click cannot act on the default false of
        // isBlockedByMe before the query has answered.
        confirmButton.setEnabled(false);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on AsyncTask's background executor because the DAO reads the database,
                // which Room does not allow on the main thread by default.
                boolean blocked = blockDao.existsBetween(session.getStringValue("user_id"), targetUserId);
                // Views may only be changed on the UI thread, so the result is posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showState(blocked);
                    }
                });
            }
        });
        return view;
    }

    /** Offers unblocking for a user the viewer blocked, blocking otherwise. */
    public void showState(boolean blockedByMe) {
        isBlockedByMe = blockedByMe;
        // If this is called before onCreateView has found the views, only the flag is stored and
        // the texts are left as they are.
        if (titleText == null) {
            return;
        }
        titleText.setText(blockedByMe ? R.string.unblock_dialog_title : R.string.block_dialog_title);
        messageText.setText(blockedByMe ? R.string.unblock_dialog_message : R.string.block_dialog_message);
        confirmButton.setText(blockedByMe ? R.string.profile_unblock : R.string.profile_block);
        confirmButton.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.blockDialogCancelBtn) {
            dismiss();
        } else if (view.getId() == R.id.blockDialogConfirmBtn) {
            confirmButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            String myId = session.getStringValue("user_id");
            // The listener gets the opposite of the current state. For a user the viewer has
            // already blocked, isBlockedByMe is true, so block is false: UnblockedListAsync runs
            // and success reaches onUnblockUser.
            ResultListener result = new ResultListener(activity, listener, !isBlockedByMe);
            if (isBlockedByMe) {
                new Utils.UnblockedListAsync(myId, activity, targetUserId, targetDeviceToken, result)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new Utils.BlockedListAsync(myId, activity, targetUserId, targetDeviceToken, result)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            // Dismissed without waiting. The task and ResultListener hold the activity and
            // listener rather than this fragment, so the outcome still arrives after the dialog
            // has closed.
            dismiss();
        }
    }

    /** Hands the block or unblock result to the profile screen. */
    static final class ResultListener implements PairedActionListener {
        /**
         * block is fixed at creation and decides which listener callback a success goes to.
         */
        final Activity activity;
        final BlockUserListener listener;
        final boolean block;

        ResultListener(Activity activity, BlockUserListener listener, boolean block) {
            this.activity = activity;
            this.listener = listener;
            this.block = block;
        }

        @Override
        public void onCompleted() {
            if (listener == null) {
                return;
            }
            if (block) {
                listener.onBlockUser();
            } else {
                listener.onUnblockUser();
            }
        }

        @Override
        public void onCancelled2() {
            // The toast needs an activity that is not finishing. onFailed is sent whether or not
            // the toast was shown.
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, R.string.block_failed, Toast.LENGTH_SHORT).show();
            }
            if (listener != null) {
                listener.onFailed();
            }
        }
    }
}
