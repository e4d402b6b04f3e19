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
      PaymentDialogFragment dialog = this.fragment;
      DiamondPurchaseSuccessModel model = (DiamondPurchaseSuccessModel)value;
      // An emission that arrives while the host is not RESUMED is ignored and the observer stays
      // attached, so a later emission can still be handled. The host, not the dialog's view, owns
      // it: the sheet may be closed before the reply comes.
      LifecycleOwner owner = (LifecycleOwner) dialog.activity;
      if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
         if (model != null) {
            StringBuilder log = new StringBuilder("BaseCall purchaseDiamond Status : ");
            log.append(model.isStatus());
            Log.e("Check_INAPP", log.toString());
            if (model.isStatus()) {
               log = new StringBuilder("BaseCall purchaseDiamond Total Diamond : ");
               log.append(model.getUser_detail().getTotal_diamond());
               Log.e("Check_INAPP", log.toString());
               Toast.makeText(dialog.activity, "Diamond Purchase success", Toast.LENGTH_SHORT).show();
               if (model.isInApp()) {
                  dialog.sessionManager.saveValue("inapp_purchase_state", AppConstants.inAppPurchaseState);
               }

               // While isLoading, the new balance is worked out locally: the plan's coins, plus
               // its offer when offer_status is set, added to the stored "diamond". For example,
               // coins "100", offer "20" and stored "50" save "170". Otherwise the server's total
               // is saved as it is.
               if (dialog.isLoading) {
                  // retryCount holds the diamonds this plan credits. Integer.parseInt throws
                  // NumberFormatException on a null or non-numeric value.
                  dialog.retryCount = Integer.parseInt(dialog.selectedPlan.getCoins_count());
                  int diamondCount;
                  if (dialog.selectedPlan.isOffer_status()) {
                     diamondCount = dialog.retryCount;
                     dialog.retryCount = Integer.parseInt(dialog.selectedPlan.getOffer()) + diamondCount;
                  }

                  diamondCount = dialog.retryCount + Integer.parseInt(dialog.sessionManager.getStringValue("diamond"));
                  dialog.sessionManager.saveValue("diamond", String.valueOf(diamondCount));
               } else {
                  dialog.sessionManager.saveValue("diamond", model.getUser_detail().getTotal_diamond());
               }

               dialog.sessionManager.saveValue("level", model.getUser_detail().getLevel());
               String paymentType = "";
               log = new StringBuilder("");
               log.append(model.getUser_detail().getEnergy());
               dialog.sessionManager.saveValue("energy", log.toString());
               log = new StringBuilder("");
               log.append(model.getUser_detail().getFollowing());
               dialog.sessionManager.saveValue("following", log.toString());
               log = new StringBuilder("");
               log.append(model.getUser_detail().getFollowers());
               dialog.sessionManager.saveValue("followers", log.toString());
               AppPreferences preferences = dialog.sessionManager;
               Boolean firstPayment = true;
               // first_payment is set to true on every successful purchase, not only the first.
               preferences.saveValue("first_payment", firstPayment);
               if (dialog.selectedPlan.getPlan_name() != null) {
                  Utils.logFacebookPurchase(dialog.activity, dialog.selectedPlan.getPlan_name(), dialog.selectedPlan.getCoin_purchase_plan_id(), "INR", dialog.selectedPlan.getCost());
               }

               if (dialog.selectedPlan.isScratchCard()) {
                  paymentType = "Scratch_Card";
               } else {
                  paymentType = "Normal";
               }

               dialog.payType = paymentType;
               log = new StringBuilder("BaseCall isScratchCard : ");
               log.append(dialog.selectedPlan.isScratchCard());
               log.append(" paymentType : ");
               log.append(dialog.payType);
               Log.e("Check_INAPP", log.toString());
               if (dialog.selectedPlan.getPlan_name() != null) {
                  Utils.logFacebookCustomEvent(dialog.activity, dialog.selectedPlan.getSku(), dialog.selectedPlan.getPlan_name(), dialog.sessionManager.getValue("referrer_redeem", ""), dialog.sessionManager.getValue("referrer_code", ""), dialog.selectedPlan.getCost(), dialog.sessionManager.getStringValue("user_id"));
                  Utils.logPurchaseEvent(dialog.activity, dialog.selectedPlan.getSku(), dialog.selectedPlan.getPlan_name(), dialog.sessionManager.getValue("referrer_code", ""), dialog.sessionManager.getStringValue("user_id"), dialog.selectedPlan.getCost(), dialog.sessionManager.getValue("referrer_redeem", ""), dialog.payType);
               }

               dialog.dismiss();
               dialog.resultListener.onDiamondPurchaseSuccess(model, false);
               Utils.trackSessionEvent("pay_suc", dialog.sessionManager);
               Utils.trackSessionEnd(dialog.activity, dialog.sessionManager);
            } else {
               dialog.resultListener.onDiamondPurchaseFailed();
               Utils.trackSessionEvent("pay_fal", dialog.sessionManager);
               Utils.trackSessionEnd(dialog.activity, dialog.sessionManager);
               Toast.makeText(dialog.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
            }

            // This runs after both a true and a false status, but not when the model is null.
            Utils.readSessionFile(dialog.activity);
            CommonViewModel viewModel = dialog.commonViewModel;
            StringBuilder builder = new StringBuilder("");
            builder.append(dialog.sessionManager.getStringValue("user_id"));
            String userId = builder.toString();
            builder = new StringBuilder("");
            builder.append(AppConstants.trackingEventKey);
            viewModel.eventTrackApi(userId, builder.toString(), dialog.activity);
         } else {
            // A null model is handled the same way as a failed purchase.
            dialog.resultListener.onDiamondPurchaseFailed();
            Utils.trackSessionEvent("pay_fal", dialog.sessionManager);
            Utils.trackSessionEnd(dialog.activity, dialog.sessionManager);
            Toast.makeText(dialog.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
         }

         // This removes all observers on that LiveData for the host, so each observe call
         // handles at most one result.
         dialog.commonViewModel.getMutablePurchaseData().removeObservers(owner);
      }

   }
}
