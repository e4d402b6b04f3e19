/*
 * Ties scratch-card layout events to the ScratchDialogFragment held in fragment; the class body
 * overrides no ScratchListener method itself.
 */
package com.evtaza.connectworld.dialogfragment;

public class ScratchCardListener implements dev.skymansandy.scratchcardlayout.listener.ScratchListener {
    public final ScratchDialogFragment fragment;

    public ScratchCardListener(ScratchDialogFragment scratchDialogFragment) {
        this.fragment = scratchDialogFragment;
    }

}
