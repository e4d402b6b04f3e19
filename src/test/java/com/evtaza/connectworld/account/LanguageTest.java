/*
 * Checks that the language tapped in ChooseLanguageActivity's list is stored under "language" when
 * Done is tapped, and that reopening the screen selects it again. The list comes from settings the
 * login screen loads, so backend and login come first.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChooseLanguageActivity;
import com.evtaza.connectworld.adapter.LanguageAdapter;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the language (the screen has no opener in the app: started on its own). */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AppTest {

    @Test
    public void theTappedLanguageIsStoredAndCheckedNextTime() {
        // Only the backend that the settings request reaches matters here.
        TestSupport.backend();
        Accounts.openLogin(); // the settings, with their languages, are loaded
        ChooseLanguageActivity screen = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.languageRecycler);
        // Found by name in the screen's own list, so the check does not depend on list order.
        int tamil = screen.languages.indexOf("Tamil");
        ((LanguageAdapter.LanguageViewHolder) list.findViewHolderForAdapterPosition(tamil)).rowLayout.performClick();
        screen.findViewById(R.id.languageDoneBtn).performClick();
        assertEquals("Tamil", Accounts.prefs().getStringValue("language"));
        // Done also finishes the screen.
        assertTrue(screen.isFinishing());

        // A separate new screen reads the stored language on opening and selects the same
        // position.
        ChooseLanguageActivity again = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        assertEquals(tamil, again.adapter.selectedPosition);
    }
}
