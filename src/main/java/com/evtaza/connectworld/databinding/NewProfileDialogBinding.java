/*
 * Binds the profile dialog's views. bind casts the given view to LinearLayout, and the constructor
 * looks up each child with findViewById, so a missing ID leaves its field null rather than
 * throwing. Several fields are aliases holding the same object as another field, so a change made
 * through any alias shows on that one view. There is no inflate method; the caller inflates the
 * layout and passes its root in.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of layout/fragment_new_profile_dialog.xml (ProfileDialogFragment). The block button's
 * icon is also read as blockImg, blockIcon and blockedIcon; the mute row as muteLayout.
 */
public final class NewProfileDialogBinding {
    private final LinearLayout rootView;
    public final ImageView profileReportBtn;
    public final ImageView profileBlockBtn;
    public final ImageView blockImg;
    public final ImageView blockIcon;
    public final ImageView blockedIcon;
    public final AppCompatTextView profileKickOutBtn;
    public final CircleImageView profileUserImg;
    public final AppCompatImageView profileBadgeImg;
    public final AppCompatTextView profileUserName;
    public final AppCompatTextView profileUserAge;
    public final AppCompatTextView profileUserLocation;
    public final AppCompatTextView profileUserLanguage;
    public final AppCompatImageView levelImg;
    public final AppCompatTextView profileUserLevel;
    public final AppCompatTextView profileMentionTxt;
    public final View bottomLine;
    public final ImageView profileFollowBtn;
    public final LinearLayoutCompat profileFollowLinear;
    public final LinearLayoutCompat profileViewProfileLinear;
    public final View view2;
    public final LinearLayoutCompat profileMuteLinear;
    public final LinearLayoutCompat muteLayout;
    public final AppCompatImageView muteIcon;
    public final AppCompatTextView muteText;
    public final LinearLayoutCompat profileVideoCallLinear;
    public final AppCompatImageView iconVideocall;
    public final AppCompatTextView profileCallRateTxt;

    /**
     * No lookup here throws, so field order matters only for the alias assignments, which must
     * follow the field they copy.
     */
    private NewProfileDialogBinding(LinearLayout root) {
        rootView = root;
        profileReportBtn = root.findViewById(R.id.profileReportBtn);
        profileBlockBtn = root.findViewById(R.id.profileBlockBtn);
        // blockImg, blockIcon and blockedIcon copy the reference just found. They must follow the
        // profileBlockBtn lookup, because Java rejects reading a blank final field before it is
        // assigned, and they are null whenever profileBlockBtn is null.
        blockImg = profileBlockBtn;
        blockIcon = profileBlockBtn;
        blockedIcon = profileBlockBtn;
        profileKickOutBtn = root.findViewById(R.id.profileKickOutBtn);
        profileUserImg = root.findViewById(R.id.profileUserImg);
        profileBadgeImg = root.findViewById(R.id.profileBadgeImg);
        profileUserName = root.findViewById(R.id.profileUserName);
        profileUserAge = root.findViewById(R.id.profileUserAge);
        profileUserLocation = root.findViewById(R.id.profileUserLocation);
        profileUserLanguage = root.findViewById(R.id.profileUserLanguage);
        // Uses the same ID name as LevelViewBinding's badge, but the search runs only under this
        // dialog's root.
        levelImg = root.findViewById(R.id.levelImg);
        profileUserLevel = root.findViewById(R.id.profileUserLevel);
        profileMentionTxt = root.findViewById(R.id.profileMentionTxt);
        bottomLine = root.findViewById(R.id.bottomLine);
        profileFollowBtn = root.findViewById(R.id.profileFollowBtn);
        profileFollowLinear = root.findViewById(R.id.profileFollowLinear);
        profileViewProfileLinear = root.findViewById(R.id.profileViewProfileLinear);
        view2 = root.findViewById(R.id.view2);
        profileMuteLinear = root.findViewById(R.id.profileMuteLinear);
        // muteLayout is the same LinearLayoutCompat as profileMuteLinear, not a separate row.
        muteLayout = profileMuteLinear;
        muteIcon = root.findViewById(R.id.muteIcon);
        muteText = root.findViewById(R.id.muteText);
        profileVideoCallLinear = root.findViewById(R.id.profileVideoCallLinear);
        iconVideocall = root.findViewById(R.id.iconVideocall);
        profileCallRateTxt = root.findViewById(R.id.profileCallRateTxt);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds an inflated fragment_new_profile_dialog. */
    public static NewProfileDialogBinding bind(View view) {
        // Throws ClassCastException when the view is not a LinearLayout, before any lookup runs.
        return new NewProfileDialogBinding((LinearLayout) view);
    }
}
