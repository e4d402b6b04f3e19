/*
 * Observes SupportModel updates for the subscription dialog. A null value is ignored and a false
 * status shows a toast. Otherwise the user's profile image is copied into the plan adapter and the
 * whole list is redrawn.
 */
package com.evtaza.connectworld.dialogfragment;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.adapter.SubscriptionPlanAdapter;
import com.evtaza.connectworld.model.SupportModel;

import java.util.Objects;

public final class SupportModelObserver implements Observer {
    public final SubscriptionDialogFragment fragment;

    public SupportModelObserver(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SupportModel model = (SupportModel) value;
        Objects.requireNonNull(fragment);
        if (model != null) {
            if (!model.isStatus()) {
                Toast.makeText(fragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            SubscriptionPlanAdapter adapter = fragment.adapter;
            adapter.profileImage = model.getUser_detail().getProfile_image();
            // Rebinds every row, so any row that is already bound picks up the new profileImage.
            adapter.notifyDataSetChanged();
        }
    }
}
