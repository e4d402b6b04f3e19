/*
 * Checks the caller's summary after a paid call. It builds an answered call and puts the host in
 * the caller's contacts. It lets two seconds pass, ends the call and builds the summary from the
 * Intent the call screen started. The spent amount is derived from the call's own duration at 5
 * per unit. The test then checks the cost, the balance left from 500, the host's contact total
 * rising from 100, and that Close opens the host's profile.
 */
package com.evtaza.connectworld.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.CallEndActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;

/** The caller's summary after a paid call. */
@RunWith(RobolectricTestRunner.class)
public class CallEndTest extends AppTest {

    private static String text(CallEndActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsTheCostAndAddsItToTheHostsTotal() {
        BackendServer server = TestSupport.backend();
        // Caller 851 with 500 diamonds calls host 852.
        ZegoOnGoingActivity call = OngoingCallTest.answeredCall(server, "851", 500, "852");
        // the caller follows the host: the contact keeps what the caller spent on the host
        ChatDao dao = AppDB.getInstance(call).getChatDao();
        // The contact row for host 852 starts at 100 coins, the base the spent amount is later
        // added to.
        dao.insertContacts(Collections.singletonList(new UserEntity("851", "852", "user851", "user852", "", "", 0, true, "0", "100", "2", "1")));
        // Lets the call run, so its duration is above zero; with a duration of 2, spent is 10, the
        // balance is 490 and the contact reaches 110.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        call.binding.onGoingEndBtn.performClick();
        // Read after the end click, once the call's duration is fixed.
        int spent = 5 * call.duration;
        Intent end = TestSupport.nextStarted(call);

        CallEndActivity summary = Robolectric.buildActivity(CallEndActivity.class, end).setup().get();
        assertEquals("user852", text(summary, R.id.callEndName));
        assertEquals("Deducted " + spent + " Diamonds", text(summary, R.id.callEndSpentCoins));
        assertEquals("Total Coins : " + (500 - spent), text(summary, R.id.callEndBalanceCoin));
        assertEquals(String.valueOf(call.duration), text(summary, R.id.callEndTimeSeconds));
        // Polled, since the contact's total is updated in the database asynchronously.
        TestSupport.await(() -> String.valueOf(100 + spent).equals(dao.getUser("852").coins));

        summary.findViewById(R.id.callEndEndBtn).performClick();
        Intent profile = TestSupport.nextStarted(summary);
        assertEquals(NewUiProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("852", profile.getStringExtra("user_id"));
    }
}
