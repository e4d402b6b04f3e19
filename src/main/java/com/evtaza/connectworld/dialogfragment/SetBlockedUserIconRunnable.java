/*
 * Sets the profile dialog's block icon to the blocked-user drawable, loaded through the host's
 * application context. It changes a view, so it has to run on the UI thread, and the fragment's
 * activity must still be set when it runs.
 */
package com.evtaza.connectworld.dialogfragment;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.milky.lite.R;

public final class SetBlockedUserIconRunnable implements Runnable {
   public final ProfileLiveDialogFragment.BlockedUserIconHolder holder;

   public SetBlockedUserIconRunnable(ProfileLiveDialogFragment.BlockedUserIconHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      ProfileLiveDialogFragment fragment = this.holder.fragment;
      AppCompatImageView blockImage = fragment.blockImage;
      Context context = fragment.activity.getApplicationContext();
      blockImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blockeduser));
   }
}
