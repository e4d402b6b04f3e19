package com.evtaza.connectworld.dialogfragment;

/**
 * Holds the scratch dialog so scratch-card layout callbacks can reach it.
 */
public class ScratchCardListener implements dev.skymansandy.scratchcardlayout.listener.a_2 {
    public final ScratchDialogFragment fragment;

    public ScratchCardListener(ScratchDialogFragment scratchDialogFragment) {
        this.fragment = scratchDialogFragment;
    }

}
