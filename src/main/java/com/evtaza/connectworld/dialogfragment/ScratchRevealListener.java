package com.evtaza.connectworld.dialogfragment;

import android.view.View;

/**
 * Scratch-card callbacks of ScratchDialogFragment: the hand hint goes away once the user starts
 * scratching, and when enough of the card is cleared the star and trophy animations play and the
 * claim button (which starts the payment) becomes usable.
 */
public class ScratchRevealListener extends ScratchCardListener {

    public ScratchRevealListener(ScratchDialogFragment fragment) {
        super(fragment);
    }

    @Override
    public void onScratchStarted() {
        fragment.binding.handLottie.setVisibility(View.GONE);
    }

    @Override
    public void onScratchComplete() {
        fragment.binding.handLottie.setVisibility(View.GONE);
        fragment.binding.starLottie.playAnimation();
        fragment.binding.trophyLottie.playAnimation();
        fragment.binding.scratchClaimRewardBtn.setEnabled(true);
        fragment.binding.scratchClaimRewardBtn.setVisibility(View.VISIBLE);
    }
}
