/*
 * Copies the latest chest balance from the payment fragment's shared view model into the session
 * store and tells the fragment's result listener, then stops observing. It runs only while the
 * host activity is resumed.
 */
package com.evtaza.connectworld.dialogfragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.AvailableChest;

public final class AvailableChestObserver implements Observer {
    public final PaymentDialogFragment fragment;

    @Override
    public final void onChanged(Object response) {
        AvailableChest chest = (AvailableChest) response;
        // In any state other than RESUMED the observer stays registered and waits for a later
        // change.
        if (((LifecycleOwner) fragment.activity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            if (chest != null) {
                fragment.sessionManager.putString("diamond", chest.getAvailable_chest().getDiamond());
                fragment.sessionManager.putString("cards", chest.getAvailable_chest().getCards());
                fragment.sessionManager.putString("beans", chest.getAvailable_chest().getBean());
                // Energy, followers and following are turned into strings by concatenating with
                // "", while the other three are stored as returned.
                fragment.sessionManager.putString("energy", "" + chest.getAvailable_chest().getEnergy());
                fragment.sessionManager.putString("followers", "" + chest.getAvailable_chest().getFollowers());
                fragment.sessionManager.putString("following", "" + chest.getAvailable_chest().getFollowing());
                fragment.resultListener.onDiamondPurchaseSuccess(null, false);
            }
            // Removes every observer the activity holds on this LiveData, this one included, so a
            // null chest also ends the wait without notifying anyone.
            fragment.commonViewModel.getMutableAvalableChestData().removeObservers((LifecycleOwner) fragment.activity);
        }
    }

    public AvailableChestObserver(PaymentDialogFragment fragment) {
        this.fragment = fragment;
    }
}
