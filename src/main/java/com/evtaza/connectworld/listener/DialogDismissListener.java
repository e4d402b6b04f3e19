package com.evtaza.connectworld.listener;

/**
 * Told when a dialog closes, or when the action it started failed.
 */
public interface DialogDismissListener {
    void onDialogDismiss();

    void onFailed();
}
