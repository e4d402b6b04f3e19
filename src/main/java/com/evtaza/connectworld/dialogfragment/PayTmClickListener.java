/*
 * Tags the scratch fragment's plan as a PayTm "Offer" with gateway "Direct", then calls
 * launchUpiIntent with the fragment's payee, UPI id, note, merchant code, reference, cost and URL,
 * aimed at package net.one97.paytm. Afterwards it hides the payment sheet.
 */
package com.evtaza.connectworld.dialogfragment;

import android.view.View;

public final class PayTmClickListener implements View.OnClickListener {
    public final ScratchDialogFragment fragment;

    public PayTmClickListener(ScratchDialogFragment scratchDialogFragment) {
        this.fragment = scratchDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.plan.setPayment_method("PayTm");
        fragment.plan.setPlan_type("Offer");
        fragment.plan.setGateway("Direct");
        fragment.launchUpiIntent(fragment.hostActivity, fragment.payeeName,
                fragment.upiId, fragment.planNote, fragment.merchantCode,
                fragment.transactionRef, fragment.cost, fragment.url,
                "net.one97.paytm");
        fragment.paymentSheet.hide();
    }
}
