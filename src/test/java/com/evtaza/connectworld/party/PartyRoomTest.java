package com.evtaza.connectworld.party;

import static com.evtaza.connectworld.party.PartyTestSupport.seat;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** A guest joins the owner's room, sees its seats and the owner's emoji reaction; a room its owner has left shows its end. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomTest extends AppTest {

    @Test
    public void guestJoinsRoomAndSeesSeatsAndEmojiReaction() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7311", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);
        PartyViewFragment guest = PartyTestSupport.enter(PartyTestSupport.user(server, "7312", "Ravi", "male", "Lv2"), room);

        assertEquals("Asha's night", guest.binding.partyUserName.getText().toString());
        assertEquals(View.VISIBLE, seat(guest, 0).findViewById(R.id.joinedConstraint).getVisibility());
        assertEquals(View.VISIBLE, seat(guest, 1).findViewById(R.id.emptyConstraint).getVisibility());
        TestSupport.await(() -> "2".contentEquals(host.binding.partyUserCount.getText()));

        // the owner taps their own seat and picks an emoji: it plays on that seat for the guest
        seat(host, 0).findViewById(R.id.joinedConstraint).performClick();
        TestSupport.await(() -> host.memberDialog.adapter != null && host.memberDialog.adapter.getItemCount() > 0);
        RecyclerView emojis = host.memberDialog.binding.recyclerView;
        TestSupport.await(() -> emojis.getChildCount() > 0);
        emojis.getChildAt(0).performClick();
        // the reaction's Lottie is loaded onto the owner's seat on the guest's screen (and hidden again once played)
        LottieAnimationView reaction = seat(guest, 0).findViewById(R.id.itemPartyEmoji);
        TestSupport.await(() -> reaction.getComposition() != null);
    }

    @Test
    public void roomWhoseOwnerHasGoneShowsItsEndAndIsClosed() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7321", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        // all that is left of the room in the database: one listener in its audience
        Map<String, Object> listener = new HashMap<>();
        listener.put("user_id", "7323");
        FirebaseDatabase.getInstance(AppConstants.partyRoomDatabaseUrl).getReference("party-room/7321/AudienceList/7323").setValue(listener);

        PartyViewFragment guest = PartyTestSupport.open(PartyTestSupport.user(server, "7322", "Ravi", "male", "Lv2"), room);
        TestSupport.await(() -> guest.binding.partyEndLayout.partyEndRootLayout.getVisibility() == View.VISIBLE);
        assertEquals("Asha's night", guest.binding.partyEndLayout.partyEndName.getText().toString());
        TestSupport.await(() -> server.store.table("parties").isEmpty());
    }
}
