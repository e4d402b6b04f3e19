/*
 * Drives ChatRoomActivity for two users in one process. open stores the user id in preferences and
 * builds the intent with the chat list's extras, so a second open as the other user shows that
 * user's room over the same conversation. Messages are sent through the record view's input and
 * send button. Results are read from the backend's chats and pushes tables and from the rows the
 * chat list has laid out. The tests cover delivery to the other room, photo and document
 * attachments with the 10 MB limit, masking of digits, blocking from the menu, and the call
 * button's diamond check.
 */
package com.evtaza.connectworld.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The one-to-one chat room, opened with the extras the chat list passes. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest extends AppTest {

    /** The room of the logged-in user with other, as ChatUserListFragment.openChatRoom opens it. */
    static ChatRoomActivity open(String me, String other, String conversationId) {
        // Each open overwrites the stored user_id, and so switches whose room the next activity
        // is.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveValue("user_id", me);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class);
        i.putExtra("conversationId", conversationId);
        i.putExtra("name", "User" + other);
        i.putExtra("profileImage", Chats.AVATAR);
        // userId is passed as a long parsed from the other user's id string; a non-numeric id
        // would throw NumberFormatException here.
        i.putExtra("userId", Long.parseLong(other));
        i.putExtra("deviceToken", "tok" + other);
        i.putExtra("navFlag", "Home");
        i.putExtra("energy", "5");
        i.putExtra("zego_url", "");
        return Robolectric.buildActivity(ChatRoomActivity.class, i).setup().get();
    }

    /** The room, once its first page has come from the server. */
    static ChatRoomActivity openLoaded(String me, String other, String conversationId) {
        ChatRoomActivity room = open(me, other, conversationId);
        // The room counts as loaded once the view model's conversation live data holds any value,
        // which is the first page from the server.
        TestSupport.await(() -> room.chatRoomViewModel.getChatConversationLiveData().getValue() != null);
        return room;
    }

    /** The message texts the room shows, newest first. */
    static List<String> shown(ChatRoomActivity room) {
        // Only laid-out children are read, so only the visible rows count, and rows without a
        // tvMessage view add nothing.
        RecyclerView list = room.findViewById(R.id.recyclerviewChat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvMessage);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    /** The conversation's newest message row in the backend. */
    static JsonObject newest(BackendServer server) {
        JsonObject last = null;
        // Returns the last value the chats table iterates, or null when the table is empty; this
        // is the newest row only if the store keeps insertion order.
        for (JsonObject c : server.store.table("chats").values()) last = c;
        return last;
    }

    static void emptyConversation(BackendServer server, String id, String a, String b) {
        // A conversation row with its two members and no messages, so rooms opened on it start
        // with an empty list.
        JsonObject conv = new JsonObject();
        conv.addProperty("conversation_id", id);
        conv.addProperty("user_a", a);
        conv.addProperty("user_b", b);
        server.store.table("conversations").put(id, conv);
    }

    static void type(ChatRoomActivity room, String text) {
        // Text goes in through the input field and the send button, the same path a user's tap
        // takes.
        room.recordView.messageInput.setText(text);
        room.recordView.sendButton.performClick();
    }

    @Test
    public void aMessageReachesTheServerAndTheOtherUsersRoom() {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "310", "0");
        Chats.user(server, "320", "B", "5");
        emptyConversation(server, "3500", "310", "320");

        // With nothing stored the room asks the server for the first page; the user types once it
        // is there (a page that arrives later replaces what the list shows).
        ChatRoomActivity a = openLoaded("310", "320", "3500");
        type(a, "hello B");
        // The sender's own list is checked for the message before the server row is.
        TestSupport.await(() -> shown(a).contains("hello B"));
        // (A slow run may see a request sent again: the first row is the one looked at.)
        TestSupport.await(() -> !server.store.table("chats").isEmpty());
        assertEquals("hello B", server.store.table("chats").values().iterator().next().get("message").getAsString());
        // A row in pushes shows that the send also produced a notification for the other user.
        TestSupport.await(() -> !server.store.table("pushes").isEmpty());

        ChatRoomActivity b = open("320", "310", "3500");
        TestSupport.await(() -> shown(b).contains("hello B"));
        type(a, "second");
        // Row 0 is the newest, so the second message appears on top of b's list once it arrives
        // live.
        TestSupport.await(() -> shown(b).size() > 0 && shown(b).get(0).equals("second"));
    }

    @Test
    public void theFirstMessageOfAConversationShowsInTheOtherUsersOpenRoom() {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "380", "0");
        Chats.user(server, "390", "B", "5");
        emptyConversation(server, "3800", "380", "390");

        // b's room is open and loaded before a sends anything, so the first message has to reach
        // it live and not as part of its first page.
        ChatRoomActivity b = openLoaded("390", "380", "3800");
        ChatRoomActivity a = openLoaded("380", "390", "3800");
        type(a, "hi B");
        TestSupport.await(() -> shown(b).contains("hi B"));
    }

    @Test
    public void aGalleryImageAndADocumentAreUploadedAndSentAsTheirMessagesButNotOneOver10Mb() throws Exception {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "350", "0");
        Chats.user(server, "360", "B", "5");
        // This conversation has one stored message, which the room shows on open and which the
        // chats table counts: the photo makes 2 rows, the document 3.
        Chats.conversation(server, "3700", "350", "360", "send a photo");
        ChatRoomActivity a = open("350", "360", "3700");
        TestSupport.await(() -> shown(a).contains("send a photo"));
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        a.recordView.attachmentButton.performClick();
        a.recordView.attachmentLayout.getChildAt(2).performClick();  // "Gallery"
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Over 10 MB: refused before any upload.
        File big = new File(a.getCacheDir(), "big.jpg");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength makes an 11 MB file (11 × 1024 × 1024 bytes) without writing data. Being
            // over 10 MB, it is refused with a toast and adds no chats row.
            f.setLength(11L * 1024 * 1024);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals("Please Select file below 10MB", ShadowToast.getTextOfLatestToast());
        File photo = new File(a.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Two rows: the seeded message and the photo, whose file_size is the 4 bytes written.
        TestSupport.await(() -> server.store.table("chats").size() == 2);
        JsonObject sent = newest(server);
        assertEquals("image", sent.get("file_type").getAsString());
        assertEquals(4, sent.get("file_size").getAsInt());
        RecyclerView list = a.findViewById(R.id.recyclerviewChat);
        // Child 0 is the newest row, which must be the photo row holding ivPhoto.
        TestSupport.await(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.ivPhoto) != null);

        // A document shows as the sender's own document row (SENT_DOC_TYPE), with the file's name.
        a.recordView.attachmentButton.performClick();
        a.recordView.attachmentLayout.getChildAt(0).performClick();  // "PDF/DOC"
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        File doc = new File(a.getCacheDir(), "terms.pdf");
        Files.write(doc.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        TestSupport.await(() -> server.store.table("chats").size() == 3);
        assertEquals("doc", newest(server).get("file_type").getAsString());
        TestSupport.await(() -> list.getChildCount() == 3);
        // The top row must be item type 8, and its tvMessage holds the bare file name, ending in
        // .pdf with no slash from the path.
        assertEquals(8, list.getChildViewHolder(list.getChildAt(0)).getItemViewType());
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tvMessage)).getText().toString();
        assertTrue(name, name.endsWith(".pdf") && !name.contains("/"));
    }

    @Test
    public void blankIsNotSentANumberIsMaskedAndOnceBlockedFromTheMenuNothingIsSent() {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "330", "0");
        Chats.user(server, "340", "B", "5");
        Chats.conversation(server, "3600", "330", "340", "before the block");
        ChatRoomActivity a = open("330", "340", "3600");
        TestSupport.await(() -> shown(a).contains("before the block"));
        // Only spaces: nothing is sent, which is why the count reaches 2 with the next message
        // alone.
        type(a, "   ");
        type(a, "call me on 9876543210");
        TestSupport.await(() -> server.store.table("chats").size() == 2);
        // Each of the ten digits becomes one asterisk, and the words around them are kept.
        assertEquals("call me on **********", newest(server).get("message").getAsString());
        // Number words are masked as well, and the rest of the message is kept.
        type(a, "call me at 5 thousand 3 ok");
        TestSupport.await(() -> server.store.table("chats").size() == 3);
        // The digits 5 and 3 are masked, and "thousand" stays as typed.
        assertEquals("call me at * thousand * ok", newest(server).get("message").getAsString());
        // Words that only contain "one" or "ten" are no number.
        type(a, "someone phoned, it is done, listen often");
        TestSupport.await(() -> server.store.table("chats").size() == 4);
        assertEquals("someone phoned, it is done, listen often", newest(server).get("message").getAsString());

        // The room's menu: block.
        a.findViewById(R.id.ivChatMenu).performClick();
        TestSupport.await(() -> a.blockReportDialog.getView() != null);
        a.blockReportDialog.getView().findViewById(R.id.movetoblock).performClick();
        // The block is stored in the local database, and the next send waits until isBlocked
        // reports it.
        TestSupport.await(() -> AppDB.getInstance(a).getChatDao().isBlocked("330", "340"));
        type(a, "blocked?");
        TestSupport.await(() -> "You can no longer communicate with this user!".equals(ShadowToast.getTextOfLatestToast()));
        // Still 4 rows: the blocked send reaches neither the server nor the list, only the toast.
        assertEquals(4, server.store.table("chats").size());
        assertTrue(!shown(a).contains("blocked?"));
    }

    @Test
    public void theCallButtonRingsTheOtherUserButWithTooFewDiamondsOffersTheFakeCall() {
        BackendServer server = TestSupport.backend();
        AppPreferences prefs = Chats.login(server, "370", "0");
        JsonObject host = Chats.user(server, "380", "Host", "5");
        // The other user becomes a host with rate 5 on the backend row, while the ONLINE status is
        // written to the live-details database.
        host.addProperty("user_type", "2");
        host.addProperty("call_rate", "5");
        FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference("380").child("status").setValue("ONLINE");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The call check follows the saved balance. 50 is not more than ten times the rate of 5,
        // so the staged call opens; 500 then passes, and the outgoing call to 380 starts.
        prefs.saveValue("diamond", "50");
        ChatRoomActivity a = open("370", "380", "3800");
        a.findViewById(R.id.llCallView).performClick();
        assertEquals(FakeCallActivity.class.getName(), TestSupport.nextStarted(a).getComponent().getClassName());

        prefs.saveValue("diamond", "500");
        a.findViewById(R.id.llCallView).performClick();
        Intent call = TestSupport.nextStarted(a);
        assertEquals(ZegoOutGoingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("380", call.getStringExtra("user_id"));
    }
}
