/*
 * Receives the result of an asynchronous string-token task and stores it in the owner's
 * pendingValue. On failure it only logs and leaves pendingValue unchanged, so code that reads it
 * must allow for it not being set yet.
 */
package com.evtaza.connectworld.dialogfragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final NameDialogFragment owner;

    public TokenCompleteListener(NameDialogFragment owner) {

        this.owner = owner;
    }

    @Override
    public final void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            Log.d("TAG", "getInstanceId failed", task.getException());
        } else {
            owner.pendingValue = task.getResult();
            Log.e("token1", owner.pendingValue);
        }
    }
}
