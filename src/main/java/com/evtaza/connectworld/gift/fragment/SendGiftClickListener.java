/*
 * Handles the send tap in the gift bottom dialog. It checks that a gift and recipients are chosen
 * and works out the total cost as coin price times the selected count. If the stored diamond
 * balance covers that cost with 10 to spare, it asks the owner's view model to send the gift and
 * swaps the send button for a progress view. In multi-user mode, recipients come from the owner's
 * selected list; otherwise they are rebuilt from the host and PK tabs. Too small a balance shows a
 * toast and offers the plan dialog instead.
 */
package com.evtaza.connectworld.gift.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evtaza.connectworld.gift.listner.GiftDialogListener;
import com.evtaza.connectworld.party.model.SeatState;

public final class SendGiftClickListener implements View.OnClickListener {
    public final GiftFragmentBottomDialog owner;

    public SendGiftClickListener(GiftFragmentBottomDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {

        // Any exception is only logged, and the tap then ends without sending or a toast. Examples
        // are a non-numeric coin or count string, or a count index outside the list.
        try {
            Log.e("Check_GiftIssue", "GiftFragmentBottomDialog onClick giftSelectedUserLists : " + new Gson().toJson(owner.giftSelectedUserLists));
            Log.e("Check_PartyGift", "SendGift ownerId : " + owner.ownerId);
            if (owner.isMultiUser) {
                // Multi-user sends use giftSelectedUserLists exactly as the user switches and
                // cards left it.
                if (owner.giftSelectedUserLists.size() <= 0) {
                    Toast.makeText(owner.getActivity(), "Please select any one person", Toast.LENGTH_SHORT).show();
                } else if (owner.selectedGift != null) {
                    // Example: a coin price of "50" with a selected count of "10" gives a cost of
                    // 500 diamonds.
                    int giftAmount = Integer.parseInt(owner.selectedGift.getCoin());
                    int count = Integer.parseInt(owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName());
                    giftAmount *= count;
                    owner.giftCount = owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName();
                    Log.e("Check_JKPartyMessage", "onCreateView giftAmount : " + giftAmount + " Diamond : " + owner.prefManager.getValue("diamond", "0"));
                    // With that cost of 500, the send goes ahead only if the stored balance is at
                    // least 510. The 10 kept back applies to every send.
                    if (giftAmount <= Integer.parseInt(owner.prefManager.getValue("diamond", "0")) - 10) {
                        owner.giftViewModel.sendMultipleGift(owner.hostUser.getUser_id(), owner.prefManager.getString("user_id"),owner.prefManager.getString("user_type"), owner.giftSelectedUserLists, owner.selectedGift.getGift_id(), owner.giftCount, owner.generateAuthToken());
                        owner.sendButton.setVisibility(View.INVISIBLE);
                        owner.progressView.setVisibility(View.VISIBLE);
                        // Hiding the button keeps repeated taps from sending again while the
                        // request is in flight.
                        owner.onGiftRequested();
                    } else {
                        Toast.makeText(owner.context, "Insufficient diamond", Toast.LENGTH_SHORT).show();
                        GiftDialogListener listener = GiftFragmentBottomDialog.giftListener;
                        if (listener == null) {
                            return;
                        }
                        listener.onPlanDialog();
                        return;
                    }
                } else {
                    Toast.makeText(owner.context, "Please select any one Gift", Toast.LENGTH_SHORT).show();
                }
            } else if (owner.selectedGift != null) {
                Log.e("Check_PartyGift", "SendGift giftSelectedUserLists : " + owner.giftSelectedUserLists + " Size : " + owner.giftSelectedUserLists.size());
                if (owner.giftSelectedUserLists != null && owner.giftSelectedUserLists.size() > 0) {
                    // The list is rebuilt from the tab choice on each tap, so clearing it first
                    // stops recipients from earlier taps piling up.
                    owner.giftSelectedUserLists.clear();
                }

                Log.e("Check_PartyGift", "SendGift isPk : " + owner.isPk + " leftTabSelect : " + owner.leftTabSelect + " rightTabSelect : " + owner.rightTabSelect);
                // The order of these checks matters. Both PK tabs give sendCount 2 with the host
                // first, then the PK user. Only the right PK tab gives 1. The left tab alone gives
                // 0, including in PK mode. A right tab without PK mode falls through to the
                // left-tab check.
                if (owner.isPk && owner.leftTabSelect && owner.rightTabSelect) {
                    owner.sendCount = 2;
                    // A new SeatState is made for each recipient because the list keeps
                    // references. Reusing one object would make both entries the PK user.
                    owner.partyModel = new SeatState();
                    owner.partyModel.user_id = owner.hostUser.getUser_id();
                    owner.partyModel.user_name = owner.hostUser.getName();
                    owner.partyModel.user_image = owner.hostUser.getProfile_image();
                    owner.partyModel.user_type = owner.hostUser.getUser_type();
                    owner.giftSelectedUserLists.add(owner.partyModel);
                    owner.partyModel = new SeatState();
                    owner.partyModel.user_id = owner.pkUser.getUser_id();
                    owner.partyModel.user_name = owner.pkUser.getName();
                    owner.partyModel.user_image = owner.pkUser.getProfile_image();
                    owner.partyModel.user_type = owner.pkUser.getUser_type();
                    owner.giftSelectedUserLists.add(owner.partyModel);
                } else if (owner.isPk && owner.rightTabSelect) {
                    owner.sendCount = 1;
                    owner.partyModel = new SeatState();
                    owner.partyModel.user_id = owner.pkUser.getUser_id();
                    owner.partyModel.user_name = owner.pkUser.getName();
                    owner.partyModel.user_image = owner.pkUser.getProfile_image();
                    owner.partyModel.user_type = owner.pkUser.getUser_type();
                    owner.giftSelectedUserLists.add(owner.partyModel);
                } else if (owner.leftTabSelect) {
                    Log.e("Check_PartyGift", "SendGift Model UserID : " + owner.hostUser.getUser_id() + " Name : " + owner.hostUser.getName());
                    owner.sendCount = 0;
                    Log.e("Check_PartyGift", "SendGift sendCount : " + owner.sendCount);
                    owner.partyModel = new SeatState();
                    owner.partyModel.user_id = owner.hostUser.getUser_id();
                    owner.partyModel.user_name = owner.hostUser.getName();
                    owner.partyModel.user_image = owner.hostUser.getProfile_image();
                    owner.partyModel.user_type = owner.hostUser.getUser_type();
                    Log.e("Check_PartyGift", "SendGift PartyModel UserID : " + owner.partyModel.user_id + " Name : " + owner.partyModel.user_name);
                    owner.giftSelectedUserLists.add(owner.partyModel);
                } else {
                    // With no tab selected the list stays empty, so the tap ends here without
                    // sending. A duration of 0 equals LENGTH_SHORT.
                    Toast.makeText(owner.context, "Please select any one", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This uses the same cost rule as the multi-user branch, but it runs after the
                // recipient list is built. A failed check therefore leaves the rebuilt list in
                // place.
                int giftAmount = Integer.parseInt(owner.selectedGift.getCoin());
                giftAmount *= Integer.parseInt(owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName());
                owner.giftCount = owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName();
                Log.e("Check_PartyGift", "onCreateView giftAmount : " + giftAmount + " Diamond : " + owner.prefManager.getValue("diamond", "0"));
                if (giftAmount <= Integer.parseInt(owner.prefManager.getValue("diamond", "0")) - 10) {
                    owner.giftViewModel.sendMultipleGift(owner.hostUser.getUser_id(), owner.prefManager.getString("user_id"),owner.prefManager.getString("user_type"), owner.giftSelectedUserLists, owner.selectedGift.getGift_id(), owner.giftCount, owner.generateAuthToken());
                    owner.sendButton.setVisibility(View.INVISIBLE);
                    owner.progressView.setVisibility(View.VISIBLE);
                    owner.onGiftRequested();
                } else {
                    Toast.makeText(owner.context, "Insufficient diamond", Toast.LENGTH_SHORT).show();
                    // The user gets the plan dialog only when a listener is set; otherwise the
                    // insufficient-diamond toast is all they see.
                    GiftDialogListener listener = GiftFragmentBottomDialog.giftListener;
                    if (listener == null) {
                        return;
                    }
                    listener.onPlanDialog();
                    return;
                }
            } else {
                // Reached when no gift is selected; the recipient list is left untouched.
                Toast.makeText(owner.context, "Please select any one Gift", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("Check_PartyGift", "SendGift Catch : " + e);
        }

    }
}
