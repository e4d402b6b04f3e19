/*
 * Handles the step-to-pay reply from the view model. While the fragment's view is resumed, it
 * closes the loading dialog, attaches a payment-status listener to the order's database node, and
 * opens the payment URL that matches the chosen UPI method. Afterwards it removes this view's
 * observers of the reply.
 */
package com.evtaza.connectworld.dialogfragment;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.S2PModel;

public final class S2PResponseObserver implements Observer {
   public final PaymentDialogFragment fragment;
   public final String paymentMethod;

   public S2PResponseObserver(PaymentDialogFragment fragment, String paymentMethod) {
      this.fragment = fragment;
      this.paymentMethod = paymentMethod;
   }

   @Override
   public final void onChanged(Object value) {
      S2PModel model = (S2PModel)value;
      // Unlike the purchase observer, this one is tied to the fragment's view lifecycle.
      // getViewLifecycleOwner throws when the view does not exist, and a reply that arrives while
      // the view is not resumed leaves the observer attached.
      if (fragment.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
         // The loading dialog is closed even when the reply is null.
         fragment.closeDialog();
         StringBuilder log = new StringBuilder("PaymentDialog getS2PResponse : ");
         log.append((new Gson()).toJson(model));
         Log.e("Check_S2P", log.toString());
         if (model != null) {
            String uniqueId = model.fbchild;
            log = new StringBuilder("realTimeStepToPay uniqueID : ");
            log.append(uniqueId);
            Log.e("Check_S2P", log.toString());
            // Without an order child id no status listener is attached, but the payment URL is
            // still opened.
            if (uniqueId != null) {
               // Listen for the payment status written under this order's child node
               fragment.userDatabaseRef = fragment.utils.getDatabaseReference(AppConstants.paymentStatusDatabaseUrl, uniqueId);
               // The listener is stored on the fragment and attached before the payment app is
               // opened.
               fragment.childListener = new PaymentStatusListener(fragment);
               fragment.userDatabaseRef.addChildEventListener(fragment.childListener);
            }

            String url;
            // The method matches at most one of the three names, so at most one URL is opened; an
            // unknown method opens none.
            if ("steptopay_gpay_upi".equals(paymentMethod)) {
               url = model.googlePayUrl;
               fragment.openStepToPayment(url);
            } else if ("steptopay_phonepe_upi".equals(paymentMethod)) {
               url = model.phonePeUrl;
               fragment.openStepToPayment(url);
            }

            if ("steptopay_paytm_upi".equals(paymentMethod)) {
               url = model.paytmUrl;
               fragment.openStepToPayment(url);
            }
         }

         // Removing every observer of this view's owner means each observe call handles at most
         // one reply.
         fragment.commonViewModel.getMutableS2PModel().removeObservers(fragment.getViewLifecycleOwner());
      }

   }
}
