/*
 * Binds the level badge layout. inflate inflates it detached and optionally adds it to the parent;
 * bind casts the root to LinearLayout and then looks up the image and the text.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.milky.lite.R;

/** Views of layout/level_view.xml: a user's level badge and text. */
public final class LevelViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView levelImg;
    public final AppCompatTextView levelText;

    private LevelViewBinding(LinearLayout root) {
        rootView = root;
        // findViewById returns null when the ID is absent, so these fields can be null; nothing
        // here checks them.
        levelImg = root.findViewById(R.id.levelImg);
        levelText = root.findViewById(R.id.levelText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LevelViewBinding bind(View view) {
        return new LevelViewBinding((LinearLayout) view);
    }

    public static LevelViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
