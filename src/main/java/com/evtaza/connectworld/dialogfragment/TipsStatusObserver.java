/*
 * Watches the tips status response for a MenuDialogFragment and shows a success toast from its
 * activity when "status" is true.
 */
package com.evtaza.connectworld.dialogfragment;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer for the tips status callback. When tips were added it shows a
 * success toast.
 */
public final class TipsStatusObserver implements Observer {

    public final MenuDialogFragment fragment;

    public TipsStatusObserver(MenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment f = fragment;
        JSONObject response = (JSONObject) value;
        // A null response or a false status shows nothing. A missing or non-boolean "status"
        // throws JSONException, and its stack trace is printed.
        if (response != null) {
            try {
                if (response.getBoolean("status")) {
                    Toast.makeText(f.getActivity(), "Tips Added Successfully !!", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
