/*
 * Handles a debounced tap on one party room entry by opening PartyViewPagerActivity for that room.
 * It reads the room and owner fields from the RoomItem it was built with, and it reaches the
 * launching fragment through the adapter's listener field. The owner's details travel to the new
 * screen as Intent extras.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.evtaza.connectworld.party.fragment.PartyFragment;
import com.evtaza.connectworld.party.model.RoomListResponse;

public class PartyRoomClickListener extends DebouncedClickListener {
    public final RoomListResponse.RoomItem room;
    public final PartyUserAdapter dispatcher;
    public PartyRoomClickListener(PartyUserAdapter dispatcher, RoomListResponse.RoomItem room) {
        super();
        this.room = room;
        this.dispatcher = dispatcher;
    }
    @Override
    public void onSingleClick(View v) {
        // The adapter's listener must hold a PartyFragment, or this cast throws a
        // ClassCastException on every click.
        PartyFragment fragment = (PartyFragment) dispatcher.listener;
        Log.e("Check_Party9089080rdter", "Party Fragment onPartyRoom partId : " + room.id + " " + room.owner_id);
        Log.e("CheckLevel", "PartyFragment level : " + room.owner_level);
        Log.e("Check_JKPartyMessage", "PartyFragment onPartyRoom owner_level : " + room.owner_level);
        // The level and room type go as strings, so an owner_level of 12 becomes "12". The title
        // goes as hostName, the pic goes as hostImage, and isOwner is fixed to false on this path.
        fragment.startActivity(new Intent(fragment.activity, PartyViewPagerActivity.class).putExtra("partyId", room.id)
                .putExtra("hostId", room.owner_id).putExtra("hostName", room.title).putExtra("hostImage", room.pic)
                .putExtra("hostGender", room.owner_gender)
                .putExtra("hostLevel", "" + room.owner_level)
                .putExtra("hostLanguage", room.owner_language).putExtra("hostLocation", room.owner_location)
                .putExtra("hostUserType", room.owner_user_type).putExtra("isOwner", false)
                .putExtra("roomTypeIs", String.valueOf(room.room_type)));
    }
}
