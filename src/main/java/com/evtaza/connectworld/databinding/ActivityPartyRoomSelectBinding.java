/*
 * Binds the views of the party-room setup screen. inflate inflates activity_party_room_select with
 * no parent and hands the root to bind. bind looks up the eight child views one by one and stops
 * at the first absent one. Only when all eight are found does it build the binding through the
 * public constructor, casting the root to ConstraintLayout. The constructor only stores
 * references, so a binding can also be assembled from views a caller already holds.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;

/**
 * Views of activity_party_room_select (PartyRoomSelect): room name, seat count, poster choice
 * (profile picture or an uploaded poster) and the create button.
 */
public final class ActivityPartyRoomSelectBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView roomSelectBack;
    public final AppCompatEditText roomNameEdit;
    public final RadioGroup roomTypeGroup;
    public final RadioGroup posterOptionGroup;
    public final AppCompatImageView posterImage;
    public final LinearLayoutCompat addPosterView;
    public final AppCompatTextView changePosterView;
    public final AppCompatButton createRoomBtn;

    /**
     * Stores the given views as they are, with no lookup or null check; bind is the path that
     * verifies each view exists.
     */
    public ActivityPartyRoomSelectBinding(ConstraintLayout rootView, AppCompatImageView roomSelectBack,
                                          AppCompatEditText roomNameEdit, RadioGroup roomTypeGroup,
                                          RadioGroup posterOptionGroup, AppCompatImageView posterImage,
                                          LinearLayoutCompat addPosterView, AppCompatTextView changePosterView,
                                          AppCompatButton createRoomBtn) {
        this.rootView = rootView;
        this.roomSelectBack = roomSelectBack;
        this.roomNameEdit = roomNameEdit;
        this.roomTypeGroup = roomTypeGroup;
        this.posterOptionGroup = posterOptionGroup;
        this.posterImage = posterImage;
        this.addPosterView = addPosterView;
        this.changePosterView = changePosterView;
        this.createRoomBtn = createRoomBtn;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPartyRoomSelectBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_party_room_select, null, false));
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityPartyRoomSelectBinding bind(View root) {
        // id always holds the id being looked up, so when a lookup fails the exception below names
        // that exact view. For example, if posterImage is absent, id is R.id.posterImage when
        // control falls through to the throw.
        int id = R.id.roomSelectBack;
        AppCompatImageView roomSelectBack = root.findViewById(id);
        // The checks are nested so each later lookup runs only after every earlier view was found.
        // The order of the ids here is therefore the order in which absences are reported.
        if (roomSelectBack != null) {
            id = R.id.roomNameEdit;
            AppCompatEditText roomNameEdit = root.findViewById(id);
            if (roomNameEdit != null) {
                id = R.id.roomTypeGroup;
                RadioGroup roomTypeGroup = root.findViewById(id);
                if (roomTypeGroup != null) {
                    id = R.id.posterOptionGroup;
                    RadioGroup posterOptionGroup = root.findViewById(id);
                    if (posterOptionGroup != null) {
                        id = R.id.posterImage;
                        AppCompatImageView posterImage = root.findViewById(id);
                        if (posterImage != null) {
                            id = R.id.addPosterView;
                            LinearLayoutCompat addPosterView = root.findViewById(id);
                            if (addPosterView != null) {
                                id = R.id.changePosterView;
                                AppCompatTextView changePosterView = root.findViewById(id);
                                if (changePosterView != null) {
                                    id = R.id.createRoomBtn;
                                    AppCompatButton createRoomBtn = root.findViewById(id);
                                    if (createRoomBtn != null) {
                                        // Reached only when all eight lookups succeeded; the cast
                                        // throws ClassCastException if the root is not a
                                        // ConstraintLayout.
                                        return new ActivityPartyRoomSelectBinding((ConstraintLayout) root,
                                                roomSelectBack, roomNameEdit, roomTypeGroup, posterOptionGroup,
                                                posterImage, addPosterView, changePosterView, createRoomBtn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
