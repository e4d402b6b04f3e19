/*
 * Checks the chat tab's first row, a support row, when no conversation exists yet. The first tap
 * creates a backend conversation between the user and user 1, opens the room with it, and stores
 * it locally. A second tap then reuses it even after the backend table is cleared. A local block
 * row for user 1 stops both the request and the navigation. chatTab() does the shared login and
 * tab opening.
 */
package com.evtaza.connectworld.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Opening a chat with a user that has no stored conversation (the chat tab's support row). */
@RunWith(RobolectricTestRunner.class)
public class OpenConversationTest extends AppTest {

    /**
     * Logs in, opens the chat tab and returns its list once at least two rows are attached; the
     * list's context is the NewMainActivity, which callers cast back.
     */
    static RecyclerView chatTab(BackendServer server, String me) {
        Chats.login(server, me, "0");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.bottom_nav_chat).performClick();
        TestSupport.await(() -> main.findViewById(R.id.chatUserRecycler) != null);
        RecyclerView list = main.findViewById(R.id.chatUserRecycler);
        TestSupport.await(() -> list.getChildCount() >= 2);
        return list;
    }

    @Test
    public void theSupportRowMakesTheConversationOnceAndOpensIt() {
        BackendServer server = TestSupport.backend();
        RecyclerView list = chatTab(server, "410");
        NewMainActivity main = (NewMainActivity) list.getContext();
        // Index 0 is expected to be the support row.
        list.getChildAt(0).performClick();  // the support row ("<app> Team")
        Intent room = TestSupport.nextStarted(main);
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // The table is empty before the tap, so its only row is the one the tap created.
        JsonObject made = server.store.table("conversations").values().iterator().next();
        assertEquals("410", made.get("user_a").getAsString());
        // The support user's id is "1"; the room's userId extra below is the same 1.
        assertEquals("1", made.get("user_b").getAsString());
        assertEquals(made.get("conversation_id").getAsString(), room.getStringExtra("conversationId"));
        assertEquals(1L, room.getLongExtra("userId", 0));

        // The conversation is now stored locally: a second tap opens it without asking the server.
        TestSupport.await(() -> AppDB.getInstance(main).getChatDao().getConversationByUserId(1L) != null);
        // With the backend table emptied, the second tap can only take its conversation id from
        // the local copy.
        server.store.table("conversations").clear();
        list.getChildAt(0).performClick();
        assertEquals(made.get("conversation_id").getAsString(), TestSupport.nextStarted(main).getStringExtra("conversationId"));
    }

    @Test
    public void aBlockedUserCannotBeOpened() {
        BackendServer server = TestSupport.backend();
        RecyclerView list = chatTab(server, "420");
        NewMainActivity main = (NewMainActivity) list.getContext();
        // The block row is inserted after the list is shown and before the tap.
        AppDB.getInstance(main).getChatDao().insertBlock(new BlockEntity("420", "1", "1"));
        list.getChildAt(0).performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You blocked this user", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The block stops the tap before any conversation is created on the backend.
        assertEquals(0, server.store.table("conversations").size());
    }
}
