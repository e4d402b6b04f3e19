/*
 * Gives the profile dialog's mute control its unselected look: the flag cleared, the ic_blk_msg
 * icon and the un_mute text. MuteCheckRunnable posts it to the UI thread when the user is pending.
 */
package com.evtaza.connectworld.dialogfragment;

import com.milky.lite.R;

public final class UnmuteUiRunnable implements Runnable {
    public final ProfileDialogFragment host;

    public UnmuteUiRunnable(ProfileDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ProfileDialogFragment fragment = host;
        fragment.binding.muteLayout.setSelected(false);
        fragment.binding.muteIcon.setImageResource(R.drawable.ic_blk_msg);
        fragment.binding.muteText.setText(fragment.getResources().getString(R.string.un_mute));
    }
}
