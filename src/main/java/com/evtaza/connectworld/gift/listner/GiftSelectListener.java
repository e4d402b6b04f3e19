/*
 * Callback reporting a picked gift item with its tab, parent and child positions and a swipe flag;
 * it extends Serializable.
 */
package com.evtaza.connectworld.gift.listner;

import com.evtaza.connectworld.gift.model.GiftModel;

import java.io.Serializable;

public interface GiftSelectListener extends Serializable {
    void onGiftSelected(int tabPosition, int parentPosition, int childPosition, boolean swipe, GiftModel.Tab.CategoryItem categoryItem);

}
