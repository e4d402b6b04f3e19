package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The included gift area of a live-room layout; the room screens reach its views through the room. */
public final class GiftSheetBinding implements ViewBinding {
    @NonNull public final View rootView;

    private GiftSheetBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static GiftSheetBinding bind(@NonNull View rootView) {
        return new GiftSheetBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
