/*
 * Handles the purchase status JSON observed for a ScratchDialogFragment and ends its purchase flow
 * through finishWithResult. A code other than 200, or a false "purchased" flag, shows a toast and
 * finishes with two nulls and false. Success shows the server message and finishes with the
 * fragment's productId passed twice and true.
 */
package com.evtaza.connectworld.dialogfragment;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer for the purchase status response: parses the server JSON
 * and finishes the purchase flow.
 */
public final class ScratchPurchaseObserver implements Observer {

    public final ScratchDialogFragment fragment;

    public ScratchPurchaseObserver(ScratchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ScratchDialogFragment f = fragment;
        JSONObject response = (JSONObject) value;
        // A null value is ignored, so finishWithResult is not called.
        if (response != null) {
            try {
                // Reparses the response from its text. A missing "code", "purchased" or "message"
                // key throws JSONException, which is recorded to Crashlytics and logged, and
                // finishWithResult is not called. For example,
                // {"code":200,"purchased":false,"message":"Failed"} reaches the second branch and
                // shows "Failed".
                JSONObject json = new JSONObject(response.toString());
                if (json.getInt("code") != 200) {
                    Toast.makeText(f.hostActivity, "Try Again .., Please contact support team",
                            Toast.LENGTH_SHORT).show();
                    f.finishWithResult(null, null, false);
                } else if (!json.getBoolean("purchased")) {
                    Toast.makeText(f.hostActivity, "" + json.getString("message"), Toast.LENGTH_SHORT)
                            .show();
                    f.finishWithResult(null, null, false);
                } else {
                    Log.e("Message ", "" + json.getString("message"));
                    Toast.makeText(f.hostActivity, "" + json.getString("message"), Toast.LENGTH_SHORT)
                            .show();

                    f.finishWithResult(f.productId, f.productId, true);
                }
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(ScratchDialogFragment.TAG, "Error " + e.getMessage());
            }

        }
    }
}
