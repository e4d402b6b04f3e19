/*
 * Binds a sheet layout that has an image, two side containers and three text views, and can
 * inflate that layout itself. inflate loads the layout and requires each of six IDs under the
 * root. It passes the results to the constructor, which keeps only the root and the two side
 * containers.
 */
package com.evtaza.connectworld.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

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
        // The image and the three texts reach the constructor but are not stored. Callers that
        // want them must find them again under rootLayout.
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /** Inflates the PK choice sheet (layout live_pk_sheet): friends on the left, random on the right. */
    @NonNull
    public static ItemCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false. The root's own layout_
        // attributes are therefore not applied until the caller adds it to a parent.
        android.view.View root = inflater.inflate(com.milky.lite.R.layout.live_pk_sheet, null, false);
        // requireViewById throws IllegalArgumentException for a missing ID, and the cast fails
        // with ClassCastException if the root is not a ConstraintLayout. By position, pkSheetTitle
        // becomes titleText, pkSheetFriendsText becomes subtitleText and pkSheetRandomText becomes
        // priceText.
        return new ItemCardBinding((ConstraintLayout) root,
                androidx.core.view.ViewCompat.requireViewById(root, com.milky.lite.R.id.pkSheetImage),
                androidx.core.view.ViewCompat.requireViewById(root, com.milky.lite.R.id.layout_friends),
                androidx.core.view.ViewCompat.requireViewById(root, com.milky.lite.R.id.layout_random),
                androidx.core.view.ViewCompat.requireViewById(root, com.milky.lite.R.id.pkSheetTitle),
                androidx.core.view.ViewCompat.requireViewById(root, com.milky.lite.R.id.pkSheetFriendsText),
                androidx.core.view.ViewCompat.requireViewById(root, com.milky.lite.R.id.pkSheetRandomText));
    }
}
