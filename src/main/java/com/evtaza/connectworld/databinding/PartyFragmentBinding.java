/*
 * Groups the views of the party room list tab so that PartyFragment can reach the list, its
 * pull-to-refresh wrapper, the empty placeholder and the party button as fields. The views are
 * found elsewhere and passed in through the constructor.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

/** Views of fragment_party (the party room list tab), as PartyFragment looks them up. */
public final class PartyFragmentBinding {
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView animationView;
    public final AppCompatButton partyBtn;
    public final RecyclerView partyRecycler;
    /** Shown instead of the list when the first page has no rooms. */
    public final ConstraintLayout placeholder;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatTextView textView;

    /**
     * Stores the seven references as given. rootLayout and placeholder are both ConstraintLayouts,
     * so swapping them at a call site compiles without error.
     */
    public PartyFragmentBinding(ConstraintLayout rootLayout, LottieAnimationView animationView, AppCompatButton partyBtn,
                                RecyclerView partyRecycler, ConstraintLayout placeholder,
                                SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.partyBtn = partyBtn;
        this.partyRecycler = partyRecycler;
        this.placeholder = placeholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
    }
}
