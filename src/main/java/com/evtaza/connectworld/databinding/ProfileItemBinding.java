/*
 * Wraps the root of R.layout.profile_item. inflate creates the view detached, attaches it to the
 * parent itself only on request, and passes the root plus five child views found by id to the
 * constructor. getRoot then hands back that root.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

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

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates layout/profile_item.xml (AgentApprovalDialogFragment). */
    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
        // from the parent without attaching it; parent may be null here when attachToParent is
        // false.
        View view = inflater.inflate(R.layout.profile_item, parent, false);
        if (attachToParent) {
            // Attaching after inflation still returns the inflated view, unlike attachToRoot true,
            // which returns the parent; parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        // The root cast throws ClassCastException if profile_item's top element is not a
        // ConstraintLayout.
        return new ProfileItemBinding((ConstraintLayout) view, view.findViewById(R.id.borderImage),
                view.findViewById(R.id.badgeText), view.findViewById(R.id.avatarImage),
                view.findViewById(R.id.nameText), view.findViewById(R.id.levelCard));
    }

}
