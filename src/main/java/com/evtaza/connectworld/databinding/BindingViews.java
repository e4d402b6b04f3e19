package com.evtaza.connectworld.databinding;

import android.view.View;

/** Lookup shared by the hand-written bindings: a view the layout lacks fails with its id's name. */
final class BindingViews {
    private BindingViews() {
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
