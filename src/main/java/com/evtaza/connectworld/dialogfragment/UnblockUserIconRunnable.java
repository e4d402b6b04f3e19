package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.milky.lite.R;
import com.evtaza.connectworld.utils.Utils;

import java.util.Objects;

/**
 * Starts a BlockedListAsync for the shown profile with no callback. It then sets the icon to
 * ic_user_bloed right away, without waiting for the task.
 */
public final class UnblockUserIconRunnable implements Runnable {
    public final ProfileDialogHolder holder;

    public UnblockUserIconRunnable(ProfileDialogHolder profileDialogHolder) {
        this.holder = profileDialogHolder;
    }

    public final void run() {
        ProfileDialogHolder profileDialogHolder = this.holder;
        Objects.requireNonNull(profileDialogHolder);
        new Utils.BlockedListAsync(profileDialogHolder.owner.fragment.session.getString("user_id"), profileDialogHolder.owner.fragment.activity, profileDialogHolder.owner.fragment.profileDetail.getUser_id(), profileDialogHolder.owner.fragment.profileDetail.getDevice_token(), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        profileDialogHolder.owner.fragment.blockImage.setImageDrawable(ContextCompat.getDrawable(profileDialogHolder.owner.fragment.activity.getApplicationContext(), R.drawable.ic_user_bloed));
    }
}
