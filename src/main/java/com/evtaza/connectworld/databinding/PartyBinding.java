package com.evtaza.connectworld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;

public class PartyBinding extends PartyBaseBinding {
    /**
     * Index 0 is the root. These indices must stay in step with the casts in the private
     * constructor and with the array size in collectViews.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * This initializer runs after the superclass constructor, and the constructor then replaces -1
     * with 1. So hasPendingBindings() reports true from construction until executeBindings() sets
     * it to 0.
     */
    public long pendingFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.textView, 1);
        viewIdMap.put(R.id.partyBgRecycler, 2);
    }

    public PartyBinding(DataBindingComponent d, View view) {
        this(d, view, collectViews(d, view));
    }

    private PartyBinding(DataBindingComponent d, View view, Object[] views) {
        // Per viewIdMap, views[2] is the recycler and views[1] the text view. If an index here
        // disagrees with the map, the cast throws ClassCastException.
        super(d, view, 0, (RecyclerView) views[2], (AppCompatTextView) views[1]);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        // Attaches this binding to the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    // Fills an array with the layout's views, indexed as in viewIdMap (root at 0).
    private static Object[] collectViews(DataBindingComponent d, View view) {
        // Size 3 is the highest index in viewIdMap (2) plus one.
        Object[] views = new Object[3];
        ViewDataBinding.mapBindings(d, view, views, viewIdMap, true);
        return views;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }
}
