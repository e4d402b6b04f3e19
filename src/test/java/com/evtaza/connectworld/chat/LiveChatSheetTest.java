package com.evtaza.connectworld.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.dialogfragment.BottomChatDialogFragment;
import com.evtaza.connectworld.fragment.bottom_chat.BottomChatRoomFragment;
import com.evtaza.connectworld.fragment.bottom_chat.BottomUserChatListFragment;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * K4: the chat sheet over a host's live: its conversation list, and a message sent from its room.
 * No first-commit screen shows BottomChatDialogFragment; its room fragment needs the host's live
 * screen (ZegoHostLiveActivity), so the sheet is shown there, on the screen as the profile tab's
 * join opens it (every extra empty).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatSheetTest {

    @Test
    public void theSheetListsConversationsAndSendsFromTheRoom() {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "610", "1");
        Chats.user(server, "620", "Host", "5");
        Chats.conversation(server, "6600", "610", "620", "hi from live");
        Intent live = new Intent(RuntimeEnvironment.getApplication(), ZegoHostLiveActivity.class);
        for (String key : new String[]{"name", "image", "duration", "intent_from", "diamondSpent", "receivedGift",
                "callservice", "isCardRecieved", "totalCoinSpend"}) {
            live.putExtra(key, "");
        }
        ZegoHostLiveActivity host = Robolectric.buildActivity(ZegoHostLiveActivity.class, live).setup().get();
        BottomChatDialogFragment sheet = new BottomChatDialogFragment();
        sheet.show(host.getSupportFragmentManager(), BottomChatDialogFragment.TAG);
        TestSupport.await(() -> sheet.getView() != null && sheet.getView().findViewById(R.id.chatRecycler) != null);
        RecyclerView list = sheet.requireView().findViewById(R.id.chatRecycler);
        TestSupport.await(() -> ChatTabTest.row(list, "Host") != null);

        ChatTabTest.row(list, "Host").performClick();
        NavHostFragment nav = (NavHostFragment) sheet.getChildFragmentManager().findFragmentById(R.id.bottomChatNavHost);
        TestSupport.await(() -> nav.getChildFragmentManager().getPrimaryNavigationFragment() instanceof BottomChatRoomFragment
                && nav.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        BottomChatRoomFragment room = (BottomChatRoomFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        room.getAudioRecordView().messageInput.setText("from the live");
        room.getAudioRecordView().sendButton.performClick();
        TestSupport.await(() -> server.store.table("chats").size() == 2);
        assertEquals("from the live", ChatRoomTest.newest(server).get("message").getAsString());
        assertEquals("6600", ChatRoomTest.newest(server).get("conversation_id").getAsString());

        // Back returns to the sheet's list; the live screen stays.
        room.requireView().findViewById(R.id.ivBack).performClick();
        TestSupport.await(() -> nav.getChildFragmentManager().getPrimaryNavigationFragment() instanceof BottomUserChatListFragment);
        assertFalse(host.isFinishing());
    }
}
