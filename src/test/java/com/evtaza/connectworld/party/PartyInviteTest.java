package com.evtaza.connectworld.party;

import static com.evtaza.connectworld.party.PartyTestSupport.seats;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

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

/** A guest asks for a seat; the owner sees the requests in the invite sheet, declines one and accepts the next, which seats the guest. */
@RunWith(RobolectricTestRunner.class)
public class PartyInviteTest extends AppTest {

    @Test
    public void ownerDeclinesThenAcceptsGuestsSeatRequest() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7701", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);
        PartyViewFragment guest = PartyTestSupport.enter(PartyTestSupport.user(server, "7702", "Ravi", "male", "Lv2"), room);

        // the owner declines the first request; the guest may ask again only 30 s after asking
        guest.binding.partyInviteBtn.performClick();
        TestSupport.await(() -> "Waiting".contentEquals(guest.binding.tvPartyInviteManage.getText()));
        host.binding.partyInviteListConstraint.performClick();
        TestSupport.await(() -> host.giftDialog.isAdded() && host.giftDialog.inviteAdapter.getItemCount() == 1);
        RecyclerView requests = host.giftDialog.binding.rvPartyInviteList;
        TestSupport.await(() -> requests.getChildCount() == 1);
        requests.getChildAt(0).findViewById(R.id.inviteRemoveBtn).performClick();
        TestSupport.await(() -> "Party Join Request Declined".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Join", guest.binding.tvPartyInviteManage.getText().toString());
        guest.binding.partyInviteBtn.performClick();
        assertEquals("Wait 30sec for Next Request", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Guest Request Enabled", ShadowToast.getTextOfLatestToast());

        guest.binding.partyInviteBtn.performClick();
        TestSupport.await(() -> requests.getChildCount() == 1);
        requests.getChildAt(0).findViewById(R.id.inviteBtn).performClick();

        // the first free seat (seat 2) is the guest's, on the guest's screen and in the backend
        TestSupport.await(() -> guest.mySeatNo == 2 && seats(server, room).has("2"));
        assertEquals("7702", seats(server, room).get("2").getAsString());
    }
}
