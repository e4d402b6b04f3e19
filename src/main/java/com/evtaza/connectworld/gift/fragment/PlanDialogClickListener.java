/*
 * Opens the plan dialog through the static gift listener when the stored user type is "0". Any
 * other type makes the tap do nothing, and so does an unset listener.
 */
package com.evtaza.connectworld.gift.fragment;

import android.view.View;

import com.evtaza.connectworld.gift.listner.GiftDialogListener;

public final class PlanDialogClickListener implements View.OnClickListener {
    public final GiftFragmentBottomDialog owner;

    public PlanDialogClickListener(GiftFragmentBottomDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.prefManager.getString("user_type").equals("0")) {
            GiftDialogListener listener = GiftFragmentBottomDialog.giftListener;
            if (listener != null)
                listener.onPlanDialog();
        }
    }
}
