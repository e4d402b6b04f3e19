/*
 * A text view that draws its text with an icon font loaded from the app assets, so each character
 * it shows renders as a glyph from that font.
 */
package com.evtaza.connectworld.utils.fonticon;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FontIconView extends AppCompatTextView {

    public Typeface typeface;
    public FontIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Loaded again for each instance; a missing asset makes createFromAsset throw during
        // construction.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/iconfont.ttf");
        setTypeface(typeface);
    }
}
