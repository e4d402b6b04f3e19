/*
 * Robolectric tests for the rank page on the main screen's Trend tab. The helper logs in, switches
 * the bottom navigation to Trend and waits for RankListFragment. The tests then drive the
 * fragment's WebView through its shadow: they read the loaded URL, call the "androidweb" script
 * interface, and fire a load error through the installed WebViewClient. The error swaps the
 * WebView for an empty layout with a refresh button, and that button reloads the same page.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.fragment.RankListFragment;
import com.evtaza.connectworld.utils.WebViewBridge;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Trend tab shows the rank web page, whose script bridge opens profiles. */
@RunWith(RobolectricTestRunner.class)
public class RankPageTest extends AppTest {

    /**
     * The page URL must end with the rank path plus the user's id and type; user 5701 is logged in
     * with type "0".
     */
    @Test
    public void rankPageLoadsForTheUserAndItsProfileLinkOpensTheProfile() {
        RankListFragment rank = openRank("5701");
        String page = shadowOf(rank.webView).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/rank/index.php?user_id=5701&user_type=0"));

        ((WebViewBridge) shadowOf(rank.webView).getJavascriptInterface("androidweb")).onProfileClick("5702");
        // The bridge's onProfileClick("5702") starts NewUiProfileActivity for that user, with
        // intent_from set to "rank".
        Intent profile = shadowOf(rank.getActivity()).getNextStartedActivity();
        assertEquals(NewUiProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("5702", profile.getStringExtra("user_id"));
        assertEquals("rank", profile.getStringExtra("intent_from"));
    }

    @Test
    public void failedLoadShowsRetryWhichReloadsThePage() {
        RankListFragment rank = openRank("5711");
        String page = shadowOf(rank.webView).getLastLoadedUrl();
        // The error is delivered straight to the client the fragment installed, for a main-frame
        // request to the rank page itself.
        shadowOf(rank.webView).getWebViewClient().onReceivedError(rank.webView, request(page), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // After the error the WebView is hidden and the retry layout is shown.
        assertEquals(View.GONE, rank.webView.getVisibility());
        assertEquals(View.VISIBLE, rank.emptyLayout.getVisibility());

        // Loading a blank page first changes the last loaded URL, so the final check proves that
        // refresh loaded the rank page again.
        rank.webView.loadUrl("about:blank");
        rank.refreshButton.performClick();
        assertEquals(View.VISIBLE, rank.webView.getVisibility());
        assertEquals(View.GONE, rank.emptyLayout.getVisibility());
        assertEquals(page, shadowOf(rank.webView).getLastLoadedUrl());
    }

    /**
     * Each call seeds a fresh backend and logs in a type "0" user with the given id before
     * switching to the Trend tab.
     */
    private static RankListFragment openRank(String userId) {
        Home.logIn(Home.user(TestSupport.backend(), userId, "Ravi", "0"));
        NewMainActivity main = Home.openMain();
        MainShellTest.nav(main).setSelectedItemId(R.id.bottom_nav_trend);
        TestSupport.await(() -> MainShellTest.current(main) instanceof RankListFragment);
        return (RankListFragment) MainShellTest.current(main);
    }

    /**
     * A fixed stub that describes a main-frame GET for the given URL, with no redirect, no gesture
     * and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
