package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The included gift area of a live-room layout; the room screens reach its views through the room. */
public final class GiftPanelBinding implements ViewBinding {
    @NonNull public final View rootView;

    private GiftPanelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static GiftPanelBinding bind(@NonNull View rootView) {
        return new GiftPanelBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
