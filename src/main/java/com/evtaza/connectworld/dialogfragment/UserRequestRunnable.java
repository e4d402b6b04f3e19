/*
 * Runnable that starts Utils.UnblockedListAsync on the shared thread pool for the owner's target
 * user id and user type, passing the owner's callback.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

import com.evtaza.connectworld.utils.Utils;

import java.util.Objects;

public final class UserRequestRunnable implements Runnable {
    public final BlockReportDialogFragment.ProfileOwnerHolder holder;

    public UserRequestRunnable(BlockReportDialogFragment.ProfileOwnerHolder profileOwnerHolder) {
        this.holder = profileOwnerHolder;
    }

    public final void run() {
        Objects.requireNonNull(holder);
        // The current user's id comes from the owner's session under the key user_id; the call
        // returns without waiting for the request.
        new Utils.UnblockedListAsync(holder.owner.session.getString("user_id"), holder.owner.activity, holder.owner.targetUserId, holder.owner.targetUserType, holder.owner.callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
