/*
 * Tests WebViewActivity showing a server page. The intent's title and weburl extras set the title
 * bar and the first load. The page's WebViewClient loads links under AppConstants.baseUrl in place
 * and sends any other link out as an ACTION_VIEW intent. The JavaScript interface registered as
 * "androidweb" is a WebViewBridge whose onProfileClick starts NewUiProfileActivity for the given
 * user id.
 */
package com.evtaza.connectworld.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.utils.WebViewBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** A server page in WebViewActivity, and its androidweb bridge opening a profile. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTest {

    @Test
    public void pageLoadsAndItsProfileLinkOpensThatProfile() {
        BackendServer server = TestSupport.backend();
        TestSupport.logIn(TestSupport.user(server, "7201", "Ravi", "0"));
        // The page sits under AppConstants.baseUrl, which makes it the page's own site for the
        // link checks below.
        String url = AppConstants.baseUrl + "rules.php";
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("title", "Rules").putExtra("weburl", url)).setup();
        WebViewActivity page = controller.get();
        assertEquals("Rules", page.binding.titleText.getText().toString());
        assertEquals(url, shadowOf(page.binding.webView).getLastLoadedUrl());

        // A link on the page's own site loads in the page; one to another site goes to an outside
        // app, away from the bridge.
        android.webkit.WebViewClient client = shadowOf(page.binding.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(page.binding.webView, AppConstants.baseUrl + "privacy.php");
        // A same-site link is loaded in the WebView, so it becomes the last loaded URL.
        assertEquals(AppConstants.baseUrl + "privacy.php", shadowOf(page.binding.webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(page.binding.webView, "https://elsewhere.example/page");
        // An outside link leaves the last loaded URL at privacy.php.
        assertEquals(AppConstants.baseUrl + "privacy.php", shadowOf(page.binding.webView).getLastLoadedUrl());
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/page", outside.getDataString());

        // The bridge is fetched under the name page scripts use, so calling it matches a call from
        // the page.
        WebViewBridge bridge = (WebViewBridge) shadowOf(page.binding.webView).getJavascriptInterface("androidweb");
        bridge.onProfileClick("7202");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewUiProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7202", next.getStringExtra("user_id"));
        // The profile covers the page; back from it, the page is still there.
        controller.pause().stop().restart().resume();
        // Running the lifecycle back through restart and resume shows the page is not finished
        // when the profile opens over it.
        assertFalse(page.isFinishing());
    }
}
