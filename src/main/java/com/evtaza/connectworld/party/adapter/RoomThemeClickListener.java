/*
 * Handles a tap on the theme at a fixed position in a PartyThemeAdapter. An unlocked theme becomes
 * the only selected one: a sticky MessageCount carrying the position goes to the default EventBus,
 * every theme's selected flag is rewritten and its row notified, and the theme's large background
 * image is saved under the user's RoomAdminData in the "party-room" Firebase database. A locked
 * theme only shows a toast.
 */
package com.evtaza.connectworld.party.adapter;

import com.evtaza.connectworld.AppConstants;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.evtaza.connectworld.party.model.MessageCount;
import com.evtaza.connectworld.party.utils.CallLogInsertListener;
import com.evtaza.connectworld.party.utils.PartyUtils;

import org.greenrobot.eventbus.EventBus;

public final class RoomThemeClickListener implements View.OnClickListener {
    public final PartyThemeAdapter adapter;
    public final int position;

    public RoomThemeClickListener(PartyThemeAdapter partyThemeAdapter, int i) {
        this.adapter = partyThemeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Boolean icon = Boolean.TRUE;
        if (!adapter.themes.get(position).getLocked()) {

            EventBus eventBus = EventBus.getDefault();
            eventBus.postSticky(new MessageCount(position));
            adapter.themes.get(position).setSelected(icon);
            int i = 0;
            // showLevelLock serves as a scratch value, true only at position, and is also passed
            // as the row payload; after the loop it holds the last theme's value.
            while (i < adapter.themes.size()) {
                if (i == position) {
                    adapter.showLevelLock = icon;
                } else {
                    adapter.showLevelLock = Boolean.FALSE;
                }
                adapter.themes.get(i).setSelected(adapter.showLevelLock);
                adapter.notifyItemChanged(i, adapter.showLevelLock);
                i++;
            }
            PartyUtils partyUtils = adapter.helper;
            String userId = adapter.themeStore.getStringValue("user_id");
            String theme = adapter.themes.get(position).getLarge_background_image();
            DatabaseReference firebaseReference = partyUtils.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
            // The write is skipped when no user id is stored.
            if (!"".equals(userId)) {
                firebaseReference.child(userId).child("RoomAdminData").child("party_room_theme").setValue(theme).addOnCompleteListener(CallLogInsertListener.INSTANCE);
            }
        } else {
            // Shows the theme's level minus 5; for example, a level 8 theme shows "Upgrade to
            // Level 3".
            Toast.makeText(adapter.context, "Upgrade to Level " + (adapter.themes.get(position).getLevel() - 5), Toast.LENGTH_SHORT).show();
        }
    }
}
