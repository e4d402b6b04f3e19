package com.evtaza.connectworld.dialogfragment;

/**
 * The profile dialog whose user a block check acts on (BlockCheckRunnable, BlockUserRunnable,
 * ProfileRefreshRunnable), once NewProfileDialogFragment2 has its profile details.
 */
public class NewProfileDialogFragment$2 {
    public final ProfileDialogFragment fragment;

    public NewProfileDialogFragment$2(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }
}
