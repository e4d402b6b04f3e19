/*
 * Logs in user 610 through LiveTests, seeds two conversations, and goes live as a host through
 * HostLiveTest.goLive. It then taps the live screen's chat button to show BottomChatDialogFragment
 * and waits for both partners in its list. Tapping "Host" moves the sheet's nested navigation to
 * BottomChatRoomFragment, where a whitespace-only message and then a real one are sent. The
 * backend's chats table must end with three rows, the two seeded messages plus one, and the newest
 * must carry the real text to 620 in conversation 6600.
 */
package com.evtaza.connectworld.chat;

import static org.junit.Assert.assertEquals;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.dialogfragment.BottomChatDialogFragment;
import com.evtaza.connectworld.fragment.bottom_chat.BottomChatRoomFragment;
import com.evtaza.connectworld.live.HostLiveTest;
import com.evtaza.connectworld.live.LiveTests;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A host live from the app's "Go live" opens the chat sheet, its conversations, and sends from a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatSheetTest extends AppTest {

    @Test
    public void theHostsChatButtonListsConversationsAndSendsFromTheRoom() {
        BackendServer server = TestSupport.backend();
        LiveTests.login(LiveTests.user(server, "610", "1", 0));
        Chats.user(server, "620", "Host", "5");
        Chats.user(server, "630", "Fan", "5");
        Chats.conversation(server, "6600", "610", "620", "hi from live");
        Chats.conversation(server, "6700", "610", "630", "hello");
        ZegoHostLiveActivity host = HostLiveTest.goLive();

        host.binding.chatButton.performClick();
        // Runs the pending show transaction so the sheet can be found by its tag right after the
        // click.
        host.getSupportFragmentManager().executePendingTransactions();
        BottomChatDialogFragment sheet = (BottomChatDialogFragment) host.getSupportFragmentManager().findFragmentByTag(BottomChatDialogFragment.TAG);
        // The sheet's view and its recycler are created later, so both are polled for before the
        // list is read.
        TestSupport.await(() -> sheet.getView() != null && sheet.getView().findViewById(R.id.chatRecycler) != null);
        RecyclerView list = sheet.requireView().findViewById(R.id.chatRecycler);
        TestSupport.await(() -> ChatTabTest.row(list, "Host") != null && ChatTabTest.row(list, "Fan") != null);

        ChatTabTest.row(list, "Host").performClick();
        // The room screen lives in the sheet's child fragment manager under a NavHostFragment; its
        // current destination is that host's primary navigation fragment.
        NavHostFragment nav = (NavHostFragment) sheet.getChildFragmentManager().findFragmentById(R.id.bottomChatNavHost);
        TestSupport.await(() -> nav.getChildFragmentManager().getPrimaryNavigationFragment() instanceof BottomChatRoomFragment
                && nav.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        BottomChatRoomFragment room = (BottomChatRoomFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        // The blank "   " is sent first and is expected to add no row; only "from the live" should
        // reach the server.
        for (String text : new String[]{"   ", "from the live"}) {
            room.getAudioRecordView().messageInput.setText(text);
            room.getAudioRecordView().sendButton.performClick();
        }
        // Two seeded messages plus the one real send make three.
        TestSupport.await(() -> server.store.table("chats").size() == 3);
        JsonObject sent = ChatRoomTest.newest(server);
        assertEquals("from the live", sent.get("message").getAsString());
        assertEquals("6600", sent.get("conversation_id").getAsString());
        assertEquals("620", sent.get("user_to").getAsString());
    }
}
