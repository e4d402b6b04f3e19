package com.evtaza.connectworld;

import com.milky.lite.R;

/**
 * Attribute sets read by the app's custom views with obtainStyledAttributes.
 */
public final class StyleableAttributeIds {

    /** LivePreviewLayout attributes; index 0 is the preview video URL (previewVideoUrl). */
    public static final int[] styleableGroupC = R.styleable.LivePreviewLayout;

    private StyleableAttributeIds() {
    }
}
