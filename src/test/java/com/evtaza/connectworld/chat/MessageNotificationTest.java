/*
 * Feeds FCM data messages of type "message" straight into FirebaseServiceV1.onMessageReceived and
 * checks the two outcomes. With no call active, one system notification appears whose content
 * intent opens ChatRoomActivity, and a conversation for the sender is stored locally. With
 * AppConstants.isCallActive set, the main screen's in-app banner shows sender and text and opens
 * the room with navFlag "Notify". If a block row exists for the sender, the banner shows a toast
 * and starts nothing. isCallActive is a static flag shared by all tests, so the @After hook clears
 * it.
 */
package com.evtaza.connectworld.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.firebase.FirebaseServiceV1;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.google.firebase.messaging.RemoteMessage;
import com.milky.lite.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** An FCM "message" push: a notification that opens the room, or during a call the in-app banner. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest extends AppTest {

    /**
     * Creates a fresh service for each push and sends a string-only payload; the device token is
     * built as "tok" plus the sender id, for example "tok520".
     */
    static void push(String from, String name, String conversationId, String text) {
        FirebaseServiceV1 fcm = Robolectric.buildService(FirebaseServiceV1.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "message")
                .addData("user_id", from).addData("user_name", name).addData("user_profile", Chats.AVATAR)
                .addData("device_token", "tok" + from).addData("conversation_id", conversationId)
                .addData("added_time", "1700000000000").addData("chat_message", text)
                .addData("chat_file_type", "text").addData("energy", "5").build());
    }

    @After
    public void endCall() {
        // Resets the static call flag so a call set here cannot leak into later tests.
        AppConstants.isCallActive = false;
    }

    @Test
    public void aPushPostsANotificationThatOpensTheRoom() {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "510", "0");
        push("520", "Sender", "5600", "hello there");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected for the single push.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Sender", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hello there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the Intent wrapped in the notification's PendingIntent.
        Intent room = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("5600", room.getStringExtra("conversationId"));
        assertEquals(520L, room.getLongExtra("userId", 0));
        // The push also stores a conversation for sender 520 in Room.
        assertNotNull(AppDB.getInstance(RuntimeEnvironment.getApplication()).getChatDao().getConversationByUserId(520L));
    }

    @Test
    public void duringACallTheBannerOpensTheRoomUnlessTheSenderIsBlocked() {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "530", "0");
        // The banner is part of the main screen's layout, so the activity must exist before the
        // push arrives.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Set after setup so the push alone takes the in-call path.
        AppConstants.isCallActive = true;
        push("540", "Caller", "5700", "are you there?");
        View banner = main.findViewById(R.id.notifyDialouge);
        TestSupport.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Caller", ((TextView) banner.findViewById(R.id.tvName)).getText().toString());
        assertEquals("are you there?", ((TextView) banner.findViewById(R.id.tvMessage)).getText().toString());
        banner.performClick();
        Intent room = TestSupport.nextStarted(main);
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("5700", room.getStringExtra("conversationId"));
        assertEquals("Notify", room.getStringExtra("navFlag"));

        // Inserts a block row between the logged-in user 530 and the next sender, 550.
        AppDB.getInstance(main).getChatDao().insertBlock(new BlockEntity("530", "550", "1"));
        push("550", "Blocked", "5800", "let me in");
        // The same banner view is reused, so the test waits for it to show the new sender before
        // tapping.
        TestSupport.await(() -> "Blocked".contentEquals(((TextView) banner.findViewById(R.id.tvName)).getText()));
        banner.performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You can no longer communicate with this user!", ShadowToast.getTextOfLatestToast());
        // The blocked tap only shows the toast; no activity may start.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
