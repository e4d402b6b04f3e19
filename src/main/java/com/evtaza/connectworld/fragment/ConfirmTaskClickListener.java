/*
 * Confirm-button listener for AccountFragment that closes the dialog, then starts
 * Utils.DeleteAccountAsync with the fragment's session manager, its activity and the fragment
 * itself.
 */
package com.evtaza.connectworld.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.evtaza.connectworld.utils.Utils;

public final class ConfirmTaskClickListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it on AsyncTask's
        // serial default executor.
        new Utils.DeleteAccountAsync(fragment.sessionManager, fragment.getActivity(), fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public ConfirmTaskClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }
}
