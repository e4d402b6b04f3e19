/*
 * Checks live chat from both sides through the live chat database. On the viewer page it covers a
 * premium viewer's entry, a masked message and another chatter's profile sheet. On the host screen
 * it covers level badges and a viewer's profile sheet. messageOf reads the host's chat node once
 * and picks a row by writer and type; the tests treat type "4" as the premium entry and "1" as a
 * text message. Other users' rows are pushed straight into the database.
 */
package com.evtaza.connectworld.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

/** Live chat with numbers masked and levels shown, a premium viewer's entry, and a chatter's profile sheet. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest extends AppTest {

    /** The host's live chat row of type from userId, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> messageOf(String hostId, String userId, String type) {
        // The chat node holds one map per pushed row. A missing node reads as null and is treated
        // as having no rows.
        Map<String, Object> chat = (Map<String, Object>) LiveTests.node(AppConstants.liveChatDatabaseUrl, hostId);
        for (Object row : chat == null ? java.util.List.of() : chat.values()) {
            Map<String, Object> message = (Map<String, Object>) row;
            // Returns the first match in the map's iteration order. If one writer has several rows
            // of a type, this method does not fix which one comes back.
            if (userId.equals(message.get("user_id")) && type.equals(message.get("type"))) return message;
        }
        return null;
    }

    @Test
    public void premiumViewerChatsAndOpensAChattersProfile() {
        BackendServer server = TestSupport.backend();
        WatchLiveTest.liveHost(server, "7301");
        JsonObject viewer = LiveTests.user(server, "7302", "0", 100);
        // The level is set on the row before login, so it reaches the preferences that login fills
        // from the row's fields.
        viewer.addProperty("level", "Lv3");
        LiveTests.login(viewer);
        ZegoLiveViewPagerActivity pager = WatchLiveTest.watch("7301");
        ZegoLiveViewPagerFragment page = WatchLiveTest.page(pager, 0);

        // A premium viewer is listed on the host's premium node and joins with a premium entry.
        assertNotNull(LiveTests.node(AppConstants.livePremiumDatabaseUrl, "7301/7302"));
        // Waits until the page lists one premium viewer before the entry row is read, so the read
        // follows the page's join.
        TestSupport.await(() -> page.premiumList.size() == 1);
        assertNotNull(messageOf("7301", "7302", "4"));

        // The viewer's message reaches the host's chat with the phone number masked.
        page.binding.bottomButtons.messageButton.performClick();
        page.liveMessageEditText.setText("call me 98765 43210");
        page.liveSendBtn.performClick();
        TestSupport.await(() -> messageOf("7301", "7302", "1") != null);
        // The sent text holds the digits 98765. The stored message must not contain them, however
        // the rest is rendered.
        assertFalse(String.valueOf(messageOf("7301", "7302", "1").get("message")).contains("98765"));

        // Another chatter's name opens their profile sheet.
        FirebaseDatabase.getInstance(AppConstants.liveChatDatabaseUrl).getReference("7301").push()
                .setValue(Map.of("user_id", "7303", "name", "User7303", "type", "1", "message", "hello", "level", "Lv4", "host_id", "7301"));
        // Three rows are expected: the viewer's entry, the viewer's message and the pushed row.
        // The test expects the pushed row at adapter position 2.
        TestSupport.await(() -> page.chatList.size() == 3);
        // The recycler binds rows after the list changes, so the holder is awaited before its name
        // view is clicked.
        TestSupport.await(() -> page.binding.chatRecycler.findViewHolderForAdapterPosition(2) != null);
        page.binding.chatRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chatName).performClick();
        TestSupport.await(() -> page.newProfileDialogFragment.isAdded());
        assertEquals("7303", page.newProfileDialogFragment.user.getUser_id());
    }

    @Test
    public void hostWithALevelSeesAViewersMessageWithHers() {
        BackendServer server = TestSupport.backend();
        // The logged-in user is a user_type "1" account with level Lv2, so the host's own sent row
        // should carry Lv2.
        JsonObject me = LiveTests.user(server, "7311", "1", 0);
        me.addProperty("level", "Lv2");
        LiveTests.login(me);
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        // A viewer of level 5 writes, as the viewer's page does; the host answers.
        FirebaseDatabase.getInstance(AppConstants.liveChatDatabaseUrl).getReference("7311").push()
                .setValue(Map.of("user_id", "7312", "name", "User7312", "type", "1", "message", "hi", "level", "Lv5", "available_diamonds", "100", "host_id", "7311"));
        host.binding.bottomButtons.messageButton.performClick();
        host.liveMessageEditText.setText("welcome");
        host.liveSendBtn.performClick();
        // Once the last row's holder is bound, the host's reply is both in chatList and on screen,
        // so every position read below has a holder.
        TestSupport.await(() -> host.chatList.size() >= 2 && host.binding.chatRecycler.findViewHolderForAdapterPosition(host.chatList.size() - 1) != null);
        // Each row's name carries its writer's level badge over the label's "[level]".
        for (int i = 0; i < host.chatList.size(); i++) {
            CharSequence name = ((TextView) host.binding.chatRecycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chatName)).getText();
            // Exactly one ImageSpan per name: the host's Lv2 row and the viewer's Lv5 row each get
            // one badge.
            assertEquals(1, ((Spanned) name).getSpans(0, name.length(), ImageSpan.class).length);
        }
        assertEquals("Lv2", messageOf("7311", "7311", "1").get("level"));

        // The viewer's name opens the viewer's profile sheet.
        for (int i = 0; i < host.chatList.size(); i++) {
            // The loop clicks every row written by 7312, and the test pushes only one.
            if ("7312".equals(host.chatList.get(i).getUser_id())) {
                host.binding.chatRecycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chatName).performClick();
            }
        }
        TestSupport.await(() -> host.newProfileDialogFragment != null && host.newProfileDialogFragment.isAdded());
        assertEquals("7312", host.newProfileDialogFragment.user.getUser_id());
    }
}
