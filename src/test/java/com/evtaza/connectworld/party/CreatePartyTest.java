/*
 * Tests PartyRoomSelect creating a party room. Picking a poster starts CreatePosterActivity, and
 * its result returns the file path under "fileUri". The name, room type and poster are then posted
 * to the backend, which records a "parties" row. After that, PartyViewPagerActivity opens with the
 * room id, the host's numeric id, owner status and room type. The second test checks that a blank
 * name or a missing poster stops creation with a toast before anything is sent.
 */
package com.evtaza.connectworld.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.party.activity.CreatePosterActivity;
import com.evtaza.connectworld.party.activity.PartyRoomSelect;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** PartyRoomSelect (opened by the Party tab's create button) creates a room with a poster. */
@RunWith(RobolectricTestRunner.class)
public class CreatePartyTest extends AppTest {

    private PartyRoomSelect openRoomSelect() {
        // An explicit intent for the activity, as the Party tab's create button would send.
        return Robolectric.buildActivity(PartyRoomSelect.class,
                new Intent(RuntimeEnvironment.getApplication(), PartyRoomSelect.class)).setup().get();
    }

    @Test
    public void createsRoomWithPickedPosterAndOpensItAsOwner() throws Exception {
        BackendServer server = TestSupport.backend();
        PartyTestSupport.login(PartyTestSupport.user(server, "7201", "Meera", "female", "Lv4"));
        PartyRoomSelect select = openRoomSelect();

        select.findViewById(R.id.addPosterView).performClick();
        Intent pick = shadowOf(select).getNextStartedActivity();
        assertEquals(CreatePosterActivity.class.getName(), pick.getComponent().getClassName());
        File poster = File.createTempFile("poster", ".jpg");
        // The poster is 1234 zero bytes, so the byte count on the server row identifies this file.
        Files.write(poster.toPath(), new byte[1234]);
        // Feeds the result back to the activity that started the pick, as Android would after the
        // poster screen finishes.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("fileUri", poster.getPath()));

        select.binding.roomNameEdit.setText("Night talk");
        // The nine-seat option is sent as room_type "9".
        select.binding.roomTypeGroup.check(R.id.roomTypeNine);
        select.findViewById(R.id.createRoomBtn).performClick();

        // Creation waits on the backend, so the test waits until the room activity has been
        // started.
        TestSupport.await(() -> shadowOf(select).peekNextStartedActivity() != null);
        // The table holds only this one row, so the first value is the new room.
        JsonObject row = server.store.table("parties").values().iterator().next();
        assertEquals("Night talk", row.get("title").getAsString());
        assertEquals("9", row.get("room_type").getAsString());
        // pic_bytes equal to the temp file's size shows the picked file itself was uploaded.
        assertEquals(1234, row.get("pic_bytes").getAsInt());
        Intent open = shadowOf(select).getNextStartedActivity();
        assertEquals(PartyViewPagerActivity.class.getName(), open.getComponent().getClassName());
        // The party id comes from the server's row, so the room opened is the one just created.
        assertEquals(row.get("id").getAsInt(), open.getIntExtra("partyId", 0));
        // The host id goes in as the int 7201, parsed from the logged-in user's id string.
        assertEquals(7201, open.getIntExtra("hostId", 0));
        assertTrue(open.getBooleanExtra("isOwner", false));
        assertEquals("9", open.getStringExtra("roomTypeIs"));
    }

    @Test
    public void noRoomWithoutNameOrWithoutTheChosenPoster() throws Exception {
        BackendServer server = TestSupport.backend();
        PartyTestSupport.login(PartyTestSupport.user(server, "7202", "Nina", "female", "Lv4"));
        PartyRoomSelect select = openRoomSelect();

        // A name of only spaces counts as empty.
        select.binding.roomNameEdit.setText("  ");
        select.findViewById(R.id.createRoomBtn).performClick();
        assertEquals("Enter a room name", ShadowToast.getTextOfLatestToast());

        select.binding.roomNameEdit.setText("Quiz");
        // Choosing a manual poster without picking one gives the second toast.
        select.binding.posterOptionGroup.check(R.id.addPartyPosterManually);
        select.findViewById(R.id.createRoomBtn).performClick();
        assertEquals("Choose your poster", ShadowToast.getTextOfLatestToast());
        // No row and no started activity show that neither check reached the backend.
        assertTrue(server.store.table("parties").isEmpty());
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
