package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milky.lite.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the live room's header (host avatar, name and viewers) (layout live_room_header). Its views are reached through the root only.
 */
public final class LiveRoomHeaderBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private LiveRoomHeaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_room_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws ClassCastException when the root is not a ConstraintLayout. */
    @NonNull
    public static LiveRoomHeaderBinding bind(@NonNull View rootView) {
        return new LiveRoomHeaderBinding((ConstraintLayout) rootView);
    }
}
