package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the call-status block included in a room layout. Nothing inside it is looked up by
 * the code, so it holds only its root.
 */
public final class CallStatusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CallStatusBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallStatusBinding bind(@NonNull View rootView) {
        return new CallStatusBinding(rootView);
    }
}
