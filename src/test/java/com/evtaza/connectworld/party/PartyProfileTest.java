/*
 * Plays a seated member and the owner against each other in one room. The member opens the owner's
 * seat profile and follows, then the owner opens the member's seat profile to mute them and later
 * remove them. Each step is checked on the other page or in the backend store, so the test waits
 * for the room to sync between both screens.
 */
package com.evtaza.connectworld.party;

import static com.evtaza.connectworld.party.PartyTestSupport.seat;
import static com.evtaza.connectworld.party.PartyTestSupport.seats;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** A seated member opens the owner's profile from the seat and follows; the owner mutes the member and removes them from the seat. */
@RunWith(RobolectricTestRunner.class)
public class PartyProfileTest extends AppTest {

    @Test
    public void memberFollowsOwnerAndOwnerRemovesMemberFromSeat() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7601", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);
        PartyViewFragment guest = PartyTestSupport.enter(PartyTestSupport.user(server, "7602", "Ravi", "male", "Lv2"), room);
        // Index 2 is the third seat; the backend stores it under key "3", which the final removal
        // check uses.
        PartyTestSupport.takeSeat(server, room, guest, 2);

        seat(guest, 0).findViewById(R.id.joinedConstraint).performClick();
        TestSupport.await(() -> guest.roomInfoDialog.isAdded());
        // the owner's seat carries the room's name, as the room list hands it over
        assertEquals("Asha's night", guest.roomInfoDialog.binding.profileUserNameTxt.getText().toString());
        // The remove entry is hidden in the profile that a non-owner opens.
        assertEquals(View.GONE, guest.roomInfoDialog.binding.profileRemoveTxt.getVisibility());
        guest.roomInfoDialog.binding.profileFollowBtn.performClick();
        // The follows table is scanned for a row from the member to the owner.
        TestSupport.await(() -> server.store.table("follows").values().stream().anyMatch(f ->
                "7602".equals(f.get("from_user_id").getAsString()) && "7601".equals(f.get("to_user_id").getAsString())));

        // the owner mutes the member's microphone from the member's profile, then removes them from the seat
        TestSupport.await(() -> seat(host, 2).findViewById(R.id.joinedConstraint).getVisibility() == View.VISIBLE);
        seat(host, 2).findViewById(R.id.joinedConstraint).performClick();
        TestSupport.await(() -> host.roomInfoDialog.isAdded());
        assertEquals("Ravi", host.roomInfoDialog.binding.profileUserNameTxt.getText().toString());
        host.roomInfoDialog.binding.profileMuteTxt.performClick();
        // Both the page's mutedByHost flag and the toast must show on the member's screen.
        TestSupport.await(() -> guest.mutedByHost && "Muted by host".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.await(() -> seat(guest, 2).findViewById(R.id.itemPartyVoiceImg).getVisibility() == View.VISIBLE);

        // The profile dialog must be dismissed after muting before a seat tap can open it again.
        TestSupport.await(() -> !host.roomInfoDialog.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap on a seat within 600 ms is dropped
        seat(host, 2).findViewById(R.id.joinedConstraint).performClick();
        TestSupport.await(() -> host.roomInfoDialog.isAdded());
        host.roomInfoDialog.binding.profileRemoveTxt.performClick();
        // Seat index 2 is backend key "3"; its absence shows the removal reached the store.
        TestSupport.await(() -> !seats(server, room).has("3"));
        // mySeatNo 0 means the member holds no seat, and the leave-seat button is hidden along
        // with it.
        TestSupport.await(() -> guest.mySeatNo == 0 && guest.binding.ivLeavePartyRoom.getVisibility() == View.GONE);
    }
}
