/*
 * Starts the fragment's order-generation AsyncTask on the shared thread pool with the
 * "order_generation" parameter. The Razorpay credential is read when this runs, not when the
 * runnable is built.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

public final class OrderGenerationRunnable implements Runnable {
   public final PaymentDialogFragment fragment;

   public OrderGenerationRunnable(PaymentDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      (fragment.new OrderGenerationTask(fragment.razorPayCredential)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "order_generation");
   }
}
