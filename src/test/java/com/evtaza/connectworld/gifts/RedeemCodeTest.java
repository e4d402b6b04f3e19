/*
 * Checks the Redeem dialog on a male user's account tab against the backend's redeem_codes table.
 * An empty field shows an error. An unknown code shows a toast and leaves the balance unchanged. A
 * known code adds its diamonds both in the backend store and in the prefs, and shows the success
 * dialog. openRedeem is called twice, because a refused code closes the first dialog.
 */
package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.RedeemDialogFragment;
import com.evtaza.connectworld.fragment.MaleAccountFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A code typed in the account tab's Redeem dialog adds its diamonds. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest extends AppTest {

    /** The account tab's Redeem row; the dialog once it shows. */
    static RedeemDialogFragment openRedeem(NewMainActivity main) {
        // The tab switch goes through the bottom bar, so the account fragment comes back only once
        // its view exists.
        MaleAccountFragment account = Gifts.accountTab(main);
        account.getView().findViewById(R.id.redeemConstraint).performClick();
        // The click shows the dialog later, so this waits until it is added and its binding has
        // been set.
        TestSupport.await(() -> account.redeemDialog.binding != null && account.redeemDialog.isAdded());
        return account.redeemDialog;
    }

    @Test
    public void aKnownCodeAddsDiamondsAndAnUnknownOneIsRefused() {
        BackendServer server = TestSupport.backend();
        JsonObject code = new JsonObject();
        code.addProperty("diamond", "50");
        // Codes are keyed by their text. A code worth 50 diamonds takes the user from 5 to 55.
        server.store.table("redeem_codes").put("WELCOME50", code);
        Gifts.logIn(server, Gifts.user(server, "8301", "0", 5));
        NewMainActivity main = Gifts.main();

        // An empty code is not sent; a code the backend does not know is refused.
        RedeemDialogFragment redeem = openRedeem(main);
        // No code has been typed yet, so the field gets an error and no request is sent.
        redeem.binding.verifyButton.performClick();
        assertEquals("Please fill the field", redeem.binding.codeEdit.getError().toString());
        redeem.binding.codeEdit.setText("NOPE");
        redeem.binding.verifyButton.performClick();
        TestSupport.await(() -> "Code Invalid !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, Gifts.diamonds(server, "8301"));
        // Waits for the refused dialog to close before a fresh one is opened from the Redeem row.
        TestSupport.await(() -> !redeem.isAdded());

        // A code it knows: its diamonds are added and the success dialog shows.
        RedeemDialogFragment again = openRedeem(main);
        again.binding.codeEdit.setText("WELCOME50");
        again.binding.verifyButton.performClick();
        Gifts.awaitDiamonds(server, "8301", 55);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.paymentSuccesCloseBtn) != null);
        // The prefs' balance must also read 55, so the success path writes the new balance locally
        // as well as in the backend.
        assertEquals("55", main.prefs.getStringValue("diamond"));
    }
}
