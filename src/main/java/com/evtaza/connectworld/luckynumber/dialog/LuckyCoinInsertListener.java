/*
 * Shared completion listener for win-record writes; it logs a successful task and ignores a failed
 * one.
 */
package com.evtaza.connectworld.luckynumber.dialog;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LuckyCoinInsertListener implements OnCompleteListener {

    /**
     * One stateless instance serves every write.
     */
    public static final LuckyCoinInsertListener instance = new LuckyCoinInsertListener();

    @SuppressLint("LogNotTimber")
    @Override
    public final void onComplete(Task it) {
        if (it.isSuccessful()) {
            Log.e("TAG", "LuckyCoin Detail Insert Message Successfully");
        }
    }

}
