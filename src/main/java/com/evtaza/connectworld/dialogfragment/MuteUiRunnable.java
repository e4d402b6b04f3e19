/*
 * Gives the profile dialog's mute control its selected look: the selected flag, the ic_unblk_msg
 * icon and the mute text. MuteCheckRunnable posts it to the UI thread when the user is not
 * pending.
 */
package com.evtaza.connectworld.dialogfragment;

import com.milky.lite.R;

public final class MuteUiRunnable implements Runnable {
    public final ProfileDialogFragment fragment;

    public MuteUiRunnable(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.binding.muteLayout.setSelected(true);
        fragment.binding.muteIcon.setImageResource(R.drawable.ic_unblk_msg);
        fragment.binding.muteText.setText(fragment.getResources().getString(R.string.mute));
    }
}
