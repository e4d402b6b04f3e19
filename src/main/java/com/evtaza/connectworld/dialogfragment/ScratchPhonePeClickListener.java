/*
 * Click handler that marks the fragment's shared plan as an offer paid directly through one UPI
 * app, launches that app's UPI intent with the fragment's payment fields, then hides the payment
 * sheet and shows the other bottom sheet.
 */
package com.evtaza.connectworld.dialogfragment;

import android.view.View;

public final class ScratchPhonePeClickListener implements View.OnClickListener {
    public final ScratchDialogFragment fragment;


    public ScratchPhonePeClickListener(ScratchDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.plan.setPayment_method("PhonePe");
        fragment.plan.setPlan_type("Offer");
        fragment.plan.setGateway("Direct");
        fragment.launchUpiIntent(fragment.activity, fragment.payeeName, fragment.phonepeId, fragment.planNote, fragment.merchantCode, fragment.transactionRef, fragment.cost, fragment.url, "com.phonepe.app");
        fragment.paymentSheet.hide();
        fragment.bottomSheet.show();
    }
}
