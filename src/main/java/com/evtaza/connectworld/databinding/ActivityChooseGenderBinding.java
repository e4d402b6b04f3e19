/*
 * Holds the views of the gender-choice screen. inflate builds the layout tree, and the private
 * constructor looks up the two option texts and the next button by id once so that callers read
 * them as plain fields. getRoot hands the tree to setContentView or a container.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.milky.lite.R;

/** Views of layout/activity_choose_gender.xml (ChooseGenderActivity). */
public final class ActivityChooseGenderBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView maleTxt;
    public final AppCompatTextView femaleTxt;
    public final AppCompatButton genderNextBtn;

    private ActivityChooseGenderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        maleTxt = rootView.findViewById(R.id.maleTxt);
        femaleTxt = rootView.findViewById(R.id.femaleTxt);
        genderNextBtn = rootView.findViewById(R.id.genderNextBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseGenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate only supplies layout params, because attachToParent is passed on
     * as false. The tree is then attached here by addView, so it is attached at most once. parent
     * must be non-null whenever attachToParent is true.
     */
    public static ActivityChooseGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseGenderBinding((LinearLayout) root);
    }
}
