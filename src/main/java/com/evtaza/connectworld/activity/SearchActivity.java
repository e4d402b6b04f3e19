package com.evtaza.connectworld.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.SearchResultAdapter;
import com.evtaza.connectworld.adapter.SearchListAdapter;
import com.evtaza.connectworld.databinding.ActivitySearchBinding;
import com.evtaza.connectworld.model.SearchModel;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User search (search_api.php). The query is matched against the field of the selected text chip
 * (Name or Bio); the Language, Gender and Location chips narrow the result through a choice
 * dialog, and the sort button chooses hosts, users or both. With the "search_enable" setting
 * "true" every change searches at once; otherwise "Done" starts the search. Results are paged
 * while the list is scrolled, and a tap opens the user's profile.
 */
public class SearchActivity extends AppCompatActivity implements SearchListAdapter.SearchListener, SearchResultAdapter.ChatItemListener {
    public static final String[] SORT_OPTIONS = {"All", "Hosts", "Users"};
    public static final String[] SORT_TYPES = {"", "host", "user"};

    public ActivitySearchBinding binding;
    public AppPreferences appPreferences;
    public AppPreferences prefs;
    public SearchListAdapter searchListAdapter;
    public SearchResultAdapter resultsAdapter;
    public LinearLayoutManager layoutManager;
    public AlertDialog dialog;
    public final List<SearchModel> searchItems = new ArrayList<>();
    public final List<V1DiscoverModel.LiveData> userList = new ArrayList<>();
    /** Text typed per text field ("name", "bio"); filterField is the one being typed into. */
    public final Map<String, String> filterValues = new HashMap<>();
    public String filterField = "name";
    /** Position of the selected text chip. */
    public int searchType = 0;
    /** Choice made in the open option dialog. */
    public int selectedIndex = 0;
    /** Index into SORT_OPTIONS. */
    public int selectedSortOption = 0;
    public int pageNumber = 0;
    /** Counts started queries; a response of an earlier query is dropped. */
    private int searchGeneration = 0;
    public boolean canLoadMore = false;
    public int visibleItemCount, totalItemCount, firstVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appPreferences = AppPreferences.getInstance(this);
        prefs = appPreferences;

        searchItems.add(new SearchModel("Name", R.drawable.ic_chat_search, true, false));
        searchItems.add(new SearchModel("Bio", R.drawable.ic_chat_search, false, false));
        searchItems.add(new SearchModel("Language", R.drawable.ic_chat_search, false, true));
        searchItems.add(new SearchModel("Gender", R.drawable.ic_gender, false, true));
        searchItems.add(new SearchModel("Location", R.drawable.ic_chat_search, false, true));
        searchListAdapter = new SearchListAdapter(this, searchItems, this);
        binding.filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.filterRecycler.setAdapter(searchListAdapter);

        layoutManager = new LinearLayoutManager(this);
        resultsAdapter = new SearchResultAdapter(this, userList, this);
        binding.resultsRecycler.setLayoutManager(layoutManager);
        binding.resultsRecycler.setAdapter(resultsAdapter);
        binding.resultsRecycler.addOnScrollListener(new SearchScrollListener(this));
        binding.resultsLayout.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);

        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        binding.searchView.setQueryHint("Search by name");
        binding.searchIcon.setOnClickListener(new SearchIconClickListener(this));
        binding.searchBarLayout.setOnClickListener(new SearchBarSlideListener(this));
        binding.emptyView.setOnClickListener(new SearchClickListener(this));
        binding.sortButton.setOnClickListener(v -> showSortDialog());
        binding.backButton.setOnClickListener(v -> finish());
        View.OnClickListener doneOrCancel = v -> {
            // "Done" searches with what is set; "Cancel" leaves the screen.
            if ("Done".contentEquals(((android.widget.TextView) v).getText())) {
                hideKeyboard();
                pageNumber = 0;
                loadSearchResults();
            } else {
                finish();
            }
        };
        binding.searchButton.setText("Cancel");
        binding.actionButton.setText("Cancel");
        binding.searchButton.setOnClickListener(doneOrCancel);
        binding.actionButton.setOnClickListener(doneOrCancel);
        Utils.trackScreen("srch", appPreferences);
    }

    /** A tap on a chip: a text chip becomes the field typed into; an option chip opens its choices. */
    public void onSearchItemClicked(SearchModel model, LinearLayoutCompat layout, int position) {
        if (position < 0) {
            return;
        }
        if (!model.isDrop) {
            for (SearchModel item : searchItems) {
                if (!item.isDrop) {
                    item.isSelected = item == model;
                }
            }
            searchType = position;
            filterField = model.itemName.toLowerCase();
            binding.searchView.setQuery(filterValues.containsKey(filterField) ? filterValues.get(filterField) : "", false);
            binding.searchView.setQueryHint("Search by " + filterField);
            searchListAdapter.notifyDataSetChanged();
            return;
        }
        String key = model.itemName.toLowerCase();
        List<String> options = optionsFor(key);
        String chosen = model.isFrom == null ? "All" : model.isFrom;
        selectedIndex = Math.max(0, options.indexOf(chosen));
        dialog = new AlertDialog.Builder(this)
                .setTitle(model.itemName)
                .setSingleChoiceItems(options.toArray(new String[0]), selectedIndex, (d, which) -> selectedIndex = which)
                .setPositiveButton("Ok", new SearchOptionSelectListener(this, key, options, model, layout))
                .setNegativeButton("Cancel", SearchDialogCancelClickListener.INSTANCE)
                .create();
        dialog.setOnShowListener(new SearchDialogShowListener(this));
        dialog.show();
    }

    /** The choices of an option chip; "All" first means no narrowing. */
    public List<String> optionsFor(String key) {
        List<String> options = new ArrayList<>();
        options.add("All");
        if ("language".equals(key)) {
            options.addAll(AppConstants.languageList);
        } else if ("gender".equals(key)) {
            options.addAll(Arrays.asList(getResources().getStringArray(R.array.search_genders)));
        } else {
            options.addAll(Arrays.asList(getResources().getStringArray(R.array.search_locations)));
        }
        return options;
    }

    public void showSortDialog() {
        dialog = new AlertDialog.Builder(this)
                .setTitle("Show")
                .setSingleChoiceItems(SORT_OPTIONS, selectedSortOption, new SearchSortClickListener(this))
                .setPositiveButton("Ok", (d, which) -> {
                    d.dismiss();
                    if (!userList.isEmpty() || hasQuery()) {
                        pageNumber = 0;
                        loadSearchResults();
                    }
                })
                .setNegativeButton("Cancel", SearchDialogCancelClickListener.INSTANCE)
                .create();
        dialog.setOnShowListener(new SearchDialogShowListener(this));
        dialog.show();
    }

    /** Keeps the text typed for field. */
    public void applyFilter(String field, String text) {
        filterValues.put(field, text);
    }

    public boolean hasQuery() {
        for (String value : filterValues.values()) {
            if (value != null && !value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The chosen option of an option chip, or "" for "All". */
    public String optionValue(int chipIndex) {
        String value = searchItems.get(chipIndex).isFrom;
        return value == null || "All".equals(value) ? "" : value;
    }

    /** Requests page pageNumber of the results; page 0 replaces the list. */
    public void loadSearchResults() {
        // The field being typed into always searches with what the search view shows now.
        applyFilter(filterField, binding.searchView.getQuery().toString());
        final int page = pageNumber;
        if (page == 0) {
            searchGeneration++;
        }
        final int generation = searchGeneration;
        binding.progressBar.setVisibility(View.VISIBLE);
        API api = ApiClient.getRetrofitSecondary().create(API.class);
        api.search(value("name"), appPreferences.getValue("user_id", ""), optionValue(2), optionValue(4), value("bio"),
                optionValue(3), SORT_TYPES[selectedSortOption], page).enqueue(new Callback<V1DiscoverModel>() {
            @Override
            public void onResponse(Call<V1DiscoverModel> call, Response<V1DiscoverModel> response) {
                if (generation != searchGeneration) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                if (page == 0) {
                    userList.clear();
                }
                V1DiscoverModel body = response.body();
                if (body != null && body.isStatus() && body.getUser_detail() != null) {
                    userList.addAll(body.getUser_detail());
                }
                showResults();
            }

            @Override
            public void onFailure(Call<V1DiscoverModel> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(SearchActivity.this, R.string.api_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String value(String field) {
        String text = filterValues.get(field);
        return text == null ? "" : text.trim();
    }

    public void showResults() {
        resultsAdapter.notifyDataSetChanged();
        binding.resultsLayout.setVisibility(View.VISIBLE);
        binding.resultsRecycler.setVisibility(userList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Takes the keyboard and the focus away from the search field. */
    public void resetSearch() {
        hideKeyboard();
        binding.searchView.clearFocus();
    }

    /**
     * Typing is finished (the keyboard's search key): the field loses focus and, when searching
     * is not live, the query is searched now.
     */
    public void clearSearch() {
        binding.searchView.clearFocus();
        applyFilter(filterField, binding.searchView.getQuery().toString());
        if (!"true".equals(prefs.getString("search_enable")) && hasQuery()) {
            pageNumber = 0;
            loadSearchResults();
        }
    }

    public void hideKeyboard() {
        Utils.hideKeyboard(this, binding.searchView);
    }
}
