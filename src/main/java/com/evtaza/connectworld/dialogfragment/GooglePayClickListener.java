package com.evtaza.connectworld.dialogfragment;

import android.view.View;

/**
 * Click listener for the Google Pay option. Fills in the plan's payment fields,
 * launches the UPI intent for the Google Pay app and hides the payment sheet.
 */
public final class GooglePayClickListener implements View.OnClickListener {

    public final ScratchDialogFragment fragment;

    public GooglePayClickListener(ScratchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ScratchDialogFragment f = fragment;
        // The payment fields are set on the plan before the UPI intent is launched.
        f.plan.setPayment_method("Google Pay");
        f.plan.setPlan_type("Offer");
        f.plan.setGateway("Direct");
        // The final argument is the package name of the Google Pay app.
        f.launchUpiIntent(f.hostActivity, f.payeeName, f.gpayId, f.planNote, f.merchantCode,
                f.transactionRef, f.cost, f.url, "com.google.android.apps.nbu.paisa.user");
        f.paymentSheet.hide();
    }
}
