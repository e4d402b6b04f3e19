package com.evtaza.connectworld.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.listener.PairedActionListener;
import com.evtaza.connectworld.roomdb.db.AppDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** A Utils task hands the backend's refusal to its callback and keeps nothing locally. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTaskTest extends AppTest {

    @Test
    public void refusedBlockReachesTheCancelCallback() {
        BackendServer server = TestSupport.backend();
        // The callbacks append here in the order they fire, and the wait below polls this list.
        List<String> outcome = new ArrayList<>();
        PairedActionListener callback = new PairedActionListener() {
            @Override
            public void onCompleted() {
                outcome.add("completed");
            }

            @Override
            public void onCancelled2() {
                outcome.add("cancelled");
            }
        };
        new Utils.BlockedListAsync("5201", RuntimeEnvironment.getApplication(), "5201", "", callback).execute();
        // The task finishes off the test thread, so the test blocks until some callback has added
        // an entry.
        TestSupport.await(() -> !outcome.isEmpty());
        assertEquals("cancelled", outcome.get(0));
        // The server's store is read directly to confirm that the refused request left its
        // "blocks" table empty.
        assertEquals(0, server.store.table("blocks").size());
        assertFalse(AppDB.getInstance(RuntimeEnvironment.getApplication()).blockDao().isBlocked("5201"));
    }
}
