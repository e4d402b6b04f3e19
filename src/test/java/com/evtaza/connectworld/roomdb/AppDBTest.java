/*
 * Checks that rows written through ChatDao can be read back both by ChatDao and by the BlockDao of
 * the same AppDB. The first test stores a user and then one block in a single direction. The
 * second shows how BlockDao's one-id queries match that block from either side.
 */
package com.evtaza.connectworld.roomdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.roomdb.dao.BlockDao;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own Room database ("milkyop"), opened by AppDB and written and read through ChatDao. */
@RunWith(RobolectricTestRunner.class)
public class AppDBTest extends AppTest {

    @Test
    public void userAndBlockRowsRoundTripThroughChatDao() {
        ChatDao dao = AppDB.getInstance(RuntimeEnvironment.getApplication()).getChatDao();
        // 42L is the id that getUserById reads back on the next line.
        dao.insertUser(new User(42L, "Asha", "p.png", "tok", "text", "1", "10:00", 0, "hi", 7, "", null));
        assertEquals("Asha", dao.getUserById(42L).getName());

        dao.insertBlock(new BlockEntity("42", "99", "1"));
        // The block is held only in the order it was given: ("42", "99") matches, while the
        // reversed pair on the next line does not.
        assertTrue(dao.isBlocked("42", "99"));
        assertFalse(dao.isBlocked("99", "42"));
    }

    /** NewUiProfileActivity's BlockDao sees a block from either side, one row per direction. */
    @Test
    public void blockDaoFindsBlocksFromEitherSide() {
        AppDB db = AppDB.getInstance(RuntimeEnvironment.getApplication());
        // These ids differ from the first test's 42 and 99, so that test's rows cannot change the
        // counts below.
        db.getChatDao().insertBlock(new BlockEntity("5101", "5102", "1"));
        BlockDao blocks = db.blockDao();
        // A single id finds the block from its second side, while an id outside the row finds
        // nothing.
        assertTrue(blocks.isBlocked("5102"));
        assertFalse(blocks.isBlocked("5103"));
        assertEquals(1, blocks.getBlockList("5101").size());

        // With the reverse row added, 5102 is on both rows, so its list grows from one row to two.
        db.getChatDao().insertBlock(new BlockEntity("5102", "5101", "1"));
        assertEquals(2, blocks.getBlockList("5102").size());
    }
}
