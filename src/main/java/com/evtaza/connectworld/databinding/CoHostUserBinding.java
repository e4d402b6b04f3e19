/*
 * Keeps final references to the views of one sheet, all supplied through the public constructor,
 * and getRoot hands back the root. Nothing here finds, inflates or changes a view, and the class
 * does not implement ViewBinding, so callers use it through its own type.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the co-host sheet (layout fragment_co_host_user_dialog): the co-host's picture and
 * name, the mute and kick-out actions and the close button. CoHostUserDialogFragment looks the
 * views up itself and hands them to the constructor.
 */
public final class CoHostUserBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView kickOutImage;
    @NonNull
    public final LinearLayoutCompat kickOutLinear;
    @NonNull
    public final AppCompatTextView kickOutText;
    @NonNull
    public final AppCompatImageView muteImage;
    @NonNull
    public final LinearLayoutCompat muteLinear;
    @NonNull
    public final AppCompatTextView muteText;
    @NonNull
    public final AppCompatTextView userName;
    /**
     * Typed as plain View, so any view subclass fits this slot.
     */
    @NonNull
    public final View divider;

    /**
     * Eleven positional arguments fall into same-typed groups: closeButton, kickOutImage and
     * muteImage are positions 3, 4 and 7; kickOutLinear and muteLinear are 5 and 8; kickOutText,
     * muteText and userName are 6, 9 and 10. Exchanging two members of a group compiles and binds
     * the wrong view. No argument is checked for null, so a failed lookup is stored and fails only
     * when that field is used.
     */
    public CoHostUserBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView userImage,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView kickOutImage,
            @NonNull LinearLayoutCompat kickOutLinear, @NonNull AppCompatTextView kickOutText,
            @NonNull AppCompatImageView muteImage, @NonNull LinearLayoutCompat muteLinear,
            @NonNull AppCompatTextView muteText, @NonNull AppCompatTextView userName, @NonNull View divider) {
        this.rootView = rootView;
        this.userImage = userImage;
        this.closeButton = closeButton;
        this.kickOutImage = kickOutImage;
        this.kickOutLinear = kickOutLinear;
        this.kickOutText = kickOutText;
        this.muteImage = muteImage;
        this.muteLinear = muteLinear;
        this.muteText = muteText;
        this.userName = userName;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
