/*
 * Click handler that closes the block alert dialog fragment it was built with, whatever view was
 * tapped.
 */
package com.evtaza.connectworld.dialogfragment;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BlockAlertDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }

    public DismissClickListener(BlockAlertDialogFragment fragment) {
        this.fragment = fragment;
    }
}
