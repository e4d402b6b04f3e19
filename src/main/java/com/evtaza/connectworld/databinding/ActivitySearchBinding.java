/*
 * Holds the views of the search screen. inflate inflates activity_search with no parent, casts the
 * root to ConstraintLayout and passes it to the private constructor. The constructor fills every
 * field with a findViewById lookup by id. There is no bind method, so a binding can only come from
 * a fresh inflation.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;

/**
 * Views of activity_search (SearchActivity): the search bar with its field and buttons, the filter
 * chips, and the results list with its empty view.
 */
public final class ActivitySearchBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final LinearLayoutCompat searchBarLayout;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final AppCompatButton searchButton;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView sortButton;
    @NonNull
    public final RecyclerView filterRecycler;
    @NonNull
    public final ConstraintLayout resultsLayout;
    @NonNull
    public final RecyclerView resultsRecycler;
    @NonNull
    public final View emptyView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Each field is looked up from the root once here and never re-queried, so a view replaced in
     * the hierarchy later is not tracked by this binding.
     */
    private ActivitySearchBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Several field names differ from their ids (backButton from searchBackBtn, searchIcon
        // from searchIconImg, actionButton from searchActionBtn), so match by id, not by field
        // name, when editing the layout.
        this.backButton = rootView.findViewById(R.id.searchBackBtn);
        this.searchBarLayout = rootView.findViewById(R.id.searchBarLayout);
        this.searchIcon = rootView.findViewById(R.id.searchIconImg);
        this.searchView = rootView.findViewById(R.id.searchView);
        this.searchButton = rootView.findViewById(R.id.searchButton);
        this.actionButton = rootView.findViewById(R.id.searchActionBtn);
        this.sortButton = rootView.findViewById(R.id.searchSortBtn);
        this.filterRecycler = rootView.findViewById(R.id.searchFilterRecycler);
        this.resultsLayout = rootView.findViewById(R.id.searchResultsLayout);
        this.resultsRecycler = rootView.findViewById(R.id.searchResultsRecycler);
        this.emptyView = rootView.findViewById(R.id.searchEmptyView);
        this.progressBar = rootView.findViewById(R.id.searchProgress);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root element is anything other than a
        // ConstraintLayout.
        return new ActivitySearchBinding((ConstraintLayout) inflater.inflate(R.layout.activity_search, null, false));
    }
}
