/*
 * Checks that a lucky-gift win posted to the Firebase lucky-coin database after a party room opens
 * appears on that room's global-win banner. It creates a host user, logs in as her, stores a party
 * row owned by her, and pushes an early win before the room exists. It then launches
 * PartyViewPagerActivity as the owner, waits for the first page's first load, pushes a new win,
 * and reads the banner's text and its "Go" view. The static win helper builds the entry that both
 * pushes use.
 */
package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.gift.ui.GlobalWinLayout;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A lucky-gift win in another room is announced on the global-win banner of a party room. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWinTest extends AppTest {

    /**
     * The gift name is always "Lucky Rose" and isLive is always true, so the banner for fromName
     * "Ravi" and 500 diamonds reads "Ravi won 500 diamonds with Lucky Rose".
     */
    static GlobalWinGiftEntity win(String fromName, long roomId, long diamonds) {
        GlobalWinGiftEntity w = new GlobalWinGiftEntity();
        w.fromName = fromName;
        w.giftName = "Lucky Rose";
        w.winEnergy = diamonds;
        w.roomId = roomId;
        w.isLive = true;
        return w;
    }

    @Test
    public void winInAnotherRoomShowsOnTheBanner() {
        BackendServer server = TestSupport.backend();
        JsonObject owner = Gifts.user(server, "8801", "1", 0);
        Gifts.logIn(server, owner);
        JsonObject room = new JsonObject();
        room.addProperty("id", "88");
        // owner_id matches the logged-in user 8801, which agrees with the isOwner extra given to
        // the activity.
        room.addProperty("owner_id", "8801");
        room.addProperty("room_type", "6");
        room.addProperty("title", "Gift night");
        room.add("seats", new JsonObject());
        server.store.table("parties").put("88", room);
        // The wins announced so far: the room shows only those that come after it opens.
        DatabaseReference wins = FirebaseDatabase.getInstance(AppConstants.luckyCoinDatabaseUrl).getReference(AppConstants.luckyDetailsPath);
        // This win goes to room 1 for 5 diamonds and is pushed before the activity is built, so
        // its text differs from the one the banner is awaited to show.
        wins.push().setValue(win("Old", 1, 5));
        // The permissions are granted before setup(), because setup() runs the activity's create,
        // start and resume steps in one call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The partyId 88 and hostId 8801 match the stored room row's key and owner, and roomTypeIs
        // matches its room_type "6".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyViewPagerActivity.class)
                .putExtra("partyId", 88).putExtra("hostId", 8801).putExtra("hostName", "Gift night").putExtra("hostImage", "")
                .putExtra("hostGender", "female").putExtra("hostLevel", "Lv0").putExtra("hostLanguage", "Hindi")
                .putExtra("hostLocation", "Pune").putExtra("hostUserType", "1").putExtra("isOwner", true).putExtra("roomTypeIs", "6");
        PartyViewPagerActivity activity = Robolectric.buildActivity(PartyViewPagerActivity.class, intent).setup().get();
        // The new win is pushed only after page 0 has its partyInfo and isFirstLoad has turned
        // false, so it counts as arriving after the room opened.
        TestSupport.await(() -> activity.pagerAdapter.getFragment(0) != null && activity.pagerAdapter.getFragment(0).partyInfo != null
                && !activity.pagerAdapter.getFragment(0).isFirstLoad);
        PartyViewFragment page = activity.pagerAdapter.getFragment(0);

        // Room 4242 is not this room (88), so this is a win in another room, and the banner must
        // show its "Go" view.
        wins.push().setValue(win("Ravi", 4242, 500));
        // The banner (winner, diamonds, gift, and "Go" for a win in another room) slides in and out again.
        GlobalWinLayout banner = page.binding.globalWinLayout;
        // The banner's first child is the strip; in it, child 1 holds the text and child 2 is the
        // "Go" view.
        ViewGroup strip = (ViewGroup) banner.getChildAt(0);
        TestSupport.await(() -> "Ravi won 500 diamonds with Lucky Rose".equals(((TextView) strip.getChildAt(1)).getText().toString()));
        assertEquals(View.VISIBLE, strip.getChildAt(2).getVisibility());
        // The banner has to hide again on its own, and the gift panel must not be showing once it
        // has.
        TestSupport.await(() -> banner.getVisibility() == View.GONE && !page.giftPanel.showing);
    }
}
