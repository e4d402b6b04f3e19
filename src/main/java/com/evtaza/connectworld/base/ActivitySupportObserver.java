/*
 * Observes support-data responses and stores a response on the owning call activity when its
 * status flag is set. A response with the flag cleared shows a short error toast instead.
 */
package com.evtaza.connectworld.base;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.SupportModel;

public final class ActivitySupportObserver implements Observer {
    public final BaseCallActivity baseCallActivity;

    public ActivitySupportObserver(BaseCallActivity baseCallActivity) {
        this.baseCallActivity = baseCallActivity;
    }

    @Override
    public final void onChanged(Object response) {
        SupportModel supportModel = (SupportModel) response;
        // A null emission is ignored, so any model stored earlier stays in place.
        if (supportModel != null) {
            if (supportModel.isStatus()) {
                baseCallActivity.supportModel = supportModel;
            } else {
                Toast.makeText(baseCallActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
