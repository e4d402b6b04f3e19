package com.evtaza.connectworld.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root and the two side layouts of a card item.
 */
public final class ItemCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    /**
     * leftLayout and rightLayout are the third and fourth arguments with the same type. Swapping
     * them compiles and mirrors the card's halves.
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout leftLayout,
            @NonNull
            ConstraintLayout rightLayout,
            @NonNull
            TextView titleText,
            @NonNull
            TextView subtitleText,
            @NonNull
            TextView priceText) {
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

}
