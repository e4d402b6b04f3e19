/*
 * Tests the support card on the profile tab. With tickets turned on in preferences, a click starts
 * WebViewTicketActivity with the ticket URL plus the user's id. The opened page's WebViewClient
 * keeps links to its own site in place and sends other links to an outside activity. profile reads
 * the fragment in the main container so the test can wait for its binding before clicking.
 */
package com.evtaza.connectworld.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.WebViewTicketActivity;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The host's support card opens the ticket page when the settings turn tickets on. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends AppTest {

    @Test
    public void supportCardOpensTheUsersTicketPage() {
        BackendServer server = TestSupport.backend();
        AppPreferences prefs = TestSupport.logIn(TestSupport.user(server, "7401", "Meera", "2"));
        // The two preference values are saved before NewMainActivity is built, so the profile
        // screen reads them when it sets up.
        prefs.saveValue("is_ticket", "1");
        prefs.saveValue("ticket_system_url", "http://127.0.0.1/ticket.php");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Waits until the container holds the profile fragment and its view binding exists,
        // because the support card lives in that view.
        TestSupport.await(() -> profile(main) != null && profile(main).binding != null);

        main.findViewById(R.id.chatsupportcard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ticket.php?user_id=7401", next.getStringExtra("weburl"));

        // The ticket page keeps its own site; a link to another site goes to an outside app.
        WebViewTicketActivity ticket = Robolectric.buildActivity(WebViewTicketActivity.class, next).setup().get();
        WebView web = ticket.binding.webView;
        // Calling the client directly stands in for the page following a link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        // The last loaded URL is still the ticket page, so the outside link was not loaded in the
        // WebView.
        assertEquals("http://127.0.0.1/ticket.php?user_id=7401", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/page", shadowOf(ticket).getNextStartedActivity().getDataString());
    }

    static NewProfileFragment profile(NewMainActivity main) {
        // The cast fails if another fragment holds the container. The await at the call site only
        // runs once the profile tab is showing.
        return (NewProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
