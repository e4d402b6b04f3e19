/*
 * Observes the CallEndModel results and copies the user's new diamond, cards and beans values into
 * the call activity's preferences when the status is true. If the diamond count falls below 10, it
 * also sets the coin_available_user flag and calls the UI helper's low-balance hook. Whether or
 * not the status was true, it then clears the local call log on a background thread through
 * BalanceRefreshRunnable.
 */
package com.evtaza.connectworld.base;

import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.CallEndModel;

import java.util.Objects;

public final class CallEndObserver implements Observer {
    public final BaseCallActivity baseCallActivity;

    public CallEndObserver(BaseCallActivity baseCallActivity) {
        this.baseCallActivity = baseCallActivity;
    }

    @Override
    public final void onChanged(Object response) {
        CallEndModel callEndModel = (CallEndModel) response;
        Objects.requireNonNull(baseCallActivity);
        // A null emission is ignored entirely, so in that case the call log is not cleared either.
        if (callEndModel != null) {
            try {
                if (callEndModel.isStatus()) {
                    baseCallActivity.prefs.putValue("diamond", callEndModel.getUser_detail().getDiamond());
                    baseCallActivity.prefs.putValue("cards", callEndModel.getUser_detail().getCards());
                    baseCallActivity.prefs.putValue("beans", callEndModel.getUser_detail().getBean());
                    // Example: a diamond value of "9" takes the low-balance path and "10" does
                    // not; a non-numeric value makes parseInt throw, which skips the log clearing
                    // below.
                    if (Integer.parseInt(callEndModel.getUser_detail().getDiamond()) < 10) {
                        baseCallActivity.prefs.putValue("coin_available_user", Boolean.TRUE);
                        baseCallActivity.uiHelper.onLowBalance();
                    }
                }
                // Runs after the status branch, so the call log is also cleared when the status is
                // false.
                AsyncTask.execute(new BalanceRefreshRunnable(baseCallActivity));
            } catch (Exception e) {
                String tag = baseCallActivity.tag;
                StringBuilder builder = new StringBuilder("Call End Response : ");
                builder.append(e.getMessage());
                Log.e(tag, builder.toString());
            }
        }
    }
}
