package com.evtaza.connectworld.zego.service.base;

import androidx.annotation.NonNull;

import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.gift.ui.GlobalWinNotifyManager;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Lucky-gift wins announced on luckyDetailsPath (as the party's LuckyWinListener hears them): each
 * win after the live screen opened goes on its win banner, marked "Go" when it was won in another
 * room than hostId's live.
 */
public final class LiveLuckyWinListener implements ChildEventListener {
    public final GlobalWinNotifyManager banner;
    public final String hostId;
    /** A key pushed now: wins stored before it (push keys follow time) are not announced again. */
    public final String since;

    public LiveLuckyWinListener(DatabaseReference wins, GlobalWinNotifyManager banner, String hostId) {
        this.banner = banner;
        this.hostId = hostId;
        this.since = wins.push().getKey();
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
        GlobalWinGiftEntity win = snapshot.getValue(GlobalWinGiftEntity.class);
        if (win == null || snapshot.getKey().compareTo(since) <= 0) {
            return;
        }
        win.isGo = !String.valueOf(win.roomId).equals(hostId);
        banner.addGlobalWin(win);
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
