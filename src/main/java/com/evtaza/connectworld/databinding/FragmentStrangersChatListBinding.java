/*
 * Keeps the strangers chat list screen's views in final fields, set once by the constructor from
 * the views the caller passes. Nothing is looked up, inflated or checked here.
 */
package com.evtaza.connectworld.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_strangers_chat_list, as StrangersChatListFragment finds them. The no-data
 * view is also reached as emptyLayout and the list as recyclerView.
 */
public final class FragmentStrangersChatListBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayoutCompat chatNoDataTxt;
    @NonNull public final LinearLayoutCompat emptyLayout;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final AppCompatImageView strangerBackBtn;
    @NonNull public final RecyclerView strangersRecycler;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ConstraintLayout titleConstraint;
    @NonNull public final AppCompatTextView titleTxt;

    /**
     * Takes seven views but fills nine fields, since two arguments are each stored in two fields.
     */
    public FragmentStrangersChatListBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayoutCompat chatNoDataTxt,
            @NonNull ProgressBar progressBar, @NonNull AppCompatImageView strangerBackBtn,
            @NonNull RecyclerView strangersRecycler, @NonNull ConstraintLayout titleConstraint,
            @NonNull AppCompatTextView titleTxt) {
        this.rootLayout = rootLayout;
        this.chatNoDataTxt = chatNoDataTxt;
        // emptyLayout and chatNoDataTxt hold the same object, so showing or hiding through one
        // shows or hides the other.
        this.emptyLayout = chatNoDataTxt;
        this.progressBar = progressBar;
        this.strangerBackBtn = strangerBackBtn;
        this.strangersRecycler = strangersRecycler;
        // recyclerView and strangersRecycler hold the same object, so an adapter or layout manager
        // set through either is seen through both.
        this.recyclerView = strangersRecycler;
        this.titleConstraint = titleConstraint;
        this.titleTxt = titleTxt;
    }
}
