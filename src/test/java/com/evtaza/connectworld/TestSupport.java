package com.evtaza.connectworld;

import static org.junit.Assert.fail;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in at AppConstants.baseUrl, and waiting for replies. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The backend stand-in, started on AppConstants.baseUrl, with no data. */
    public static BackendServer backend() {
        try {
            BackendServer server = BackendServer.start(AppConstants.baseUrl);
            server.store.clear();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), or fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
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
