/*
 * Callback for diamond purchase outcomes; success also says whether a RecyclerView update is
 * required.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;

public interface DiamondPurchaseListener {

    void onDiamondPurchaseSuccess(DiamondPurchaseSuccessModel model, boolean requiredRecyclerViewUpdate);

    void onDiamondPurchaseFailed();
}
