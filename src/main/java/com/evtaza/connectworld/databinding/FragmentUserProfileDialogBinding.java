/*
 * Inflates the party room's user profile dialog layout and keeps its root plus each child found by
 * id in final fields. inflate creates the tree against parent, attaches it when asked, and hands
 * the root to the private constructor, which runs findViewById for every id. Lookups are not
 * checked, so a field is null when the layout lacks that id, and a NullPointerException appears
 * only when that field is used.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of layout/fragment_user_profile_dialog.xml (the party room's UserProfileDialog). */
public final class FragmentUserProfileDialogBinding {
    /**
     * Private, unlike the other fields; callers reach the root through getRoot.
     */
    private final LinearLayout rootView;
    public final AppCompatImageView profileReportBtn;
    public final CircleImageView profileUserImg;
    public final SVGAImageView svgaFrameUserProfileDialog;
    public final AppCompatImageView profileUserBadgeImg;
    public final AppCompatTextView profileUserNameTxt;
    public final ConstraintLayout profileLevelConstraint;
    public final AppCompatTextView profileLevelTxt;
    public final AppCompatTextView profileLocationTxt;
    public final AppCompatTextView profileLanguageTxt;
    public final AppCompatTextView profileMentionTxt;
    public final LinearLayout buttonLinear;
    public final AppCompatImageView profileFollowBtn;
    public final LinearLayout profileFollowLinear;
    public final LinearLayout profileGiftLinear;
    /**
     * profileRemoveView and profileMuteView are typed as plain View, so any view class at those
     * ids is accepted without a cast error.
     */
    public final View profileRemoveView;
    public final AppCompatTextView profileRemoveTxt;
    public final View profileMuteView;
    public final AppCompatTextView profileMuteTxt;

    /**
     * Each findViewById result is cast to its field's type through generic inference, so a view of
     * another class at one of these ids throws ClassCastException at that assignment.
     */
    private FragmentUserProfileDialogBinding(LinearLayout root) {
        rootView = root;
        profileReportBtn = root.findViewById(R.id.profileReportBtn);
        profileUserImg = root.findViewById(R.id.profileUserImg);
        svgaFrameUserProfileDialog = root.findViewById(R.id.svgaFrameUserProfileDialog);
        profileUserBadgeImg = root.findViewById(R.id.profileUserBadgeImg);
        profileUserNameTxt = root.findViewById(R.id.profileUserNameTxt);
        profileLevelConstraint = root.findViewById(R.id.profileLevelConstraint);
        profileLevelTxt = root.findViewById(R.id.profileLevelTxt);
        profileLocationTxt = root.findViewById(R.id.profileLocationTxt);
        profileLanguageTxt = root.findViewById(R.id.profileLanguageTxt);
        profileMentionTxt = root.findViewById(R.id.profileMentionTxt);
        buttonLinear = root.findViewById(R.id.buttonLinear);
        profileFollowBtn = root.findViewById(R.id.profileFollowBtn);
        profileFollowLinear = root.findViewById(R.id.profileFollowLinear);
        profileGiftLinear = root.findViewById(R.id.profileGiftLinear);
        profileRemoveView = root.findViewById(R.id.profileRemoveView);
        profileRemoveTxt = root.findViewById(R.id.profileRemoveTxt);
        profileMuteView = root.findViewById(R.id.profileMuteView);
        profileMuteTxt = root.findViewById(R.id.profileMuteTxt);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentUserProfileDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With parent given and attachToRoot false, the root gets layout params built from parent
        // for its layout_ attributes without being attached yet.
        View root = inflater.inflate(R.layout.fragment_user_profile_dialog, parent, false);
        // parent is dereferenced when attachToParent is true, so it must not be null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout, or it throws
        // ClassCastException, with the view already attached if attachToParent was true.
        return new FragmentUserProfileDialogBinding((LinearLayout) root);
    }
}
