/*
 * Holds the views of the category screen: the back button, category spinner, next button and skip
 * text. They are looked up by id when the binding is built. The one-argument inflate delegates
 * with no parent. The three-argument form inflates unattached and adds the root to the parent
 * itself when attachToParent is true.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.milky.lite.R;

/** Views of layout/activity_choose_category.xml (ChooseCategoryActivity). */
public final class ActivityChooseCategoryBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView backBtn;
    public final Spinner categorySpinner;
    public final AppCompatButton nextBtn;
    public final AppCompatTextView skipTxt;

    /**
     * Each lookup that finds no view leaves its field null; unlike a checked bind, construction
     * never throws for a missing id.
     */
    private ActivityChooseCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backBtn = rootView.findViewById(R.id.backBtn);
        categorySpinner = rootView.findViewById(R.id.categorySpinner);
        nextBtn = rootView.findViewById(R.id.nextBtn);
        skipTxt = rootView.findViewById(R.id.skipTxt);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false makes the inflater return the layout root, not the parent, so the cast
     * below sees the LinearLayout. With attachToParent true, parent must not be null.
     */
    public static ActivityChooseCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseCategoryBinding((LinearLayout) root);
    }
}
