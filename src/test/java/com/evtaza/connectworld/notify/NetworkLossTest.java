package com.evtaza.connectworld.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.SplashActivity;
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** M4: with no network the start shows the network dialog; its retry loads the settings again. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLossTest {

    @Test
    public void retryAfterTheNetworkReturnsLoadsSettingsAndGoesOn() {
        TestSupport.backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.await(() -> dialog(splash) != null && dialog(splash).getView() != null);

        dialog(splash).getView().findViewById(R.id.networkRetryBtn).performClick();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(connected);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        dialog(splash).getView().findViewById(R.id.networkRetryBtn).performClick();
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    static NetworkDialogFragment dialog(SplashActivity splash) {
        return (NetworkDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Network");
    }
}
