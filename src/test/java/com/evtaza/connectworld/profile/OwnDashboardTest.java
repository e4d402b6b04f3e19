package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.GiftReceivedActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.SettingActivity;
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment;
import com.evtaza.connectworld.fragment.MaleAccountFragment;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** C2, C3 and C10: the own account pages, tabs of the main screen, and the level dialog they open. */
@RunWith(RobolectricTestRunner.class)
public class OwnDashboardTest {

    @Test
    public void hostDashboardShowsIdAndOpensGiftsWall() {
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61101", "Meera", "2"));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.await(() -> current(main) instanceof NewProfileFragment);
        View page = current(main).getView();
        TestSupport.await(() -> page.findViewById(R.id.newprofileShimmerLayout).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.female_userid, "61101"),
                ((NewProfileFragment) current(main)).binding.hintText.getText().toString());

        page.findViewById(R.id.giftcard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftReceivedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("61101", next.getStringExtra("id"));
    }

    @Test
    public void maleAccountOpensSettingsAndLevel() {
        BackendServer server = TestSupport.backend();
        JsonObject me = Profiles.user(server, "61201", "Ravi", "0");
        me.addProperty("level", "Lv3");
        Profiles.logIn(me);
        NewMainActivity main = TestSupport.startApp();
        TestSupport.await(() -> current(main) != null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.bottom_nav_settings);
        TestSupport.await(() -> current(main) instanceof MaleAccountFragment);
        MaleAccountFragment account = (MaleAccountFragment) current(main);
        TestSupport.await(() -> account.profileData != null);
        assertEquals(View.GONE, account.binding.shimmerLoading.getVisibility());

        account.getView().findViewById(R.id.settingConstraint).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        account.getView().findViewById(R.id.levelConstraint).performClick();
        TestSupport.await(() -> account.levelDialog.isResumed());
        assertTrue(account.getChildFragmentManager().findFragmentByTag("Level") instanceof LevelDialogFragment);
        // The settings' level table, Lv0 to Lv20, and the level after his.
        assertEquals(12, account.levelDialog.levelRecycler.getAdapter().getItemCount());
        assertEquals("Lv4", account.levelDialog.progressSecondTxt.getText().toString());
    }

    static Fragment current(NewMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
