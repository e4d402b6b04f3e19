/*
 * Tests the party owner muting a member's chat. Both users enter the same room through
 * PartyTestSupport, each with their own PartyViewFragment. The guest sends text through say, and
 * the owner clicks that message in their chat list, which opens the notice dialog with the mute
 * option. After the mute, the guest's next send only shows "Muted by host" and its text never
 * reaches the room's node in the party chat database.
 */
package com.evtaza.connectworld.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.utils.GlobalFlags;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The owner opens a member's profile from the member's chat message and mutes their chat; the member's next message is not sent. */
@RunWith(RobolectricTestRunner.class)
public class PartyChatMuteTest extends AppTest {

    /** The member opens the chat bar (the keyboard comes up) and sends text with the keyboard's done key. */
    private static void say(PartyViewFragment member, String text) {
        // The chat bar is opened first because the input it holds is what the done key acts on.
        member.binding.chatRelative.performClick();
        // Reports the keyboard as shown, since no real soft keyboard rises in the test.
        member.onInputMethodToggle(true, 0);
        member.messageInput.setText(text);
        // The done action on the input is what sends the text.
        member.messageInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void ownerMutesMembersChatFromTheirMessage() throws Exception {
        GlobalFlags.isEnabled = false;
        BackendServer server = TestSupport.backend();
        JsonObject owner = PartyTestSupport.user(server, "7801", "Asha", "female", "Lv5");
        // The room is created under the owner, so its chat lives at the owner's id in the party
        // chat database.
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        PartyViewFragment host = PartyTestSupport.enter(owner, room);
        PartyViewFragment guest = PartyTestSupport.enter(PartyTestSupport.user(server, "7802", "Ravi", "male", "Lv2"), room);

        say(guest, "hello all");
        RecyclerView chat = host.binding.partyChatRecyclerView;
        // The guest's message reaches the owner's list only after it passes through the database,
        // so it is awaited.
        TestSupport.await(() -> message(chat, "hello all") != null);
        message(chat, "hello all").performClick();
        TestSupport.await(() -> host.noticeDialog.isAdded());
        host.noticeDialog.getView().findViewById(R.id.profileMuteLinear).performClick();
        TestSupport.await(() -> "Muted by host".equals(ShadowToast.getTextOfLatestToast()));

        // The toast is reset so the assertion below can only see a toast raised by the second
        // send.
        ShadowToast.reset();
        say(guest, "still here");
        assertEquals("Muted by host", ShadowToast.getTextOfLatestToast());
        // String.valueOf turns a missing node into "null", which also lacks the text and so still
        // passes.
        assertFalse(String.valueOf(PartyTestSupport.node(AppConstants.partyChatDatabaseUrl, "7801")).contains("still here"));
    }

    /** The chat row showing text, or null. */
    private static View message(RecyclerView chat, String text) {
        // Only rows currently laid out are children, so a message scrolled out of view is not
        // found.
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView message = chat.getChildAt(i).findViewById(R.id.chatMessage);
            // A contains match lets the row text hold more than the message, such as a sender
            // name.
            if (message != null && message.getText().toString().contains(text)) {
                return chat.getChildAt(i);
            }
        }
        return null;
    }
}
