/*
 * Immutable holder that carries a Utils helper, two views and the app preferences together as one
 * value. It has no behaviour of its own, so callers read its public fields directly.
 */
package com.evtaza.connectworld.utils;

import android.view.View;

import com.evtaza.connectworld.AppPreferences;

public final class DialogViewBundle {
    public final Utils helper;
    public final View firstView;
    public final View secondView;
    public final AppPreferences preferences;

    public DialogViewBundle(Utils helper, View firstView, View secondView, AppPreferences preferences) {
        this.helper = helper;
        this.firstView = firstView;
        this.secondView = secondView;
        this.preferences = preferences;
    }
}
