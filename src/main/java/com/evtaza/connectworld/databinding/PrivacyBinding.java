/*
 * Binds a layout's root and eight id-marked views for data binding. collectViews fills a nine-slot
 * array through viewIdMap, and the private constructor casts the slots to view types for
 * PrivacyBaseBinding, tags the root view with this binding and requests a rebind. executeBindings
 * only sets pendingFlags to zero.
 */
package com.evtaza.connectworld.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milky.lite.R;
import com.evtaza.connectworld.animUtils.RippleBackground;

public class PrivacyBinding extends PrivacyBaseBinding {
    /**
     * Values are array slots in collectViews. Slot 0 holds the root, so the mapped ids start at 1
     * and the array needs 9 slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The constructor overwrites this with 1.
     */
    public long pendingFlags = -1L;

    static {
        viewIdMap.put(R.id.guidLeft, 1);
        viewIdMap.put(R.id.guidRight, 2);
        viewIdMap.put(R.id.nameConstraint, 3);
        viewIdMap.put(R.id.editTextConstraint, 4);
        viewIdMap.put(R.id.nameEdTxt, 5);
        viewIdMap.put(R.id.privacyRipple, 6);
        viewIdMap.put(R.id.privacyCheckBox, 7);
        viewIdMap.put(R.id.nextBtn, 8);
    }

    public PrivacyBinding(DataBindingComponent d, View view) {
        this(d, view, collectViews(d, view));
    }

    private PrivacyBinding(DataBindingComponent d, View view, Object[] views) {
        // Arguments follow the superclass parameter order, not slot order: slot 4 goes first as
        // editTextConstraint, and slot 0 goes in as the root.
        super(d, view, 0, (ConstraintLayout) views[4], (Guideline) views[1], (Guideline) views[2],
                (ConstraintLayout) views[0], (ConstraintLayout) views[3], (AppCompatEditText) views[5],
                (AppCompatButton) views[8], (AppCompatCheckBox) views[7], (RippleBackground) views[6]);
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Written under the same lock that executeBindings() and hasPendingBindings() take.
            pendingFlags = 1L;
        }
        // Requested after pendingFlags is 1, so hasPendingBindings already reports true.
        requestRebind();
    }

    // Fills an array with the layout's views, indexed as in viewIdMap (root at 0).
    private static Object[] collectViews(DataBindingComponent d, View view) {
        Object[] views = new Object[9];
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
        // Returns true from construction until executeBindings() sets the flags to zero.
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }
}
