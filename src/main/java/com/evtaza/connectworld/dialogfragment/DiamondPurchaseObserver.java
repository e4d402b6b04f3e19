/*
 * Turns a purchase result from the view model's LiveData into local state, UI and analytics. On
 * success it updates the stored balance, level, energy and follow counts, logs purchase events,
 * dismisses the sheet and notifies the result listener. A false status or a null result notifies
 * failure instead. Both paths record a session event and end the session. Only a non-null result
 * is reported to the event-tracking API.
 */
package com.evtaza.connectworld.dialogfragment;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;

/**
 * Handles the purchase result for PaymentDialogFragment. It acts only while the dialog's host is
 * RESUMED, and after acting it removes every observer of the host on the purchase LiveData.
 */
public final class DiamondPurchaseObserver implements Observer {
   public final PaymentDialogFragment fragment;

   public DiamondPurchaseObserver(PaymentDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // The cast accepts null, which reaches the failure branch below; a value of any other type
      // throws ClassCastException here.
      DiamondPurchaseSuccessModel model = (DiamondPurchaseSuccessModel)value;
      // An emission that arrives while the host is not RESUMED is ignored and the observer stays
      // attached, so a later emission can still be handled. The host, not the dialog's view, owns
      // it: the sheet may be closed before the reply comes.
      LifecycleOwner owner = (LifecycleOwner) fragment.activity;
      if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
         if (model != null) {
            StringBuilder log = new StringBuilder("BaseCall purchaseDiamond Status : ");
            log.append(model.isStatus());
            Log.e("Check_INAPP", log.toString());
            if (model.isStatus()) {
               log = new StringBuilder("BaseCall purchaseDiamond Total Diamond : ");
               log.append(model.getUser_detail().getTotal_diamond());
               Log.e("Check_INAPP", log.toString());
               Toast.makeText(fragment.activity, "Diamond Purchase success", Toast.LENGTH_SHORT).show();
               if (model.isInApp()) {
                  // The in-app purchase state is written only when the server marks this result as
                  // in-app.
                  fragment.sessionManager.saveValue("inapp_purchase_state", AppConstants.inAppPurchaseState);
               }

               // With isLoading set, the new balance is computed locally rather than taken from
               // the server: the plan's coins, plus the offer when the plan has one, plus the
               // stored balance. For example, coins "100", offer "20" and stored "50" give 170.
               // retryCount holds the bought amount in between, and a non-numeric value in any of
               // the three makes parseInt throw.
               if (fragment.isLoading) {
                  fragment.retryCount = Integer.parseInt(fragment.selectedPlan.getCoins_count());
                  int diamondCount;
                  if (fragment.selectedPlan.isOffer_status()) {
                     diamondCount = fragment.retryCount;
                     fragment.retryCount = Integer.parseInt(fragment.selectedPlan.getOffer()) + diamondCount;
                  }

                  diamondCount = fragment.retryCount + Integer.parseInt(fragment.sessionManager.getStringValue("diamond"));
                  fragment.sessionManager.saveValue("diamond", String.valueOf(diamondCount));
               } else {
                  // Otherwise the server's total replaces the stored balance as it is.
                  fragment.sessionManager.saveValue("diamond", model.getUser_detail().getTotal_diamond());
               }

               // Level, energy and follow counts are refreshed from the server reply in both
               // balance branches.
               fragment.sessionManager.saveValue("level", model.getUser_detail().getLevel());
               String paymentType = "";
               log = new StringBuilder("");
               log.append(model.getUser_detail().getEnergy());
               fragment.sessionManager.saveValue("energy", log.toString());
               log = new StringBuilder("");
               log.append(model.getUser_detail().getFollowing());
               fragment.sessionManager.saveValue("following", log.toString());
               log = new StringBuilder("");
               log.append(model.getUser_detail().getFollowers());
               fragment.sessionManager.saveValue("followers", log.toString());
               AppPreferences preferences = fragment.sessionManager;
               // Any successful purchase sets first_payment to true, whatever its earlier value.
               Boolean firstPayment = true;
               preferences.saveValue("first_payment", firstPayment);
               // Plan-based analytics run only when the plan has a name, and the currency is fixed
               // to INR.
               if (fragment.selectedPlan.getPlan_name() != null) {
                  Utils.logFacebookPurchase(fragment.activity, fragment.selectedPlan.getPlan_name(), fragment.selectedPlan.getCoin_purchase_plan_id(), "INR", fragment.selectedPlan.getCost());
               }

               // payType has to be set before the events below, which pass it along.
               if (fragment.selectedPlan.isScratchCard()) {
                  paymentType = "Scratch_Card";
               } else {
                  paymentType = "Normal";
               }

               fragment.payType = paymentType;
               log = new StringBuilder("BaseCall isScratchCard : ");
               log.append(fragment.selectedPlan.isScratchCard());
               log.append(" paymentType : ");
               log.append(fragment.payType);
               Log.e("Check_INAPP", log.toString());
               if (fragment.selectedPlan.getPlan_name() != null) {
                  Utils.logFacebookCustomEvent(fragment.activity, fragment.selectedPlan.getSku(), fragment.selectedPlan.getPlan_name(), fragment.sessionManager.getValue("referrer_redeem", ""), fragment.sessionManager.getValue("referrer_code", ""), fragment.selectedPlan.getCost(), fragment.sessionManager.getStringValue("user_id"));
                  Utils.logPurchaseEvent(fragment.activity, fragment.selectedPlan.getSku(), fragment.selectedPlan.getPlan_name(), fragment.sessionManager.getValue("referrer_code", ""), fragment.sessionManager.getStringValue("user_id"), fragment.selectedPlan.getCost(), fragment.sessionManager.getValue("referrer_redeem", ""), fragment.payType);
               }

               fragment.dismiss();
               fragment.resultListener.onDiamondPurchaseSuccess(model, false);
               // Each outcome records its own session event, "pay_suc" or "pay_fal", before the
               // session is ended.
               Utils.trackSessionEvent("pay_suc", fragment.sessionManager);
               Utils.trackSessionEnd(fragment.activity, fragment.sessionManager);
            } else {
               fragment.resultListener.onDiamondPurchaseFailed();
               Utils.trackSessionEvent("pay_fal", fragment.sessionManager);
               Utils.trackSessionEnd(fragment.activity, fragment.sessionManager);
               Toast.makeText(fragment.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
            }

            // Runs for every non-null result, success or not: the session file is read, and the
            // user id is sent with the tracking key to the event-tracking API. A null result skips
            // this step.
            Utils.readSessionFile(fragment.activity);
            CommonViewModel viewModel = fragment.commonViewModel;
            StringBuilder builder = new StringBuilder("");
            builder.append(fragment.sessionManager.getStringValue("user_id"));
            String userId = builder.toString();
            builder = new StringBuilder("");
            builder.append(AppConstants.trackingEventKey);
            viewModel.eventTrackApi(userId, builder.toString(), fragment.activity);
         } else {
            // A null result is handled as a failure, with the same listener call, session events
            // and toast as a false status.
            fragment.resultListener.onDiamondPurchaseFailed();
            Utils.trackSessionEvent("pay_fal", fragment.sessionManager);
            Utils.trackSessionEnd(fragment.activity, fragment.sessionManager);
            Toast.makeText(fragment.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
         }

         // This removes all observers on that LiveData for the host, so each observe call
         // handles at most one result.
         fragment.commonViewModel.getMutablePurchaseData().removeObservers(owner);
      }

   }
}
