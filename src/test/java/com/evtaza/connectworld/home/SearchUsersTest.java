/*
 * Robolectric tests for user search. The helper opens the main screen, waits for the home tab and
 * taps its search card. It then builds SearchActivity from the intent the tap recorded. Tests type
 * or submit a query, wait for the results list or the empty view, and read the activity's userList
 * and bound rows. A tapped row opens the profile screen.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.SearchActivity;
import com.evtaza.connectworld.adapter.SearchResultAdapter;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The home screen's search card opens the user search (search_api.php), whose results open profiles. */
@RunWith(RobolectricTestRunner.class)
public class SearchUsersTest extends AppTest {

    /**
     * Users Asha, Bina and Ashok are seeded, and Ravi is the searcher. The query "ash" must match
     * Asha and Ashok, in that order, but not Bina or the searcher.
     */
    @Test
    public void nameSearchListsMatchesAndOpensTheProfile() {
        BackendServer server = TestSupport.backend();
        Home.user(server, "5601", "Asha", "2");
        Home.user(server, "5602", "Bina", "2");
        Home.user(server, "5603", "Ashok", "0");
        Home.logIn(Home.user(server, "5604", "Ravi", "0"));
        SearchActivity search = openSearch();

        search.binding.searchView.setQuery("ash", false); // typed: the settings search while typing
        // Results arrive asynchronously, so the recycler becomes visible only after the response
        // has filled userList.
        TestSupport.await(() -> search.binding.resultsRecycler.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Asha", "Ashok"), names(search));

        // The first row is Asha, so the tap must open the profile of 5601.
        search.binding.resultsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(NewUiProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("5601", profile.getStringExtra("user_id"));
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        BackendServer server = TestSupport.backend();
        Home.user(server, "5611", "Asha", "2");
        Home.logIn(Home.user(server, "5612", "Ravi", "0"));
        SearchActivity search = openSearch();

        // Submitting "zed" matches no seeded name. The test expects the empty view, a hidden list
        // and an empty userList.
        search.binding.searchView.setQuery("zed", true);
        TestSupport.await(() -> search.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.binding.resultsRecycler.getVisibility());
        assertEquals(0, search.userList.size());
    }

    /** Taps the home screen's search card and starts the activity it asks for. */
    private static SearchActivity openSearch() {
        // The search card is on SearchTabFragment, which must be attached before its view can be
        // found and clicked.
        NewMainActivity main = TestSupport.openMain();
        TestSupport.await(() -> Home.find(main, SearchTabFragment.class) != null);
        SearchTabFragment home = Home.find(main, SearchTabFragment.class);
        home.getView().findViewById(R.id.searchCard).performClick();
        // The tap only records the start, so the activity is built from that exact intent so that
        // it gets the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The names of the results, after checking the first row shows the first of them. */
    private static List<String> names(SearchActivity search) {
        // The first row is compared with userList[0] so that the returned names reflect what the
        // list actually shows, not just the model.
        TestSupport.await(() -> search.binding.resultsRecycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals(search.userList.get(0).getUser_name(), ((SearchResultAdapter.ChatViewHolder) search.binding.resultsRecycler
                .findViewHolderForAdapterPosition(0)).nameText.getText().toString());
        List<String> names = new ArrayList<>();
        // The names keep the order of userList, which is the adapter's order.
        for (V1DiscoverModel.LiveData d : search.userList) names.add(d.getUser_name());
        return names;
    }
}
