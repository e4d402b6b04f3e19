package com.evtaza.connectworld.dialogfragment;

/**
 * The profile dialog whose user a block check acts on (BlockCheckRunnable, BlockUserRunnable,
 * ProfileRefreshRunnable), once ProfileBlockDetailsCallback has its profile details.
 */
public class BlockToggleHolder {
    public final ProfileDialogFragment fragment;

    public BlockToggleHolder(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }
}
