/*
 * Drives the main screen's chat tab against a backend seeded with users and conversations, and
 * checks which partners are listed and where each tap leads. The first test logs in user 110 and
 * seeds three partners with one conversation each. It launches through the launcher intent so the
 * conversations reach the Room database, then follows a partner row to ChatRoomActivity, the
 * strangers row to StrangersChatListActivity, and the rank layout to an empty
 * FollowCallListActivity. The second test logs in with user type "1" and checks that the top-three
 * gifter panel is ordered by week_beans. row() is also used by LiveChatSheetTest to find a list
 * row by its shown name.
 */
package com.evtaza.connectworld.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.FollowCallListActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.StrangersChatListActivity;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Splash -> Main -> Chat tab: the conversations, and the links to a room, the strangers and the follow/call list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTabTest extends AppTest {

    /**
     * Scans only the child views the RecyclerView has attached, not the adapter's whole data set,
     * and compares tvName's text exactly. It returns null when no child matches yet, so callers
     * poll it until the rows are bound.
     */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.tvName);
            if (n != null && name.contentEquals(n.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void chatTabListsPartnersAndOpensTheRoomStrangersAndFollowList() {
        BackendServer server = TestSupport.backend();
        // The partners get energy 5, 3 and 0; the test expects only the energy-0 "Stranger" to be
        // left off this list and shown under strangers instead.
        Chats.login(server, "110", "0");
        Chats.user(server, "120", "Host", "5");
        Chats.user(server, "125", "Friend", "3");
        Chats.user(server, "130", "Stranger", "0");
        Chats.conversation(server, "1600", "110", "120", "hi from host");
        Chats.conversation(server, "1650", "110", "125", "hi from friend");
        Chats.conversation(server, "1700", "110", "130", "hi from stranger");
        // The start through the launcher stores the conversations on the phone (syncData).
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, TestSupport.launch()).setup().get();
        // Waits until sync has stored user 125 locally before opening the tab, so the list is
        // built from synced data rather than from an empty database.
        TestSupport.await(() -> AppDB.getInstance().getChatDao().getUserById(125) != null);
        main.findViewById(R.id.bottom_nav_chat).performClick();
        TestSupport.await(() -> main.findViewById(R.id.chatUserRecycler) != null);
        RecyclerView list = main.findViewById(R.id.chatUserRecycler);
        // Rows show their text only once the avatar has loaded, so both names are polled for.
        TestSupport.await(() -> row(list, "Host") != null && row(list, "Friend") != null);
        assertEquals(null, row(list, "Stranger"));
        assertEquals("hi from host", ((TextView) row(list, "Host").findViewById(R.id.tvMessage)).getText().toString());

        row(list, "Host").performClick();
        Intent room = TestSupport.nextStarted(main);
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // The conversation id travels as a String extra and the partner id as a long, parsed from
        // the seeded "120".
        assertEquals("1600", room.getStringExtra("conversationId"));
        assertEquals(120L, room.getLongExtra("userId", 0));

        // Row 1 is "Strangers Message" (its avatar is a server image, so its text stays behind the shimmer).
        list.getChildAt(1).performClick();
        // The captured intent is turned into a real activity so the strangers list can be checked
        // too.
        Intent strangers = TestSupport.nextStarted(main);
        StrangersChatListActivity s = Robolectric.buildActivity(StrangersChatListActivity.class, strangers).setup().get();
        RecyclerView strangerList = s.findViewById(R.id.strangersUserRecycler);
        TestSupport.await(() -> row(strangerList, "Stranger") != null);
        row(strangerList, "Stranger").performClick();
        // Tapping the stranger opens that stranger's own conversation, 1700, seeded above.
        assertEquals("1700", TestSupport.nextStarted(s).getStringExtra("conversationId"));

        main.findViewById(R.id.rankListLayout).performClick();
        Intent follow = TestSupport.nextStarted(main);
        assertEquals(FollowCallListActivity.class.getName(), follow.getComponent().getClassName());
        FollowCallListActivity f = Robolectric.buildActivity(FollowCallListActivity.class, follow).setup().get();
        // No follows or calls were seeded, so the follow/call list shows its empty text.
        assertEquals(View.VISIBLE, f.findViewById(R.id.followCallEmptyText).getVisibility());
    }
    @Test
    public void aHostsChatTabShowsTheWeeksTopThreeGifters() {
        BackendServer server = TestSupport.backend();
        Chats.login(server, "150", "1");
        // The gifters are seeded out of order, with one at 0 beans; sorted by week_beans
        // descending the panel should read First (90), Second (60), Third (30).
        String[][] gifters = {{"151", "Third", "30"}, {"152", "First", "90"}, {"153", "Second", "60"}, {"154", "None", "0"}};
        for (String[] g : gifters) Chats.user(server, g[0], g[1], "0").addProperty("week_beans", g[2]);
        // Built without the launcher intent, unlike the first test, since only the rank panel is
        // checked.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.bottom_nav_chat).performClick();
        // The panel is looked up again on each poll and must be both present and VISIBLE.
        TestSupport.await(() -> main.findViewById(R.id.topRankLayout) != null && main.findViewById(R.id.topRankLayout).getVisibility() == View.VISIBLE);
        assertEquals("First", ((TextView) main.findViewById(R.id.firstNameText)).getText().toString());
        assertEquals("Second", ((TextView) main.findViewById(R.id.secondNameText)).getText().toString());
        assertEquals("Third", ((TextView) main.findViewById(R.id.thirdNameText)).getText().toString());
        assertEquals("90", ((TextView) main.findViewById(R.id.firstBeansText)).getText().toString());
    }
}
