/*
 * Each home tab (Popular, Follow, Language, Recent, Card) lists the users it is for, and a tap on
 * a card opens that user's profile. The test seeds six hosts with categories, call rates and one
 * Tamil speaker, plus a follow from the viewer to Asha. It then selects each tab by index and
 * reads user names from the RecommendAdapter list found on the shown page. The recycler helper
 * searches a page's views depth first, and names waits for items and skips the banner's null slot.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.adapter.RecommendAdapter;
import com.evtaza.connectworld.fragment.CardFragment;
import com.evtaza.connectworld.fragment.FirebaseUsersFragment;
import com.evtaza.connectworld.fragment.LanguageFragment;
import com.evtaza.connectworld.fragment.PopularFragment;
import com.evtaza.connectworld.fragment.RecentFeedFragment;
import com.evtaza.connectworld.fragment.RecommendedFragment;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import backend.BackendServer;

/** The Popular, Follow, Language, Recent and Card tabs of the home screen each list their users; a card opens its profile. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest extends AppTest {

    @Test
    public void eachTabListsTheUsersItIsFor() {
        BackendServer server = TestSupport.backend();
        JsonObject asha = Home.user(server, "5302", "Asha", "2");
        // Asha gets category Fun and a call rate of 10. Bina gets Tamil and Dance and no
        // call_rate.
        asha.addProperty("category", "Fun");
        asha.addProperty("call_rate", "10");
        JsonObject bina = Home.user(server, "5303", "Bina", "2");
        bina.addProperty("language", "Tamil");
        bina.addProperty("category", "Dance");
        for (String name : new String[]{"Cara", "Dina", "Esha", "Fara"}) { // Popular's fifth user sits past the banner row
            // The id comes from the letter: for Cara, 'C' minus 'A' plus 2 gives 2 + 2 = 4, so
            // "5304". Dina, Esha and Fara get 5305 to 5307.
            JsonObject host = Home.user(server, "530" + (name.charAt(0) - 'A' + 2), name, "2");
            host.addProperty("category", "Fun");
            host.addProperty("call_rate", "10");
        }
        Home.logIn(Home.user(server, "5301", "Ravi", "0"));
        JsonObject follow = new JsonObject();
        follow.addProperty("from_user_id", "5301");
        follow.addProperty("to_user_id", "5302");
        // One follow row, from the viewer 5301 to Asha 5302.
        server.store.table("follows").put("f1", follow);
        NewMainActivity main = Home.openMain();
        SearchTabFragment home = Home.find(main, SearchTabFragment.class);

        home.tabLayout.getTabAt(1).select(); // Popular, first category "Fun"
        // Bina is the only seeded host not in Fun, so she is the one missing here.
        assertEquals(List.of("Asha", "Cara", "Dina", "Esha", "Fara"), names(() -> recycler(Home.find(main, PopularFragment.class))));
        home.tabLayout.getTabAt(2).select(); // Follow, "Following" page
        // Only Asha is followed.
        assertEquals(List.of("Asha"), names(() -> recycler(Home.find(main, FirebaseUsersFragment.class))));
        home.tabLayout.getTabAt(3).select(); // Language, then its Tamil page
        TestSupport.await(() -> Home.find(main, RecommendedFragment.class) != null);
        RecommendedFragment languages = Home.find(main, RecommendedFragment.class);
        // The Tamil tab is picked by its index in the fragment's languages list, so a change in
        // language order does not break the test.
        languages.tabLayout.getTabAt(languages.languages.indexOf("Tamil")).select();
        assertEquals(List.of("Bina"), names(() -> recycler(Home.find(main, LanguageFragment.class))));
        home.tabLayout.getTabAt(4).select(); // Recent, newest first
        // The order runs by id from 5307 down to 5302, the reverse of the order the users were
        // created in.
        assertEquals(List.of("Fara", "Esha", "Dina", "Cara", "Bina", "Asha"), names(() -> recycler(Home.find(main, RecentFeedFragment.class))));
        home.tabLayout.getTabAt(5).select(); // Card, free-call hosts
        // Bina is the one seeded host given no call_rate.
        assertEquals(List.of("Bina"), names(() -> recycler(Home.find(main, CardFragment.class))));

        // A tap on a user's card opens that user's profile.
        RecyclerView cards = recycler(Home.find(main, CardFragment.class));
        TestSupport.await(() -> {
            cards.requestLayout(); // rows that came in after the list's last layout
            return cards.getChildCount() > 0;
        });
        // The first laid-out child's user image takes the tap.
        cards.getChildAt(0).findViewById(R.id.recommandUserImg).performClick();
        Intent profile = TestSupport.nextStarted(main);
        assertEquals(NewUiProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent names Bina's id, 5303.
        assertEquals("5303", profile.getStringExtra("user_id"));
    }

    /**
     * Returns null while the page is missing or its view is not yet created, so names keeps
     * waiting and does not throw.
     */
    private static RecyclerView recycler(androidx.fragment.app.Fragment page) {
        if (page == null || page.getView() == null) return null;
        List<RecyclerView> found = new ArrayList<>();
        collect(page.getView(), found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(android.view.View v, List<RecyclerView> into) {
        // Only a RecyclerView backed by RecommendAdapter counts, so other lists on the page are
        // passed over. The search is depth first, and the first match is the one used.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof RecommendAdapter) into.add((RecyclerView) v);
        // The search goes into every child view group to any depth.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The names on the page's user cards, once some are there. */
    private static List<String> names(Supplier<RecyclerView> list) {
        // The Supplier is run again on each check, so a page created after the tab switch is still
        // found.
        TestSupport.await(() -> list.get() != null && list.get().getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        // liveList is read straight from the adapter, so names not yet bound to rows are included.
        for (V1DiscoverModel.LiveData d : ((RecommendAdapter) list.get().getAdapter()).liveList) {
            if (d != null) names.add(d.getUser_name()); // null: the banner's slot
        }
        return names;
    }
}
