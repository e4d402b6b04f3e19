/*
 * Drives FirebaseServiceV1 with RECEIVE intents built the way FCM delivers data messages, and
 * checks the effects on preferences, the Room database and posted notifications. push turns
 * key/value pairs into intent extras and hands them to a fresh service. notification and tap then
 * find a posted notification by tag and id and click a view of its RemoteViews to capture the
 * intent it starts. Each live notification is tagged "LIVE_" plus the host id, with the numeric
 * host id as its notification id.
 */
package com.evtaza.connectworld.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.firebase.FirebaseServiceV1;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Data pushes handed to the manifest's FirebaseServiceV1 as the platform hands them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    @Test
    public void pushesAreIgnoredWithoutALoggedInUser() {
        TestSupport.backend();
        // No one is logged in here, so the message push must leave no notification and no chat
        // user behind.
        push("type", "message", "conversation_id", "7103", "user_id", "7102", "user_name", "Asha",
                "chat_message", "hello", "added_time", "1700000000", "chat_file_type", "text");
        assertTrue(notifications().isEmpty());
        assertFalse(AppDB.getInstance(app()).getChatDao().hasUser("7102"));
    }

    @Test
    public void liveOptionMuteAndBlockListPushesChangeTheStoredState() {
        BackendServer server = TestSupport.backend();
        AppPreferences prefs = TestSupport.logIn(TestSupport.user(server, "7105", "Meera", "2"));
        push("type", "live_option_update", "live_enable", "false", "body", "Live is off");
        // The default passed is true, so reading false proves the push stored the value.
        assertFalse(prefs.getValue("is_live_enable", true));
        // The push's body is posted as one notification.
        assertEquals(1, notifications().size());
        push("type", "live_option_update", "live_enable", "true", "body", "Live is on");
        // The default is now false, so reading true proves the second push overwrote the stored
        // value.
        assertTrue(prefs.getValue("is_live_enable", false));

        push("type", "mute", "user_id", "7106", "user_name", "Asha");
        push("type", "block_list_topic", "from_user_id", "7107", "to_user_id", "7105", "is_blocked_by_me", "0");
        // The mute and block writes go to the database off the call, so both are awaited together.
        TestSupport.await(() -> AppDB.getInstance(app()).getChatDao().isMuted("7106")
                && AppDB.getInstance(app()).getChatDao().isBlocked("7107", "7105"));
        push("type", "unblock_list_topic", "from_user_id", "7107", "to_user_id", "7105");
        // The unblock push names the same from/to pair, 7107 to 7105, as the earlier block.
        TestSupport.await(() -> !AppDB.getInstance(app()).getChatDao().isBlocked("7107", "7105"));
    }

    @Test
    public void eachLiveNotificationOpensItsOwnHost() {
        BackendServer server = TestSupport.backend();
        TestSupport.logIn(TestSupport.user(server, "7108", "Ravi", "0"));
        live("7109", "Kavya");
        live("7110", "Sanjana");
        assertEquals(2, notifications().size());
        // Tapping the whole row and tapping the live button each open the host the notification
        // was posted for.
        assertEquals("7109", liveOpened(tap(notification("LIVE_7109", 7109).contentView, R.id.notifyRelative)));
        assertEquals("7110", liveOpened(tap(notification("LIVE_7110", 7110).contentView, R.id.notifyLiveBtn)));

        // During a call a tap goes to GlobalReceiverv1, which opens the live and clears the notification.
        AppConstants.isCallActive = true;
        // The flag is static, so finally resets it even if posting fails, and later tests are not
        // left in a call state.
        try {
            live("7111", "Meera");
        } finally {
            AppConstants.isCallActive = false;
        }
        assertEquals("7111", liveOpened(tap(notification("LIVE_7111", 7111).contentView, R.id.notifyLiveBtn)));
        // The tap during a call removed the notification with tag "LIVE_7111" and id 7111.
        assertNull(notification("LIVE_7111", 7111));
    }

    @Test
    public void aLiveHostsLargePhotoGoesIntoTheNotificationAtItsViewsSize() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.logIn(TestSupport.user(server, "7108", "Ravi", "0"));
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        // A 1600x1200 image is larger than any notification view, so the sizes checked below show
        // it was scaled down.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "live_based_topic")
                .putExtra("model", "{\"user_id\":\"7112\",\"name\":\"Kavya\",\"profile_image\":\"" + photo.toURI() + "\"}");
        // FCM hands data messages to the service off the main thread, where the preview's blocking load may run.
        FirebaseServiceV1 service = Robolectric.setupService(FirebaseServiceV1.class);
        // Joining the thread means the notification is posted before it is read below.
        Thread delivery = new Thread(() -> service.handleIntent(push));
        delivery.start();
        delivery.join();
        // Inflates the expanded layout so the drawables actually set on its image views can be
        // measured.
        android.view.View big = notification("LIVE_7112", 7112).bigContentView.apply(app(), new android.widget.FrameLayout(app()));
        int screenWidth = app().getResources().getDisplayMetrics().widthPixels;
        // 50 dp converted to pixels: at density 2 the caller image may be at most 100 px wide.
        assertTrue(width(big, R.id.callerImage) <= 50 * app().getResources().getDisplayMetrics().density);
        // The 1600 px source must end up no wider than the screen, yet not be empty.
        assertTrue(width(big, R.id.backPreviewImage) > 0 && width(big, R.id.backPreviewImage) <= screenWidth);
    }

    private static int width(android.view.View layout, int imageId) {
        // Reads the drawable's intrinsic width, meaning the size of the bitmap the notification
        // holds rather than the view's laid-out width.
        return ((android.widget.ImageView) layout.findViewById(imageId)).getDrawable().getIntrinsicWidth();
    }

    private static void live(String hostId, String name) {
        // profile_image is empty here, so these notifications carry no loaded photo.
        push("type", "live_based_topic", "body", "is live now",
                "model", "{\"user_id\":\"" + hostId + "\",\"name\":\"" + name + "\",\"profile_image\":\"\"}");
    }

    private static Notification notification(String tag, int id) {
        // Looks up by both tag and id. A notification that was cancelled or never posted returns
        // null.
        return shadowOf((NotificationManager) app().getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(tag, id);
    }

    private static String liveOpened(Intent live) {
        assertEquals(ZegoLiveViewPagerActivity.class.getName(), live.getComponent().getClassName());
        // The host comes back as the parcelable UsersBean the notification put under "model".
        return ((AllUserModeV1.UsersBean) live.getParcelableExtra("model")).getUser_id();
    }

    /** Taps the view of a notification's layout: the intent its PendingIntent starts. */
    public static Intent tap(android.widget.RemoteViews layout, int viewId) {
        // Clears earlier starts, so the intent returned belongs to this tap only.
        shadowOf(app()).clearNextStartedActivities();
        layout.apply(app(), new android.widget.FrameLayout(app())).findViewById(viewId).performClick();
        // Runs work posted to the main looper, such as a broadcast the PendingIntent sends, before
        // the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The intent FCM delivers a data message in: the data as extras of a RECEIVE intent. */
    public static void push(String... data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Arguments are read in key/value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        // A new service is set up for each push, so no state carries over between pushes through
        // the service object.
        Robolectric.setupService(FirebaseServiceV1.class).handleIntent(intent);
    }

    public static java.util.List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
