package com.evtaza.connectworld.roomdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own Room database ("milkyop"), opened by AppDB and written and read through ChatDao. */
@RunWith(RobolectricTestRunner.class)
public class AppDBTest {

    @Test
    public void userAndBlockRowsRoundTripThroughChatDao() {
        ChatDao dao = AppDB.getInstance(RuntimeEnvironment.getApplication()).getChatDao();
        dao.insertUser(new User(42L, "Asha", "p.png", "tok", "text", "1", "10:00", 0, "hi", 7, "", null));
        assertTrue(dao.hasUser("42"));
        assertEquals("Asha", dao.getUserById(42L).getName());

        dao.insertBlock(new BlockEntity("42", "99", "1"));
        assertTrue(dao.isBlocked("42", "99"));
        assertFalse(dao.isBlocked("99", "42"));
    }
}
