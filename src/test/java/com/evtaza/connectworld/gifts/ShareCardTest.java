/*
 * Sharing the app from the account tab's Share sheet earns a free-call card. The test logs in a
 * user with no cards, stores today's share row in Room, and opens the sheet. Without WhatsApp
 * installed, a tap only shows a toast. After a WhatsApp package is registered with Robolectric's
 * package manager, the tap starts an activity for result, and the test returns RESULT_OK to it.
 * The backend then counts one card, the sheet's title shows it, the Room row is marked shared, and
 * the card_collect dialog is added.
 */
package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.adapter.ShareDayAdapter;
import com.evtaza.connectworld.dialogfragment.ShareDialogFragment;
import com.evtaza.connectworld.fragment.MaleAccountFragment;
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer;

/** Sharing the app on WhatsApp from the account tab's Share sheet earns today's free-call card. */
@RunWith(RobolectricTestRunner.class)
public class ShareCardTest extends AppTest {

    @Test
    public void sharingTodayOnWhatsAppEarnsACard() throws Exception {
        BackendServer server = TestSupport.backend();
        Gifts.logIn(server, Gifts.user(server, "8601", "0", 0));
        NewMainActivity main = Gifts.main();
        // Today's row of the share week, as stored in Room.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        MilkyApplication app = (MilkyApplication) main.getApplication();
        // Room rejects queries on the main thread by default, so the insert runs on its own
        // thread. The join makes sure the row exists before the sheet reads the share week.
        Thread insert = new Thread(() -> app.roomDao.insertStatus(new ShareModel(86, "", today, false, true)));
        insert.start();
        insert.join();
        MaleAccountFragment account = Gifts.accountTab(main);
        account.getView().findViewById(R.id.shareConstraint).performClick();
        ShareDialogFragment share = account.shareDialog;
        TestSupport.await(() -> share.binding != null && share.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = share.binding.recyclerView;
        ShareDayAdapter.ShareViewHolder row = (ShareDayAdapter.ShareViewHolder) list.findViewHolderForAdapterPosition(0);
        // Row 0 should be today's row, labelled with the "today" string and not a date.
        assertEquals(main.getString(R.string.today), row.getDayText().getText().toString());

        // Without WhatsApp nothing is shared.
        row.getShareButton().performClick();
        assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast());

        // Shared on WhatsApp: card_update.php adds the card, the sheet shows it, the day is marked shared.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Robolectric's shadow package manager now reports com.whatsapp as installed, so the
        // second tap gets past the install check.
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        row.getShareButton().performClick();
        // The share is started for a result, and the intent is aimed at the WhatsApp package.
        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.whatsapp", sent.intent.getPackage());
        // Returning RESULT_OK simulates a finished share, which is what triggers the card award.
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        // The user started with no cards, so one share gives "1".
        TestSupport.await(() -> "1".equals(server.store.user("8601").get("cards").getAsString()));
        TestSupport.await(() -> main.getString(R.string.available_text, "1").equals(share.binding.titleText.getText().toString()));
        TestSupport.await(() -> app.roomDao.findStatus(today).isShare());
        // The collect dialog is a child of the share sheet, found by its tag.
        assertTrue(share.getChildFragmentManager().findFragmentByTag("card_collect") != null);
    }
}
