/*
 * Holds the root, a RecyclerView and a ProgressBar of a list screen. The toolbar layout, footer
 * layout and empty text passed to the constructor are not kept.
 */
package com.evtaza.connectworld.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListProgressBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nothing here toggles visibility. The caller decides when the progress bar or the list is
     * shown.
     */
    @NonNull
    public final ProgressBar progressBar;

    public ListProgressBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayoutCompat toolbarLayout,
            @NonNull
            RecyclerView recyclerView,
            @NonNull
            ProgressBar progressBar,
            @NonNull
            ConstraintLayout footerLayout,
            @NonNull
            AppCompatTextView emptyText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

}
