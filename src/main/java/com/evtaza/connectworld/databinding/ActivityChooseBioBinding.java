/*
 * Holds the back button, bio text field and next button of the bio screen, found by id in the
 * private constructor. The layout is inflated unattached, and the root is added to the parent only
 * on request. Any missing id leaves its field null.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.milky.lite.R;

/** Views of layout/activity_choose_bio.xml (ChooseBioActivity). */
public final class ActivityChooseBioBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView backBtn;
    public final AppCompatEditText bioEdit;
    public final AppCompatButton nextBtn;

    /**
     * Nothing is checked here: a field whose id is absent stays null until a caller uses it.
     */
    private ActivityChooseBioBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backBtn = rootView.findViewById(R.id.backBtn);
        bioEdit = rootView.findViewById(R.id.bioEdit);
        nextBtn = rootView.findViewById(R.id.nextBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseBioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so it returns the layout root itself; the root must be a
     * LinearLayout or the cast throws ClassCastException.
     */
    public static ActivityChooseBioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_bio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseBioBinding((LinearLayout) root);
    }
}
