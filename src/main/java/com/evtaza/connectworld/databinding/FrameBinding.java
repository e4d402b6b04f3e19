/*
 * Wraps a single FrameLayout in a final field for direct access.
 */
package com.evtaza.connectworld.databinding;

import android.widget.FrameLayout;

public final class FrameBinding {
    public final FrameLayout frameLayout;

    public FrameBinding(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }
}
