/*
 * Reacts to the result of a gift-send request held by GiftFragmentBottomDialog, but only while the
 * dialog's view is resumed. A successful result stores the gift count on the selected gift,
 * reports the send to the static gift listener with the lucky-coin value and recipients, and
 * refreshes the stored diamond balance. A failed or missing result shows a toast. It reads and
 * writes the owner's fields directly, so those must be filled before a result arrives.
 */
package com.evtaza.connectworld.gift.fragment;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.gift.model.SendGiftModelV1;

public final class GiftResultObserver implements Observer {
    public final GiftFragmentBottomDialog owner;

    public GiftResultObserver(GiftFragmentBottomDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        SendGiftModelV1 giftAPIData = (SendGiftModelV1) value;

        // Results delivered while the view is not resumed are dropped entirely, with no toast.
        if (((LifecycleRegistry) owner.getViewLifecycleOwner().getLifecycle()).getCurrentState() == Lifecycle.State.RESUMED) {
            if (giftAPIData != null) {
                Log.e("Check_GiftIssue", "giftAPIData giftSelectedUserLists Size : " + owner.giftSelectedUserLists.size());
                Log.e("Check_GiftIssue", "giftAPIData Message : " + giftAPIData.getMessage() + " Lucky : " + giftAPIData.getLucky_coin() + " Statue : " + giftAPIData.isStatus());
                Log.e("Check_GiftIssue", "giftAPIData giftSelectedUserLists : " + new Gson().toJson(owner.giftSelectedUserLists));
                try {
                    if (giftAPIData.isStatus()) {
                        owner.selectedGift.setTotalCounts(owner.giftCount);
                        // The listener is static and may be unset. In that case the success is not
                        // reported, but the diamond update below still runs.
                        if (owner.giftCount != null && GiftFragmentBottomDialog.giftListener != null) {
                            GiftFragmentBottomDialog.giftListener.onGiftsentSuccess(owner.selectedGift.getGift_name(), owner.giftCount, giftAPIData.getLucky_coin(), owner.selectedGift, owner.sendCount, owner.giftSelectedUserLists);
                        }

                        if (owner.showDiamond) {
                            // The server's available diamond value overwrites the stored balance,
                            // which is what the send button's affordability check reads next time.
                            owner.prefManager.putString("diamond", giftAPIData.getAvailable_diamond());
                            Integer.parseInt(owner.prefManager.getValue("diamond", "0"));
                            owner.diamondText.setText(owner.prefManager.getValue("diamond", "0"));
                        }
                    } else {
                        Toast.makeText(MilkyApplication.instance.getApplicationContext(), "Gift not sent : " + giftAPIData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(MilkyApplication.instance.getApplicationContext(), "Gift send Failed ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
