package com.evtaza.connectworld.dialogfragment;

import android.view.View;

public final class PayTmClickListener implements View.OnClickListener {
    public final ScratchDialogFragment fragment;

    public PayTmClickListener(ScratchDialogFragment scratchDialogFragment) {
        this.fragment = scratchDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The plan is tagged as a direct PayTm offer payment before launch, so these fields travel
        // with the plan.
        this.fragment.plan.setPayment_method("PayTm");
        this.fragment.plan.setPlan_type("Offer");
        this.fragment.plan.setGateway("Direct");
        // Passes the fragment's stored UPI fields unchanged, with the PayTm package as the last
        // argument.
        this.fragment.launchUpiIntent(this.fragment.hostActivity, this.fragment.payeeName,
                this.fragment.upiId, this.fragment.planNote, this.fragment.merchantCode,
                this.fragment.transactionRef, this.fragment.cost, this.fragment.url,
                "net.one97.paytm");
        // The payment sheet is hidden right after the launch call.
        this.fragment.paymentSheet.hide();
    }
}
