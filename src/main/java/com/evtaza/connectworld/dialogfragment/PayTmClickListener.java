package com.evtaza.connectworld.dialogfragment;

import android.view.View;

public final class PayTmClickListener implements View.OnClickListener {
    public final ScratchDialogFragment fragment;

    public PayTmClickListener(ScratchDialogFragment scratchDialogFragment) {
        this.fragment = scratchDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ScratchDialogFragment scratchDialogFragment = this.fragment;
        // The plan is tagged as a direct PayTm offer payment before launch, so these fields travel
        // with the plan.
        scratchDialogFragment.plan.setPayment_method("PayTm");
        scratchDialogFragment.plan.setPlan_type("Offer");
        scratchDialogFragment.plan.setGateway("Direct");
        // Passes the fragment's stored UPI fields unchanged, with the PayTm package as the last
        // argument.
        scratchDialogFragment.launchUpiIntent(scratchDialogFragment.hostActivity, scratchDialogFragment.payeeName,
                scratchDialogFragment.upiId, scratchDialogFragment.planNote, scratchDialogFragment.merchantCode,
                scratchDialogFragment.transactionRef, scratchDialogFragment.cost, scratchDialogFragment.url,
                "net.one97.paytm");
        // The payment sheet is hidden right after the launch call.
        scratchDialogFragment.paymentSheet.hide();
    }
}
