/*
 * Stores a support response on the owning fragment when its status flag is set. When the flag is
 * cleared it shows a short "Something went wrong" toast, and a null emission changes nothing.
 */
package com.evtaza.connectworld.base;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.SupportModel;

public final class FragmentSupportObserver implements Observer {
    public final BaseFragment baseFragment;

    public FragmentSupportObserver(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public final void onChanged(Object response) {
        SupportModel supportModel = (SupportModel) response;
        if (supportModel != null) {
            if (supportModel.isStatus()) {
                baseFragment.supportModel = supportModel;
            } else {
                Toast.makeText(baseFragment.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
