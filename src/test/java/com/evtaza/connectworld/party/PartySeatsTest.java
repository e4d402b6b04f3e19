/*
 * Checks that seat changes made on one member's page appear on the other's page and in the
 * backend. One test walks a guest through taking seat index 2, muting and leaving, and polls the
 * owner's page after each step. The other has the owner lock seat index 1 from its empty-seat
 * dialog and shows that the guest's tap on it is refused.
 */
package com.evtaza.connectworld.party;

import static com.evtaza.connectworld.party.PartyTestSupport.seat;
import static com.evtaza.connectworld.party.PartyTestSupport.seats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A guest takes a free seat, mutes, leaves it; the owner locks a seat. Each shows to the other member. */
@RunWith(RobolectricTestRunner.class)
public class PartySeatsTest extends AppTest {

    @Test
    public void guestTakesSeatMutesAndLeavesAndOwnerSeesEachStep() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7401", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);
        PartyViewFragment guest = PartyTestSupport.enter(PartyTestSupport.user(server, "7402", "Ravi", "male", "Lv2"), room);

        // takeSeat returns only once the backend has the guest under key index + 1, here "3".
        PartyTestSupport.takeSeat(server, room, guest, 2);
        assertEquals("7402", seats(server, room).get("3").getAsString());
        View taken = seat(host, 2);
        // The name is polled because the owner's page learns of the seat asynchronously.
        TestSupport.await(() -> "Ravi".contentEquals(((TextView) taken.findViewById(R.id.itemPartyUserNameTxt)).getText()));
        assertEquals(View.VISIBLE, taken.findViewById(R.id.joinedConstraint).getVisibility());

        guest.binding.muteConstraint.performClick();
        // The guest's mute shows as the voice icon on that seat in the owner's grid.
        TestSupport.await(() -> seat(host, 2).findViewById(R.id.itemPartyVoiceImg).getVisibility() == View.VISIBLE);

        guest.binding.ivLeavePartyRoom.performClick();
        TestSupport.await(() -> !seats(server, room).has("3"));
        // The owner's grid shows the seat empty again once the store no longer has key "3".
        TestSupport.await(() -> seat(host, 2).findViewById(R.id.emptyConstraint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void seatLockedByOwnerCannotBeTaken() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7411", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);
        PartyViewFragment guest = PartyTestSupport.enter(PartyTestSupport.user(server, "7412", "Ravi", "male", "Lv2"), room);

        seat(host, 1).findViewById(R.id.emptyConstraint).performClick();
        TestSupport.await(() -> host.roomDialog.isAdded());
        host.roomDialog.getView().findViewById(R.id.lockLay).performClick();
        // The lock is read from the guest's seat adapter, so the test waits until it has synced
        // there.
        TestSupport.await(() -> guest.seatAdapter.seats.get(1).isLocked);

        seat(guest, 1).findViewById(R.id.emptyConstraint).performClick();
        TestSupport.await(() -> "Seat is Locked".equals(ShadowToast.getTextOfLatestToast()));
        // The locked seat must not open the switch-seat dialog, and key "2" (index 1 + 1) must
        // stay absent from the backend.
        assertFalse(guest.switchSeatDialog.isAdded());
        assertFalse(seats(server, room).has("2"));
    }
}
