/*
 * Exposes the views of the location-entry screen: the back button, a label, the text input and the
 * next button. inflate creates the LinearLayout tree, and the private constructor resolves each id
 * into a public field. Callers then use getRoot for display and the fields for listeners and
 * input.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.milky.lite.R;

/** Views of layout/activity_choose_location.xml (ChooseLocationActivity). */
public final class ActivityChooseLocationBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView backBtn;
    public final AppCompatTextView locationText;
    public final AppCompatEditText locationInput;
    public final AppCompatButton nextBtn;

    /**
     * findViewById returns null instead of failing when an id is absent from the layout, and
     * nothing here checks the results. A field whose id was renamed in the XML therefore comes
     * back null and fails later, at first use.
     */
    private ActivityChooseLocationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backBtn = rootView.findViewById(R.id.backBtn);
        locationText = rootView.findViewById(R.id.locationText);
        locationInput = rootView.findViewById(R.id.locationInput);
        nextBtn = rootView.findViewById(R.id.nextBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChooseLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast in the return throws ClassCastException if the root element of
        // activity_choose_location is ever changed from a LinearLayout.
        View root = inflater.inflate(R.layout.activity_choose_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseLocationBinding((LinearLayout) root);
    }
}
