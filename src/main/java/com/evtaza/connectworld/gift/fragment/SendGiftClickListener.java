package com.evtaza.connectworld.gift.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evtaza.connectworld.gift.listner.GiftDialogListener;
import com.evtaza.connectworld.party.model.SeatState;

/**
 * Send-button handler. It checks the selection and the balance, asks the view model to send, then
 * swaps the button for the progress view.
 */
public final class SendGiftClickListener implements View.OnClickListener {
    public final GiftFragmentBottomDialog owner;

    public SendGiftClickListener(GiftFragmentBottomDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {

        // Any exception is only logged, so the tap does nothing visible. Examples are a
        // non-numeric coin or count string, or selectedCountIndex outside giftCountList.
        try {
            Log.e("Check_GiftIssue", "GiftFragmentBottomDialog onClick giftSelectedUserLists : " + new Gson().toJson(this.owner.giftSelectedUserLists));
            Log.e("Check_PartyGift", "SendGift ownerId : " + this.owner.ownerId);
            if (this.owner.isMultiUser) {
                // Multi-user mode sends to whichever recipients are already selected and never
                // adds to the list.
                if (this.owner.giftSelectedUserLists.size() <= 0) {
                    Toast.makeText(this.owner.getActivity(), "Please select any one person", Toast.LENGTH_SHORT).show();
                } else if (this.owner.selectedGift != null) {
                    // Cost is coin price times chosen count. For example, coin "50" with count "3"
                    // gives 150.
                    int giftAmount = Integer.parseInt(this.owner.selectedGift.getCoin());
                    int count = Integer.parseInt(this.owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName());
                    giftAmount *= count;
                    this.owner.giftCount = this.owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName();
                    Log.e("Check_JKPartyMessage", "onCreateView giftAmount : " + giftAmount + " Diamond : " + this.owner.prefManager.getValue("diamond", "0"));
                    // The stored balance must exceed the cost by at least 10. With a cost of 150,
                    // a balance of 160 passes and 159 fails.
                    if (giftAmount <= Integer.parseInt(this.owner.prefManager.getValue("diamond", "0")) - 10) {
                        this.owner.giftViewModel.sendMultipleGift(this.owner.hostUser.getUser_id(), this.owner.prefManager.getString("user_id"),this.owner.prefManager.getString("user_type"), this.owner.giftSelectedUserLists, this.owner.selectedGift.getGift_id(), this.owner.giftCount, this.owner.generateAuthToken());
                        // An INVISIBLE button keeps its layout space but takes no taps while the
                        // request runs.
                        this.owner.sendButton.setVisibility(View.INVISIBLE);
                        this.owner.progressView.setVisibility(View.VISIBLE);
                        this.owner.onGiftRequested();
                    } else {
                        Toast.makeText(this.owner.context, "Insufficient diamond", Toast.LENGTH_SHORT).show();
                        // giftListener is static and may be null. Without it, the
                        // insufficient-balance case ends at the toast.
                        GiftDialogListener listener = GiftFragmentBottomDialog.giftListener;
                        if (listener == null) {
                            return;
                        }
                        listener.onPlanDialog();
                        return;
                    }
                } else {
                    Toast.makeText(this.owner.context, "Please select any one Gift", Toast.LENGTH_SHORT).show();
                }
            } else if (this.owner.selectedGift != null) {
                Log.e("Check_PartyGift", "SendGift giftSelectedUserLists : " + this.owner.giftSelectedUserLists + " Size : " + this.owner.giftSelectedUserLists.size());
                // Single-user mode rebuilds the recipient list from the tab state on every tap,
                // dropping earlier selections.
                if (this.owner.giftSelectedUserLists != null && this.owner.giftSelectedUserLists.size() > 0) {
                    this.owner.giftSelectedUserLists.clear();
                }

                Log.e("Check_PartyGift", "SendGift isPk : " + this.owner.isPk + " leftTabSelect : " + this.owner.leftTabSelect + " rightTabSelect : " + this.owner.rightTabSelect);
                // In PK mode with both tabs selected, hostUser and pkUser each receive the gift
                // and sendCount is 2. Right tab only sends to pkUser (1). Left tab only sends to
                // hostUser (0).
                if (this.owner.isPk && this.owner.leftTabSelect && this.owner.rightTabSelect) {
                    this.owner.sendCount = 2;
                    this.owner.partyModel = new SeatState();
                    this.owner.partyModel.user_id = this.owner.hostUser.getUser_id();
                    this.owner.partyModel.user_name = this.owner.hostUser.getName();
                    this.owner.partyModel.user_image = this.owner.hostUser.getProfile_image();
                    this.owner.partyModel.user_type = this.owner.hostUser.getUser_type();
                    this.owner.giftSelectedUserLists.add(this.owner.partyModel);
                    this.owner.partyModel = new SeatState();
                    this.owner.partyModel.user_id = this.owner.pkUser.getUser_id();
                    this.owner.partyModel.user_name = this.owner.pkUser.getName();
                    this.owner.partyModel.user_image = this.owner.pkUser.getProfile_image();
                    this.owner.partyModel.user_type = this.owner.pkUser.getUser_type();
                    this.owner.giftSelectedUserLists.add(this.owner.partyModel);
                } else if (this.owner.isPk && this.owner.rightTabSelect) {
                    this.owner.sendCount = 1;
                    this.owner.partyModel = new SeatState();
                    this.owner.partyModel.user_id = this.owner.pkUser.getUser_id();
                    this.owner.partyModel.user_name = this.owner.pkUser.getName();
                    this.owner.partyModel.user_image = this.owner.pkUser.getProfile_image();
                    this.owner.partyModel.user_type = this.owner.pkUser.getUser_type();
                    this.owner.giftSelectedUserLists.add(this.owner.partyModel);
                } else if (this.owner.leftTabSelect) {
                    Log.e("Check_PartyGift", "SendGift Model UserID : " + this.owner.hostUser.getUser_id() + " Name : " + this.owner.hostUser.getName());
                    this.owner.sendCount = 0;
                    Log.e("Check_PartyGift", "SendGift sendCount : " + this.owner.sendCount);
                    this.owner.partyModel = new SeatState();
                    this.owner.partyModel.user_id = this.owner.hostUser.getUser_id();
                    this.owner.partyModel.user_name = this.owner.hostUser.getName();
                    this.owner.partyModel.user_image = this.owner.hostUser.getProfile_image();
                    this.owner.partyModel.user_type = this.owner.hostUser.getUser_type();
                    Log.e("Check_PartyGift", "SendGift PartyModel UserID : " + this.owner.partyModel.user_id + " Name : " + this.owner.partyModel.user_name);
                    this.owner.giftSelectedUserLists.add(this.owner.partyModel);
                } else {
                    // With no tab selected the list stays empty, so the tap ends here without
                    // sending. A duration of 0 equals LENGTH_SHORT.
                    Toast.makeText(this.owner.context, "Please select any one", Toast.LENGTH_SHORT).show();
                    return;
                }

                int giftAmount = Integer.parseInt(this.owner.selectedGift.getCoin());
                giftAmount *= Integer.parseInt(this.owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName());
                this.owner.giftCount = this.owner.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName();
                Log.e("Check_PartyGift", "onCreateView giftAmount : " + giftAmount + " Diamond : " + this.owner.prefManager.getValue("diamond", "0"));
                // Same cost rule as the multi-user branch: cost must not exceed balance minus 10.
                if (giftAmount <= Integer.parseInt(this.owner.prefManager.getValue("diamond", "0")) - 10) {
                    this.owner.giftViewModel.sendMultipleGift(this.owner.hostUser.getUser_id(), this.owner.prefManager.getString("user_id"),this.owner.prefManager.getString("user_type"), this.owner.giftSelectedUserLists, this.owner.selectedGift.getGift_id(), this.owner.giftCount, this.owner.generateAuthToken());
                    this.owner.sendButton.setVisibility(View.INVISIBLE);
                    this.owner.progressView.setVisibility(View.VISIBLE);
                    this.owner.onGiftRequested();
                } else {
                    Toast.makeText(this.owner.context, "Insufficient diamond", Toast.LENGTH_SHORT).show();
                    GiftDialogListener listener = GiftFragmentBottomDialog.giftListener;
                    if (listener == null) {
                        return;
                    }
                    listener.onPlanDialog();
                    return;
                }
            } else {
                Toast.makeText(this.owner.context, "Please select any one Gift", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("Check_PartyGift", "SendGift Catch : " + e);
        }

    }
}
