/*
 * Runnable that starts a background Utils.BlockedListAsync request for the profile held by the
 * holder's fragment, then sets that fragment's block icon to the ic_user_bloed drawable.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.milky.lite.R;
import com.evtaza.connectworld.utils.Utils;

import java.util.Objects;

public final class UnblockUserIconRunnable implements Runnable {
    public final ProfileDialogHolder holder;

    public UnblockUserIconRunnable(ProfileDialogHolder profileDialogHolder) {
        this.holder = profileDialogHolder;
    }

    public final void run() {
        Objects.requireNonNull(holder);
        // executeOnExecutor on the shared thread pool returns at once, so the icon on the next
        // line changes before the request finishes; no callback is passed.
        new Utils.BlockedListAsync(holder.owner.fragment.session.getString("user_id"), holder.owner.fragment.activity, holder.owner.fragment.profileDetail.getUser_id(), holder.owner.fragment.profileDetail.getDevice_token(), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        holder.owner.fragment.blockImage.setImageDrawable(ContextCompat.getDrawable(holder.owner.fragment.activity.getApplicationContext(), R.drawable.ic_user_bloed));
    }
}
