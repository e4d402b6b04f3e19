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
      DiamondPurchaseSuccessModel model = (DiamondPurchaseSuccessModel)value;
      // An emission that arrives while the host is not RESUMED is ignored and the observer stays
      // attached, so a later emission can still be handled. The host, not the dialog's view, owns
      // it: the sheet may be closed before the reply comes.
      LifecycleOwner owner = (LifecycleOwner) this.fragment.activity;
      if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
         if (model != null) {
            StringBuilder log = new StringBuilder("BaseCall purchaseDiamond Status : ");
            log.append(model.isStatus());
            Log.e("Check_INAPP", log.toString());
            if (model.isStatus()) {
               log = new StringBuilder("BaseCall purchaseDiamond Total Diamond : ");
               log.append(model.getUser_detail().getTotal_diamond());
               Log.e("Check_INAPP", log.toString());
               Toast.makeText(this.fragment.activity, "Diamond Purchase success", Toast.LENGTH_SHORT).show();
               if (model.isInApp()) {
                  this.fragment.sessionManager.saveValue("inapp_purchase_state", AppConstants.inAppPurchaseState);
               }

               // While isLoading, the new balance is worked out locally: the plan's coins, plus
               // its offer when offer_status is set, added to the stored "diamond". For example,
               // coins "100", offer "20" and stored "50" save "170". Otherwise the server's total
               // is saved as it is.
               if (this.fragment.isLoading) {
                  // retryCount holds the diamonds this plan credits. Integer.parseInt throws
                  // NumberFormatException on a null or non-numeric value.
                  this.fragment.retryCount = Integer.parseInt(this.fragment.selectedPlan.getCoins_count());
                  int diamondCount;
                  if (this.fragment.selectedPlan.isOffer_status()) {
                     diamondCount = this.fragment.retryCount;
                     this.fragment.retryCount = Integer.parseInt(this.fragment.selectedPlan.getOffer()) + diamondCount;
                  }

                  diamondCount = this.fragment.retryCount + Integer.parseInt(this.fragment.sessionManager.getStringValue("diamond"));
                  this.fragment.sessionManager.saveValue("diamond", String.valueOf(diamondCount));
               } else {
                  this.fragment.sessionManager.saveValue("diamond", model.getUser_detail().getTotal_diamond());
               }

               this.fragment.sessionManager.saveValue("level", model.getUser_detail().getLevel());
               String paymentType = "";
               log = new StringBuilder("");
               log.append(model.getUser_detail().getEnergy());
               this.fragment.sessionManager.saveValue("energy", log.toString());
               log = new StringBuilder("");
               log.append(model.getUser_detail().getFollowing());
               this.fragment.sessionManager.saveValue("following", log.toString());
               log = new StringBuilder("");
               log.append(model.getUser_detail().getFollowers());
               this.fragment.sessionManager.saveValue("followers", log.toString());
               AppPreferences preferences = this.fragment.sessionManager;
               Boolean firstPayment = true;
               // first_payment is set to true on every successful purchase, not only the first.
               preferences.saveValue("first_payment", firstPayment);
               if (this.fragment.selectedPlan.getPlan_name() != null) {
                  Utils.logFacebookPurchase(this.fragment.activity, this.fragment.selectedPlan.getPlan_name(), this.fragment.selectedPlan.getCoin_purchase_plan_id(), "INR", this.fragment.selectedPlan.getCost());
               }

               if (this.fragment.selectedPlan.isScratchCard()) {
                  paymentType = "Scratch_Card";
               } else {
                  paymentType = "Normal";
               }

               this.fragment.payType = paymentType;
               log = new StringBuilder("BaseCall isScratchCard : ");
               log.append(this.fragment.selectedPlan.isScratchCard());
               log.append(" paymentType : ");
               log.append(this.fragment.payType);
               Log.e("Check_INAPP", log.toString());
               if (this.fragment.selectedPlan.getPlan_name() != null) {
                  Utils.logFacebookCustomEvent(this.fragment.activity, this.fragment.selectedPlan.getSku(), this.fragment.selectedPlan.getPlan_name(), this.fragment.sessionManager.getValue("referrer_redeem", ""), this.fragment.sessionManager.getValue("referrer_code", ""), this.fragment.selectedPlan.getCost(), this.fragment.sessionManager.getStringValue("user_id"));
                  Utils.logPurchaseEvent(this.fragment.activity, this.fragment.selectedPlan.getSku(), this.fragment.selectedPlan.getPlan_name(), this.fragment.sessionManager.getValue("referrer_code", ""), this.fragment.sessionManager.getStringValue("user_id"), this.fragment.selectedPlan.getCost(), this.fragment.sessionManager.getValue("referrer_redeem", ""), this.fragment.payType);
               }

               this.fragment.dismiss();
               this.fragment.resultListener.onDiamondPurchaseSuccess(model, false);
               Utils.trackSessionEvent("pay_suc", this.fragment.sessionManager);
               Utils.trackSessionEnd(this.fragment.activity, this.fragment.sessionManager);
            } else {
               this.fragment.resultListener.onDiamondPurchaseFailed();
               Utils.trackSessionEvent("pay_fal", this.fragment.sessionManager);
               Utils.trackSessionEnd(this.fragment.activity, this.fragment.sessionManager);
               Toast.makeText(this.fragment.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
            }

            // This runs after both a true and a false status, but not when the model is null.
            Utils.readSessionFile(this.fragment.activity);
            CommonViewModel viewModel = this.fragment.commonViewModel;
            StringBuilder builder = new StringBuilder("");
            builder.append(this.fragment.sessionManager.getStringValue("user_id"));
            String userId = builder.toString();
            builder = new StringBuilder("");
            builder.append(AppConstants.trackingEventKey);
            viewModel.eventTrackApi(userId, builder.toString(), this.fragment.activity);
         } else {
            // A null model is handled the same way as a failed purchase.
            this.fragment.resultListener.onDiamondPurchaseFailed();
            Utils.trackSessionEvent("pay_fal", this.fragment.sessionManager);
            Utils.trackSessionEnd(this.fragment.activity, this.fragment.sessionManager);
            Toast.makeText(this.fragment.activity, "cannot purchase Diamonds", Toast.LENGTH_SHORT).show();
         }

         // This removes all observers on that LiveData for the host, so each observe call
         // handles at most one result.
         this.fragment.commonViewModel.getMutablePurchaseData().removeObservers(owner);
      }

   }
}
