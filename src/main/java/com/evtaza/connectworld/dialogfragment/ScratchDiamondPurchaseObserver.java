/*
 * Reacts to a diamond purchase result posted to the fragment's purchase LiveData, but only while
 * the dialog's view is resumed. A successful result updates the stored balance and profile
 * counters, records analytics and calls the listener. A failed or missing result reports failure
 * instead. Either way it then detaches the LiveData's observers for the view owner, so each
 * purchase is handled once.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.utils.Utils;

/**
 * Observer for the diamond purchase result. Stores the updated balance and
 * profile values, logs the purchase events and notifies the listener.
 */
public final class ScratchDiamondPurchaseObserver implements Observer {

    /**
     * Holds all the state read and written here: the session manager, the chosen plan, the host
     * activity, the listener and the view model.
     */
    public final ScratchDialogFragment fragment;

    public ScratchDiamondPurchaseObserver(ScratchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ScratchDialogFragment f = fragment;
        // The value must be a DiamondPurchaseSuccessModel or null; any other type throws
        // ClassCastException.
        DiamondPurchaseSuccessModel result = (DiamondPurchaseSuccessModel) value;
        // A value that arrives while the view is not resumed is ignored, and the observer stays
        // attached because the removal below is inside this check.
        if (f.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            if (result != null) {
                if (result.isStatus()) {
                    Toast.makeText(f.hostActivity, "Diamond Purchase success", Toast.LENGTH_SHORT).show();
                    if (result.isInApp()) {
                        f.sessionManager.saveValue("inapp_purchase_state", AppConstants.inAppPurchaseSuccessState);
                    }

                    int total;
                    // With fromZego the new balance is worked out locally: plan coins, plus offer
                    // coins when the offer is on, added to the stored balance. For example,
                    // coins_count "100", offer "20", stored "500" gives attempts 120 and saves
                    // "620".
                    if (f.fromZego) {
                        f.attempts = Integer.parseInt(f.plan.getCoins_count());
                        if (f.plan.isOffer_status()) {
                            total = f.attempts;
                            f.attempts = Integer.parseInt(f.plan.getOffer()) + total;
                        }

                        total = f.attempts;
                        total = Integer.parseInt(f.sessionManager.getStringValue("diamond")) + total;
                        f.sessionManager.saveValue("diamond", String.valueOf(total));
                    } else {
                        f.sessionManager.saveValue("diamond", result.getUser_detail().getTotal_diamond());
                    }

                    f.sessionManager.saveValue("level", result.getUser_detail().getLevel());
                    f.sessionManager.saveValue("energy", "" + result.getUser_detail().getEnergy());
                    f.sessionManager.saveValue("following", "" + result.getUser_detail().getFollowing());
                    f.sessionManager.saveValue("followers", "" + result.getUser_detail().getFollowers());
                    f.sessionManager.saveValue("first_payment", Boolean.TRUE);
                    Utils.logFacebookPurchase(f.hostActivity, f.plan.getPlan_name(), f.plan.getCoin_purchase_plan_id(), "INR", f.plan.getCost());

                    // The payment mode is kept on the fragment and passed to the purchase event
                    // below.
                    if(f.plan.isScratchCard()){
                        f.paymentMode = "Scratch_Card";
                    }else{
                        f.paymentMode = "Normal";
                    }

                    Log.e("Check_PaymentType", "BaseCall isScratchCard : " + f.plan.isScratchCard() + " paymentType : " + f.paymentMode);

                    Utils.logFacebookCustomEvent(f.hostActivity, f.plan.getSku(), f.plan.getPlan_name(), f.sessionManager.getValue("referrer_redeem",""), f.sessionManager.getValue("referrer_code",""), f.plan.getCost(), f.sessionManager.getStringValue("user_id"));

                    Utils.logPurchaseEvent(f.hostActivity, f.plan.getSku(), f.plan.getPlan_name(), f.sessionManager.getValue("referrer_code",""), f.sessionManager.getStringValue("user_id"), f.plan.getCost(), f.sessionManager.getValue("referrer_redeem",""), f.paymentMode);

                    f.listener.onDiamondPurchaseSuccess(result, true);
                    Utils.trackSessionEvent("pay_suc", f.sessionManager);
                } else {
                    Toast.makeText(f.hostActivity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
                    // Only this failure path sets the host activity's result to cancelled.
                    f.hostActivity.setResult(Activity.RESULT_CANCELED, null);
                    f.listener.onDiamondPurchaseFailed();
                    Utils.trackSessionEvent("pay_fal", f.sessionManager);
                }

                // Runs after both success and failure of a non-null result.
                Utils.trackSessionEnd(f.hostActivity, f.sessionManager);
                Utils.readSessionFile(f.getActivity());
                f.commonViewModel.eventTrackApi("" + f.sessionManager.getStringValue("user_id"), "" + AppConstants.trackingEventKey, f.getActivity());
            } else {
                f.listener.onDiamondPurchaseFailed();
                Utils.trackSessionEvent("pay_fal", f.sessionManager);
                Utils.trackSessionEnd(f.hostActivity, f.sessionManager);
                Toast.makeText(f.getActivity().getApplicationContext(), "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
            }

            // Removes every observer for this owner, so a later value does not run this again
            // unless the fragment observes again.
            f.commonViewModel.getMutablePurchaseData().removeObservers(f.getViewLifecycleOwner());
        }
    }
}
