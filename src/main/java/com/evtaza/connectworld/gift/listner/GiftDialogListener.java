/*
 * Callbacks for a gift dialog: a sent gift with its item, quantity and chosen seats, a dismissal,
 * and a plan-dialog request.
 */
package com.evtaza.connectworld.gift.listner;

import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.party.model.SeatState;

import java.util.List;

public interface GiftDialogListener {

    void onGiftsentSuccess(String giftname, String giftImageUrl, String coin, GiftModel.Tab.CategoryItem item, int quantity, List<SeatState> selectedItems);

    void onGiftDismiss();

    void onPlanDialog();

}
