package com.evtaza.connectworld;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in at AppConstants.baseUrl, and waiting for replies. */
public final class TestSupport {
    static {
        // The app's host is Android's VM: Retrofit and OkHttp pick their Android platform (replies
        // delivered on the main thread) from this property, as they do on a phone.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private TestSupport() {
    }

    /**
     * The backend stand-in, started on AppConstants.baseUrl, with no data. Also starts the
     * manifest's FirebaseInitProvider, as Android does at process start (Robolectric starts no
     * content provider by itself).
     */
    public static BackendServer backend() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.milky.lite.firebaseinitprovider");
        }
        try {
            BackendServer server = BackendServer.start(AppConstants.baseUrl);
            server.store.clear();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (replies
     * arrive on other threads), or fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
