/*
 * Orders gifted users by total gift, largest first, by comparing b before a. INSTANCE is one
 * shared stateless comparator, and equal totals compare as 0.
 */
package com.evtaza.connectworld.zego.view.activity;

import com.evtaza.connectworld.model.PKGiftedUserModel;

import java.util.Comparator;

public final class GiftedUserComparator implements Comparator<PKGiftedUserModel> {

    public static final GiftedUserComparator INSTANCE = new GiftedUserComparator();

    @Override
    public final int compare(PKGiftedUserModel aModel, PKGiftedUserModel bModel) {
        return Integer.compare(bModel.getTotalGift(), aModel.getTotalGift());
    }
}
