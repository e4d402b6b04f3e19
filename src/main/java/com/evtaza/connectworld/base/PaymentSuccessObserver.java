/*
 * Handles the result of a redeem verification. On a successful status it copies the returned
 * diamond, card, bean, energy, follower and following counts into preferences and logs an
 * analytics event. It then shows a payment-success dialog that cannot be cancelled, whose close
 * button is wired to GoToMainClickListener. A failed status only shows a toast.
 */
package com.evtaza.connectworld.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.milky.lite.R;
import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
import com.evtaza.connectworld.model.RedeemVerifyModel;
import com.evtaza.connectworld.utils.SubscribeCompleteListener;
import com.evtaza.connectworld.utils.UnsubscribeCompleteListener;
import com.evtaza.connectworld.utils.Utils;

public final class PaymentSuccessObserver implements Observer {
    public final BaseCallActivity handler;

    public PaymentSuccessObserver(BaseCallActivity handler) {
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object response) {
        RedeemVerifyModel redeemVerifyModel = (RedeemVerifyModel) response;
        handler.hideProgress();
        // Runs before the null check, so a null or failed response also hides the progress
        // indicator and clears the saved referrer value.
        handler.prefs.saveValue("referrer_redeem", "");
        if (redeemVerifyModel != null) {
            if (redeemVerifyModel.isStatus()) {
                handler.prefs.saveValue("diamond", redeemVerifyModel.getUser_detail().getDiamond());
                handler.prefs.saveValue("cards", redeemVerifyModel.getUser_detail().getCards());
                handler.prefs.saveValue("beans", redeemVerifyModel.getUser_detail().getBeans());
                handler.prefs.saveValue("energy", "" + redeemVerifyModel.getUser_detail().getEnergy());
                handler.prefs.saveValue("followers", "" + redeemVerifyModel.getUser_detail().getFollowers());
                handler.prefs.saveValue("following", "" + redeemVerifyModel.getUser_detail().getFollowing());
                handler.setFirebaseEvent(handler.prefs.getStringValue("user_id"), "event_package_success_failed");

                // first_payment defaults to true when it is absent; in that case the device leaves
                // the fakeCallNotify topic, deletes its messaging token and subscribes to the
                // premiumuser topic.
                if (handler.prefs.getValue("first_payment", true)) {
                    ConnectingDialogFragment connectingDialogFragment = Utils.giftDialog;
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("fakeCallNotify").addOnCompleteListener(new UnsubscribeCompleteListener());
                    FirebaseMessaging.getInstance().deleteToken();
                    FirebaseMessaging.getInstance().subscribeToTopic("premiumuser").addOnCompleteListener(new SubscribeCompleteListener());
                }

                // The content root serves only as the layout parent for the inflated view's
                // params; with attachToRoot false, the view is attached by the dialog instead.
                ViewGroup viewGroup = handler.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(handler).inflate(R.layout.dialog_payment_success, viewGroup, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(handler);
                builder.setCancelable(false);
                builder.setView(dialogView);
                Button closeButton = dialogView.findViewById(R.id.paymentSuccesCloseBtn);
                AlertDialog alertDialog = builder.create();
                // The dialog is created before this line, so the click listener can be given this
                // instance.
                closeButton.setOnClickListener(new GoToMainClickListener(handler, alertDialog));
                alertDialog.show();
            } else {
                Toast.makeText(handler, "Someting went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
