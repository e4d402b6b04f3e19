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
        GiftFragmentBottomDialog dialog = this.owner;

        // Any exception is only logged, so the tap does nothing visible. Examples are a
        // non-numeric coin or count string, or selectedCountIndex outside giftCountList.
        try {
            Log.e("Check_GiftIssue", "GiftFragmentBottomDialog onClick giftSelectedUserLists : " + new Gson().toJson(dialog.giftSelectedUserLists));
            Log.e("Check_PartyGift", "SendGift ownerId : " + dialog.ownerId);
            if (dialog.isMultiUser) {
                // Multi-user mode sends to whichever recipients are already selected and never
                // adds to the list.
                if (dialog.giftSelectedUserLists.size() <= 0) {
                    Toast.makeText(dialog.getActivity(), "Please select any one person", Toast.LENGTH_SHORT).show();
                } else if (dialog.selectedGift != null) {
                    // Cost is coin price times chosen count. For example, coin "50" with count "3"
                    // gives 150.
                    int giftAmount = Integer.parseInt(dialog.selectedGift.getCoin());
                    int count = Integer.parseInt(dialog.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName());
                    giftAmount *= count;
                    dialog.giftCount = dialog.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName();
                    Log.e("Check_JKPartyMessage", "onCreateView giftAmount : " + giftAmount + " Diamond : " + dialog.prefManager.getValue("diamond", "0"));
                    // The stored balance must exceed the cost by at least 10. With a cost of 150,
                    // a balance of 160 passes and 159 fails.
                    if (giftAmount <= Integer.parseInt(dialog.prefManager.getValue("diamond", "0")) - 10) {
                        dialog.giftViewModel.sendMultipleGift2(dialog.hostUser.getUser_id(), dialog.prefManager.getString("user_id"),dialog.prefManager.getString("user_type"), dialog.giftSelectedUserLists, dialog.selectedGift.getGift_id(), dialog.giftCount, dialog.generateAuthToken());
                        // An INVISIBLE button keeps its layout space but takes no taps while the
                        // request runs.
                        dialog.sendButton.setVisibility(View.INVISIBLE);
                        dialog.progressView.setVisibility(View.VISIBLE);
                        dialog.onGiftRequested();
                    } else {
                        Toast.makeText(dialog.context, "Insufficient diamond", Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(dialog.context, "Please select any one Gift", Toast.LENGTH_SHORT).show();
                }
            } else if (dialog.selectedGift != null) {
                Log.e("Check_PartyGift", "SendGift giftSelectedUserLists : " + dialog.giftSelectedUserLists + " Size : " + dialog.giftSelectedUserLists.size());
                // Single-user mode rebuilds the recipient list from the tab state on every tap,
                // dropping earlier selections.
                if (dialog.giftSelectedUserLists != null && dialog.giftSelectedUserLists.size() > 0) {
                    dialog.giftSelectedUserLists.clear();
                }

                Log.e("Check_PartyGift", "SendGift isPk : " + dialog.isPk + " leftTabSelect : " + dialog.leftTabSelect + " rightTabSelect : " + dialog.rightTabSelect);
                // In PK mode with both tabs selected, hostUser and pkUser each receive the gift
                // and sendCount is 2. Right tab only sends to pkUser (1). Left tab only sends to
                // hostUser (0).
                if (dialog.isPk && dialog.leftTabSelect && dialog.rightTabSelect) {
                    dialog.sendCount = 2;
                    dialog.partyModel = new SeatState();
                    dialog.partyModel.user_id = dialog.hostUser.getUser_id();
                    dialog.partyModel.user_name = dialog.hostUser.getName();
                    dialog.partyModel.user_image = dialog.hostUser.getProfile_image();
                    dialog.partyModel.user_type = dialog.hostUser.getUser_type();
                    dialog.giftSelectedUserLists.add(dialog.partyModel);
                    dialog.partyModel = new SeatState();
                    dialog.partyModel.user_id = dialog.pkUser.getUser_id();
                    dialog.partyModel.user_name = dialog.pkUser.getName();
                    dialog.partyModel.user_image = dialog.pkUser.getProfile_image();
                    dialog.partyModel.user_type = dialog.pkUser.getUser_type();
                    dialog.giftSelectedUserLists.add(dialog.partyModel);
                } else if (dialog.isPk && dialog.rightTabSelect) {
                    dialog.sendCount = 1;
                    dialog.partyModel = new SeatState();
                    dialog.partyModel.user_id = dialog.pkUser.getUser_id();
                    dialog.partyModel.user_name = dialog.pkUser.getName();
                    dialog.partyModel.user_image = dialog.pkUser.getProfile_image();
                    dialog.partyModel.user_type = dialog.pkUser.getUser_type();
                    dialog.giftSelectedUserLists.add(dialog.partyModel);
                } else if (dialog.leftTabSelect) {
                    Log.e("Check_PartyGift", "SendGift Model UserID : " + dialog.hostUser.getUser_id() + " Name : " + dialog.hostUser.getName());
                    dialog.sendCount = 0;
                    Log.e("Check_PartyGift", "SendGift sendCount : " + dialog.sendCount);
                    dialog.partyModel = new SeatState();
                    dialog.partyModel.user_id = dialog.hostUser.getUser_id();
                    dialog.partyModel.user_name = dialog.hostUser.getName();
                    dialog.partyModel.user_image = dialog.hostUser.getProfile_image();
                    dialog.partyModel.user_type = dialog.hostUser.getUser_type();
                    Log.e("Check_PartyGift", "SendGift PartyModel UserID : " + dialog.partyModel.user_id + " Name : " + dialog.partyModel.user_name);
                    dialog.giftSelectedUserLists.add(dialog.partyModel);
                } else {
                    // With no tab selected the list stays empty, so the tap ends here without
                    // sending. A duration of 0 equals LENGTH_SHORT.
                    Toast.makeText(dialog.context, "Please select any one", Toast.LENGTH_SHORT).show();
                    return;
                }

                int giftAmount = Integer.parseInt(dialog.selectedGift.getCoin());
                giftAmount *= Integer.parseInt(dialog.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName());
                dialog.giftCount = dialog.giftCountList.get(GiftFragmentBottomDialog.selectedCountIndex).getName();
                Log.e("Check_PartyGift", "onCreateView giftAmount : " + giftAmount + " Diamond : " + dialog.prefManager.getValue("diamond", "0"));
                // Same cost rule as the multi-user branch: cost must not exceed balance minus 10.
                if (giftAmount <= Integer.parseInt(dialog.prefManager.getValue("diamond", "0")) - 10) {
                    dialog.giftViewModel.sendMultipleGift2(dialog.hostUser.getUser_id(), dialog.prefManager.getString("user_id"),dialog.prefManager.getString("user_type"), dialog.giftSelectedUserLists, dialog.selectedGift.getGift_id(), dialog.giftCount, dialog.generateAuthToken());
                    dialog.sendButton.setVisibility(View.INVISIBLE);
                    dialog.progressView.setVisibility(View.VISIBLE);
                    dialog.onGiftRequested();
                } else {
                    Toast.makeText(dialog.context, "Insufficient diamond", Toast.LENGTH_SHORT).show();
                    GiftDialogListener listener = GiftFragmentBottomDialog.giftListener;
                    if (listener == null) {
                        return;
                    }
                    listener.onPlanDialog();
                    return;
                }
            } else {
                Toast.makeText(dialog.context, "Please select any one Gift", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("Check_PartyGift", "SendGift Catch : " + e);
        }

    }
}
