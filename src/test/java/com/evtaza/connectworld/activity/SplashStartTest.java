/*
 * Walks a fresh install from the launcher through a guest login to the main screen. Each next
 * activity is built from the Intent the previous one started, via next(), which also checks that
 * the Intent targets this app's package. Every screen is passed to show(). show() always prints
 * the screen's name, and only writes a PNG when the graphics mode is native.
 */
package com.evtaza.connectworld.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.dialogfragment.NameDialogFragment;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, as README's start command runs it: the launcher opens the login screen of a new
 * install once the settings are loaded, and a guest login opens the main screen. Prints each screen
 * and saves a screenshot of it (target/start-*.png) where Robolectric's native graphics draw
 * (-Drobolectric.graphicsMode=NATIVE; the suite keeps the legacy graphics, as image loading on
 * background threads can abort the JVM under native graphics).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest extends AppTest {

    @Test
    public void launcherOpensLoginAndAGuestLoginOpensMain() {
        // The returned server is not needed here, only a running backend.
        TestSupport.backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Shown before the broadcast, so the splash screen is captured before it routes on.
        show(splash);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, next(splash)).setup().get();
        show(login);

        login.findViewById(R.id.rippleQuickLoginLayout).performClick();
        // The name dialog appears asynchronously after the quick-login tap, so the test waits for
        // it by its tag.
        TestSupport.await(() -> login.getSupportFragmentManager().findFragmentByTag(NameDialogFragment.TAG) != null);
        NameDialogFragment name = (NameDialogFragment) login.getSupportFragmentManager().findFragmentByTag(NameDialogFragment.TAG);
        name.binding.nameEdTxt.setText("Guest");
        name.binding.confirmBtn.performClick();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next(login)).setup().get();
        // Waits for the main screen to put a fragment in its container, so the screenshot shows
        // content.
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        show(main);
    }

    static Intent next(Activity from) {
        Intent next = TestSupport.nextStarted(from);
        // Ensures the started Intent targets one of the app's own screens.
        assertEquals(from.getPackageName(), next.getComponent().getPackageName());
        return next;
    }

    static void show(Activity screen) {
        String name = screen.getClass().getSimpleName();
        System.out.println("Screen opened: " + name);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("  (no screenshot: Robolectric's legacy graphics draw no pixels)");
            return;
        }
        View root = screen.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so an unmeasured 0x0 window
        // becomes a 1x1 image.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative to the working directory, e.g. target/start-SplashActivity.png.
        File file = new File("target", "start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for lossless PNG.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  screenshot: " + file.getAbsolutePath());
        } catch (IOException e) {
            System.out.println("  (no screenshot: " + e.getMessage() + ")");
        }
    }
}
