/*
 * Handles one diamond-purchase result from the view model's purchase LiveData while the activity
 * is resumed. A true status stores the returned user details in preferences, marks the first
 * payment and calls the activity's success handler. A false status or a null update calls the
 * failure handler. Every handled update ends the tracked session and then removes the activity's
 * observers from that LiveData.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.utils.Utils;

/** Observer for diamond purchase payment status. */
public final class DiamondPurchaseObserver implements androidx.lifecycle.Observer {
    public final NewMainActivity activity;

    public DiamondPurchaseObserver(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        // Updates are handled only while the registry's current state is RESUMED; in any other state the
        // update is dropped and this observer is left in place.
        if (!(((androidx.lifecycle.LifecycleRegistry) this.activity.getLifecycle()).getCurrentState() != androidx.lifecycle.Lifecycle.State.RESUMED)) {
            // The LiveData is expected to carry DiamondPurchaseSuccessModel values, and any other
            // type throws ClassCastException here.
            DiamondPurchaseSuccessModel paymentUpdate = (DiamondPurchaseSuccessModel) data;
            if (paymentUpdate != null) {
                if (paymentUpdate.isStatus()) {
                    Toast.makeText(this.activity, "Pending Diamond Purchase success", Toast.LENGTH_SHORT).show();
                    this.activity.prefs.put("inapp_purchase_state", AppConstants.coHostImageKey);
                    // Diamond and level are stored as returned, while energy, following and
                    // followers are turned into text first, so an energy of 12 is stored as "12".
                    this.activity.prefs.put("diamond", paymentUpdate.getUser_detail().getTotal_diamond());
                    this.activity.prefs.put("level", paymentUpdate.getUser_detail().getLevel());
                    this.activity.prefs.put("energy", GeneratedOutlineSupport.newBuilder("").append(paymentUpdate.getUser_detail().getEnergy()).toString());
                    this.activity.prefs.put("following", GeneratedOutlineSupport.newBuilder("").append(paymentUpdate.getUser_detail().getFollowing()).toString());
                    this.activity.prefs.put("followers", GeneratedOutlineSupport.newBuilder("").append(paymentUpdate.getUser_detail().getFollowers()).toString());
                    this.activity.prefs.put("first_payment", Boolean.TRUE);
                    this.activity.onDiamondPurchaseSuccess(paymentUpdate, false);
                    Utils.trackSessionEvent("inapp_pending_pay_suc", this.activity.prefs);
                    Utils.trackSessionEnd(this.activity, this.activity.prefs);
                } else {
                    this.activity.onDiamondPurchaseFailed();
                    Utils.trackSessionEvent("pay_fal", this.activity.prefs);
                    Utils.trackSessionEnd(this.activity, this.activity.prefs);
                    Toast.makeText(this.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
                }
                // The session file is read and the tracking event is sent for both status
                // outcomes, but not for a null update.
                Utils.readSessionFile(this.activity);
                this.activity.commonViewModel.eventTrackApi(GeneratedOutlineSupport.textWithPreference(this.activity.prefs, "user_id", GeneratedOutlineSupport.newBuilder("")), GeneratedOutlineSupport.newBuilder("").append(AppConstants.trackingEventKey).toString(), this.activity);
            } else {
                this.activity.onDiamondPurchaseFailed();
                Utils.trackSessionEvent("pay_fal", this.activity.prefs);
                Utils.trackSessionEnd(this.activity, this.activity.prefs);
                Toast.makeText(this.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
            }
            // removeObservers(activity) detaches every observer this activity registered on the
            // purchase data, so at most one resumed update is handled.
            this.activity.commonViewModel.getMutablePurchaseData().removeObservers(this.activity);
        }
    }
}
