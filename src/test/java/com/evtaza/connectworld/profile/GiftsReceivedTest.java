/*
 * Walks the gift screens for a host: her received-gift wall, the senders of one gift, and the list
 * of who received that gift. The test seeds one gift in the catalogue and one send of it from Ravi
 * to Meera. Each screen is built from the Intent the previous one started, and the test checks
 * that each list has exactly one entry.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.EndUserGiftActivity;
import com.evtaza.connectworld.activity.GiftReceivedActivity;
import com.evtaza.connectworld.activity.HostUserGiftActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The gifts a host received, then who sent one gift, then who received it most. */
@RunWith(RobolectricTestRunner.class)
public class GiftsReceivedTest extends AppTest {

    @Test
    public void giftWallLeadsToSendersAndLeaderboard() {
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61301", "Meera", "2"));
        Profiles.user(server, "61302", "Ravi", "0");
        // A catalogue row in the backend's gifts table, keyed by its gift_id "613".
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_id", "613");
        gift.addProperty("gift_name", "Rose");
        gift.addProperty("icon", "http://127.0.0.1/rose.png");
        server.store.table("gifts").put("613", gift);
        // One send record of 3 Roses from 61302 to 61301. It is keyed "61390", and the send refers
        // to the catalogue by gift_id.
        JsonObject sent = new JsonObject();
        sent.addProperty("from_user_id", "61302");
        sent.addProperty("to_user_id", "61301");
        sent.addProperty("gift_id", "613");
        sent.addProperty("gift_count", "3");
        server.store.table("gift_sends").put("61390", sent);

        // The wall reads the host's id, name, image and level from these extras; the image is left
        // empty here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GiftReceivedActivity.class)
                .putExtra("id", "61301").putExtra("name", "Meera").putExtra("image", "").putExtra("user_level", "Lv1");
        GiftReceivedActivity wall = Robolectric.buildActivity(GiftReceivedActivity.class, open).setup().get();
        // The adapter is set asynchronously, and one gift type yields a single laid-out row.
        TestSupport.await(() -> wall.giftAdapter != null && wall.receivedGiftRecycler.getChildCount() == 1);
        // With a record present, the no-record placeholder stays hidden.
        assertEquals(View.GONE, wall.constNoRecord.getVisibility());
        // Tapping the gift row starts the senders screen for that gift.
        wall.receivedGiftRecycler.getChildAt(0).performClick();
        Intent senders = shadowOf(wall).getNextStartedActivity();
        assertEquals(EndUserGiftActivity.class.getName(), senders.getComponent().getClassName());

        EndUserGiftActivity end = Robolectric.buildActivity(EndUserGiftActivity.class, senders).setup().get();
        TestSupport.await(() -> end.giftAdapter != null);
        // One send record gives one sender entry.
        assertEquals(1, end.giftAdapter.getItemCount());
        // The senders screen's header shows the gift's name from the catalogue row.
        assertEquals("Rose", end.giftNameText.getText().toString());
        // Tapping the gift header opens the screen listing who received that gift.
        end.findViewById(R.id.giftLinear).performClick();
        Intent board = shadowOf(end).getNextStartedActivity();
        assertEquals(HostUserGiftActivity.class.getName(), board.getComponent().getClassName());

        HostUserGiftActivity host = Robolectric.buildActivity(HostUserGiftActivity.class, board).setup().get();
        TestSupport.await(() -> host.hostGiftAdapter != null);
        // Only Meera received the Rose, so one entry is expected.
        assertEquals(1, host.hostGiftAdapter.getItemCount());
    }
}
