/*
 * Holds the profile-setup screen's picture view, name input and submit button. inflate builds the
 * layout, and the private constructor binds the three fields by id for the activity, which shows
 * getRoot.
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

/** Views of layout/activity_choose_profile.xml (ChooseProfileActivity). */
public final class ActivityChooseProfileBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView profileImg;
    public final AppCompatEditText profileNameEd;
    public final AppCompatButton submitBtn;

    /**
     * Lookups are unchecked: if the layout lacks one of these ids, that field is null and only the
     * first use of it fails.
     */
    private ActivityChooseProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        profileImg = rootView.findViewById(R.id.profileImg);
        profileNameEd = rootView.findViewById(R.id.profileNameEd);
        submitBtn = rootView.findViewById(R.id.submitBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChooseProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only sizes the root's layout params; attachment happens in the
        // next step and nowhere else.
        View root = inflater.inflate(R.layout.activity_choose_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseProfileBinding((LinearLayout) root);
    }
}
