/*
 * Handles the confirming button of a dialog by dismissing the dialog and then starting
 * Utils.DeleteAccountAsync on the thread pool. The task gets the profile fragment's prefs, its
 * activity and the fragment itself, with no string arguments.
 */
package com.evtaza.connectworld.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.evtaza.connectworld.utils.Utils;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final NewProfileFragment fragment;

    public DialogConfirmClickListener(NewProfileFragment newProfileFragment) {
        this.fragment = newProfileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        new Utils.DeleteAccountAsync(fragment.prefs, fragment.getActivity(), fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
