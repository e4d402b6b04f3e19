/*
 * Reacts to lucky-gift win records added in Firebase. Each record is decoded as a
 * GlobalWinGiftEntity, and its isLive flag enables or disables the lucky game button. A live win
 * whose room id matches this party's hostId plays the win animation in giftControlLayout, and if
 * the local user is the sender, it also posts a chat message. Every decoded win is then passed to
 * giftPanel with isGo set according to the branch taken.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.milky.lite.R;
import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.gift.model.LuckyWinEntity;

public class LuckyWinListener implements ChildEventListener {

    public final PartyViewFragment partyFragment;

    public LuckyWinListener(PartyViewFragment partyViewFragment) {
        partyFragment = partyViewFragment;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        Log.e("Check_JKPartyMessage", "realTimeLuckyNotifyListener onChildAdded snapshot : " + snapshot.toString());
        if (snapshot.exists()) {
            // While partyFragment.isFirstLoad is set, the event is dropped and the flag is
            // cleared, so only one event is skipped each time the flag is raised; later additions
            // are processed.
            if (!partyFragment.isFirstLoad) {

                GlobalWinGiftEntity globalWin = snapshot.getValue(GlobalWinGiftEntity.class);

                if (globalWin != null) {

                    // A non-live win disables the lucky game button and gets isGo false; a live
                    // win enables it.
                    if (globalWin.isLive) {
                        Log.e("Check_JKPartyMessage", "realTimeLuckyNotifyListener onChildAdded IF IF IF HostID : " + partyFragment.partyInfo.hostId + " Global RoomID : " + globalWin.getRoomId() + " GiftName : " + globalWin.giftName);
                        partyFragment.binding.partyLuckyGameBtn.setEnabled(true);
                        // The room id is turned into a string by concatenation so it can be
                        // compared with the string hostId. A match means the win belongs to this
                        // party, so it is animated here and isGo stays false.
                        if ((globalWin.getRoomId() + "").equals(partyFragment.partyInfo.hostId)) {
                            globalWin.isGo = false;

                            LuckyWinEntity winEntity = new LuckyWinEntity(globalWin.getFromUserPic(), globalWin.getGiftUrl(), globalWin.getGiftName(), String.valueOf(globalWin.getWinEnergy()),globalWin.fromVLevel);
                            partyFragment.binding.giftControlLayout.show(winEntity);

                            Log.e("fromUserId", String.valueOf(globalWin.fromUsedrID));
                            // The sender id and the stored user_id are compared as strings, so
                            // only the winning user's client sends the lucky_text message,
                            // formatted from the win energy and gift name.
                            if (String.valueOf(globalWin.fromUsedrID).equals(partyFragment.userPrefs.getString("user_id"))) {
                                partyFragment.firebaseHelper.sendUserMessage(
                                        partyFragment.ownerId,
                                        partyFragment.userId,
                                        partyFragment.userName,
                                        partyFragment.userImage,
                                        partyFragment.userType,
                                        partyFragment.userLevel,
                                        partyFragment.userGender,
                                        partyFragment.activity.getResources().getString(R.string.lucky_text, String.valueOf(globalWin.getWinEnergy()), globalWin.getGiftName()),
                                        "14",
                                        ""
                                );

                            }
                        } else {
                            // Only live wins from other rooms get isGo true.
                            globalWin.isGo = true;
                        }

                    } else {
                        partyFragment.binding.partyLuckyGameBtn.setEnabled(false);
                        globalWin.isGo = false;
                    }

                    // Every decoded win reaches the gift panel, whether it is live or not and
                    // whatever its room.
                    partyFragment.giftPanel.addGlobalWin(globalWin);
                }
            } else partyFragment.isFirstLoad=false;
        }
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {

    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
