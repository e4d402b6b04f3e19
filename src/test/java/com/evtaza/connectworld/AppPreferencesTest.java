/*
 * Checks that AppPreferences returns stored values converted to the type the reader asks for,
 * gives the reader's default when conversion fails, and keeps a badge map saved as JSON until
 * clearAll empties every key.
 */
package com.evtaza.connectworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The stored values the screens read back in other types than they were written in. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest extends AppTest {

    @Test
    public void valuesReadBackInTheTypeTheReaderAsksFor() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveValue("diamond", "120");
        prefs.saveValue("is_login", true);
        prefs.saveValue("call_count", 3);
        prefs.saveValue("vip", "1");
        // The string "120" written above must come back as the int 120, because the default passed
        // is an int.
        assertEquals(120, prefs.getValue("diamond", 0));
        assertEquals("true", prefs.getStringValue("is_login"));
        assertEquals(Integer.valueOf(3), prefs.get("call_count", 0));
        assertTrue(prefs.getValue("vip", false));

        prefs.saveValue("diamond", "many");
        // "many" cannot be read as an int, so the reader gets its default 7.
        assertEquals(7, prefs.getValue("diamond", 7));
        // Saving null must remove the key, and a missing key reads as the empty string.
        prefs.saveValue("vip", null);
        assertFalse(prefs.contains("vip"));
        assertEquals("", prefs.getStringValue("vip"));
    }

    @Test
    public void levelBadgesSurviveAsJsonAndSignOutClearsAll() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        HashMap<String, Integer> badges = new HashMap<>();
        badges.put("Lv3", 0x7f080001);
        prefs.saveJsonValue(AppPreferences.LEVEL_DRAWABLE, badges);
        prefs.saveValue("user_id", "77");
        assertEquals(badges, prefs.getLevelDrawableMap());

        prefs.clearAll();
        // clearAll must remove the badge map and the user id alike.
        assertTrue(prefs.getLevelDrawableMap().isEmpty());
        assertEquals("", prefs.getStringValue("user_id"));
    }
}
