/*
 * Starts ScratchDialogFragment's CreateOrderTask on the shared thread pool, with the fragment's
 * razorPayCredential and the single argument "order_generation"; being a Runnable, it can be
 * posted to a handler or thread.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

public final class OrderGenerationRunner implements Runnable {
    public final ScratchDialogFragment fragment;

    public OrderGenerationRunner(ScratchDialogFragment scratchDialogFragment) {
        this.fragment = scratchDialogFragment;
    }

    @Override
    public final void run() {
        fragment.new CreateOrderTask(fragment.razorPayCredential).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"order_generation"});
    }
}
