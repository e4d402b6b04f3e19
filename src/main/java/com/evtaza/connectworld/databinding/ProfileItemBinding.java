package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only root is exposed. The border, badge, avatar, name and level views must be non-null when
 * constructed, but callers must find them through root.
 */
public final class ProfileItemBinding {

    @NonNull
    public final ConstraintLayout root;

    public ProfileItemBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView borderImage,
            @NonNull AppCompatTextView badgeText,
            @NonNull CircleImageView avatarImage,
            @NonNull AppCompatTextView nameText,
            @NonNull CardView levelCard) {
        this.root = root;
    }

}
