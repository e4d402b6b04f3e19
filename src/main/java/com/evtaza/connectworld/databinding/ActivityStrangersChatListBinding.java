/*
 * Holds the views of the strangers chat list screen. inflate inflates activity_strangers_chat_list
 * with no parent and passes the root to the private constructor, which casts it to LinearLayout
 * and fills each field by id.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milky.lite.R;

/**
 * The views of activity_strangers_chat_list. The list's recycler is reached as userRecyclerView
 * and as recyclerView; the no-data state (with its retry button) as noDataLayout.
 */
public final class ActivityStrangersChatListBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final LinearLayout listLayout;
    @NonNull public final RecyclerView userRecyclerView;
    @NonNull public final RecyclerView recyclerView;
    /** The "no more messages" line under the list. */
    @NonNull public final AppCompatTextView emptyView;
    @NonNull public final LinearLayout noDataLayout;
    @NonNull public final Button retryButton;
    @NonNull public final LinearLayout emptyLayout;

    private ActivityStrangersChatListBinding(View root) {
        // The cast comes first, so a root of another type fails with ClassCastException before any
        // lookup runs.
        rootLayout = (LinearLayout) root;
        backButton = root.findViewById(R.id.strangersBackBtn);
        // This id is plain progressBar, without the strangers prefix the other ids here carry; a
        // rename in the layout must be matched here.
        progressBar = root.findViewById(R.id.progressBar);
        swipeRefreshLayout = root.findViewById(R.id.strangersSwipeRefresh);
        listLayout = root.findViewById(R.id.strangersListLayout);
        userRecyclerView = root.findViewById(R.id.strangersUserRecycler);
        // There is no second lookup: recyclerView is the same object as userRecyclerView, so an
        // adapter or layout manager set through one is seen through the other.
        recyclerView = userRecyclerView;
        emptyView = root.findViewById(R.id.strangersEndText);
        noDataLayout = root.findViewById(R.id.strangersNoDataLayout);
        // retryButton is searched from the root, not from inside noDataLayout, so it is found
        // wherever it sits in the layout.
        retryButton = root.findViewById(R.id.strangersRetryBtn);
        emptyLayout = root.findViewById(R.id.strangersEmptyLayout);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityStrangersChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityStrangersChatListBinding(inflater.inflate(R.layout.activity_strangers_chat_list, null, false));
    }
}
