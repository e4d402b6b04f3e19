package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milky.lite.R;
import android.widget.LinearLayout;

/**
 * Binding of the live room's emoji bar (layout emoji_bar). Its views are reached through the root only.
 */
public final class EmojiBarBinding {
    @NonNull
    public final LinearLayout rootView;

    private EmojiBarBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.emoji_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws ClassCastException when the root is not a LinearLayout. */
    @NonNull
    public static EmojiBarBinding bind(@NonNull View rootView) {
        return new EmojiBarBinding((LinearLayout) rootView);
    }
}
