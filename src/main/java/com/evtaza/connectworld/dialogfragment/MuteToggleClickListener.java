/*
 * Debounced click handler for the profile dialog's mute control. It flips the control's selected
 * look, reports the new state to the fragment's action listener and closes the dialog.
 */
package com.evtaza.connectworld.dialogfragment;

import android.view.View;

import com.milky.lite.R;
import com.evtaza.connectworld.listener.DebouncedClickListener;

public class MuteToggleClickListener extends DebouncedClickListener {

    public final ProfileDialogFragment fragment;

    public MuteToggleClickListener(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        // Not selected becomes selected with the ic_unblk_msg icon and the mute text, and selected
        // becomes not selected with ic_blk_msg and un_mute. These are the same pairs that
        // MuteUiRunnable and UnmuteUiRunnable apply.
        if (!fragment.binding.muteLayout.isSelected()) {
            fragment.binding.muteIcon.setImageResource(R.drawable.ic_unblk_msg);
            fragment.binding.muteText.setText(fragment.getResources().getString(R.string.mute));
            fragment.binding.muteLayout.setSelected(true);
        } else {
            fragment.binding.muteIcon.setImageResource(R.drawable.ic_blk_msg);
            fragment.binding.muteText.setText(fragment.getResources().getString(R.string.un_mute));
            fragment.binding.muteLayout.setSelected(false);
        }
        // Reports the negation of the new state. Selecting sends false and deselecting sends true,
        // which matches MuteCheckRunnable, where a pending user shows the unselected look.
        boolean isPending = !fragment.binding.muteLayout.isSelected();
        fragment.getActionListener().onProfileDialogMuteClick(fragment.user, isPending);
        fragment.dismiss();
    }
}
