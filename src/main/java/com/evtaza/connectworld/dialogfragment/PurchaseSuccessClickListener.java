/*
 * Click handler for the purchase success button: notifies the success listener when the dialog was
 * shown from one of three activities, then dismisses it.
 */
package com.evtaza.connectworld.dialogfragment;

import android.view.View;

import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.RequestVideoCallActivity;

public final class PurchaseSuccessClickListener implements View.OnClickListener {
    public final PurchaseSuccessDialogFragment fragment;

    public PurchaseSuccessClickListener(PurchaseSuccessDialogFragment purchaseSuccessDialogFragment) {
        this.fragment = purchaseSuccessDialogFragment;
    }

    public final void onClick(View view) {
        // The fragment's tag decides: only a tag equal to the TAG of NewMainActivity,
        // FakeCallActivity or RequestVideoCallActivity notifies; a null tag throws
        // NullPointerException here.
        if (fragment.getTag().equals(NewMainActivity.TAG) || fragment.getTag().equals(FakeCallActivity.TAG) || fragment.getTag().equals(RequestVideoCallActivity.TAG)) {
            PurchaseSuccessDialogFragment.SuccessListener listener = fragment.listener;
            if (listener != null) {
                listener.onDismissSuccessDialog();
            }
        }
        // Dismiss runs for every non-null tag, whether or not the listener was called.
        fragment.dismiss();
    }
}
