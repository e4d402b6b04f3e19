/*
 * Covers two owner actions in a room the owner has entered. The first picks a theme from the
 * menu's background entry, where the owner's level decides which themes can be chosen. The second
 * closes the room through a confirm dialog. Outcomes are read from the party-room database through
 * roomNode and from the backend store.
 */
package com.evtaza.connectworld.party;

import static com.evtaza.connectworld.party.PartyTestSupport.roomNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.party.dialogfragment.PartyThemesDialogFragment;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The owner's menu sets the room theme (themes above the owner's level stay locked); the owner closes the room. */
@RunWith(RobolectricTestRunner.class)
public class PartyOwnerTest extends AppTest {

    @Test
    public void ownerSetsAThemeOfTheirLevelButNotAHigherOne() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7501", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);

        host.binding.partyMenuBtn.performClick();
        TestSupport.await(() -> host.giftSelectDialog.isAdded());
        host.giftSelectDialog.getView().findViewById(R.id.backgroundConstraint).performClick();
        // The themes dialog is a child of the page, so it is found by its TAG in the page's child
        // fragment manager rather than the activity's.
        TestSupport.await(() -> host.getChildFragmentManager().findFragmentByTag(PartyThemesDialogFragment.TAG) != null);
        RecyclerView themes = ((PartyThemesDialogFragment) host.getChildFragmentManager()
                .findFragmentByTag(PartyThemesDialogFragment.TAG)).binding.partyBgRecycler;
        // More than three rows must be laid out before index 3 can be read with getChildAt.
        TestSupport.await(() -> themes.getChildCount() > 3);

        // at level 5 the first three themes are open; the fourth (level 15) is locked
        themes.getChildAt(3).findViewById(R.id.iv_partyBg).performClick();
        assertEquals("Upgrade to Level 10", ShadowToast.getTextOfLatestToast());
        // The node still holds the empty string, so the tap on a locked theme wrote nothing.
        assertEquals("", roomNode(room, "/RoomAdminData/party_room_theme"));
        themes.getChildAt(1).findViewById(R.id.iv_partyBg).performClick();
        Object theme = roomNode(room, "/RoomAdminData/party_room_theme");
        // Only the ending of the path is checked, so the base URL the theme is stored under does
        // not matter; the value itself is the failure message.
        assertTrue(String.valueOf(theme), String.valueOf(theme).endsWith("images/party_theme/large_2.jpg"));
    }

    @Test
    public void ownerClosesTheRoom() throws Exception {
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7511", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);

        host.binding.partyCloseBtn.performClick();
        TestSupport.await(() -> host.dialogLoader.isAdded());
        host.dialogLoader.getView().findViewById(R.id.confirmBtn).performClick();
        // An empty parties table shows that the confirm deleted the room's backend row.
        TestSupport.await(() -> server.store.table("parties").isEmpty());
        assertTrue(host.getActivity().isFinishing());
        // roomNode yields null when no node exists, so the room's SettingData was removed from the
        // database.
        assertNull(roomNode(room, "/SettingData"));
    }
}
