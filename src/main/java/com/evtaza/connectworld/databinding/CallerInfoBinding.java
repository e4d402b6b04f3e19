/*
 * Bundles the views of a caller information layout into public final fields, so code can read or
 * update them directly. The single constructor takes 37 views in a fixed positional order and
 * copies 17 of them into fields. The rest, such as the labels, smallAvatar, svgaLayout and the
 * trailing callsText, timeText2, balanceText and spacer, are accepted but not kept. Nothing is
 * inflated, looked up or checked here, so whoever builds the binding must pass every view in
 * exactly the declared order.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CallerInfoBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat topRow;

    @NonNull
    public final LinearLayoutCompat midRow;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat infoRow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView ageText;

    @NonNull
    public final AppCompatTextView cityText;

    @NonNull
    public final LinearLayoutCompat bottomRow;

    @NonNull
    public final View divider;

    /**
     * closeButton and callButton are plain image views. No click listener is attached here, so the
     * caller has to wire both through these fields.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView callButton;

    /**
     * circleAvatar is the second CircleImageView argument. The first, smallAvatar, is not kept,
     * and because both share a type, swapping them at the call site compiles and binds the wrong
     * image.
     */
    @NonNull
    public final CircleImageView circleAvatar;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final LinearLayoutCompat actionRow;

    /**
     * Comes from the SVGA player library. Only this image view is kept, not the svgaLayout passed
     * right after it, so showing or hiding that container means looking it up under rootLayout.
     */
    @NonNull
    public final SVGAImageView svgaImage;

    /**
     * Parameters are matched by position, not by name. Many neighbours share a type: several
     * LinearLayoutCompat rows and many AppCompatTextView labels. A misordered call therefore
     * compiles and binds the wrong view without any error.
     */
    public CallerInfoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayoutCompat topRow,
            @NonNull ConstraintLayout top,
            @NonNull AppCompatTextView labelText,
            @NonNull LinearLayoutCompat midRow,
            @NonNull ConstraintLayout header,
            @NonNull LinearLayoutCompat avatarRow,
            @NonNull LinearLayoutCompat countryRow,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayoutCompat regionRow,
            @NonNull AppCompatTextView regionLabel,
            @NonNull AppCompatImageView avatarImage,
            @NonNull AppCompatTextView nameText,
            @NonNull
            LinearLayoutCompat infoRow,
            @NonNull
            AppCompatImageView callIcon,
            @NonNull
            LinearLayoutCompat bottomBar,
            @NonNull
            AppCompatTextView timeText,
            @NonNull
            ConstraintLayout contentLayout,
            @NonNull
            AppCompatImageView iconBadge,
            @NonNull
            AppCompatTextView ageText,
            @NonNull
            CircleImageView smallAvatar,
            @NonNull
            LinearLayoutCompat cityRow,
            @NonNull
            AppCompatTextView cityLabel,
            @NonNull
            AppCompatTextView cityText,
            @NonNull
            LinearLayoutCompat bottomRow,
            @NonNull
            View divider,
            @NonNull
            AppCompatImageView closeButton,
            @NonNull
            AppCompatImageView callButton,
            @NonNull
            CircleImageView circleAvatar,
            @NonNull
            AppCompatTextView statusText,
            @NonNull
            LinearLayoutCompat actionRow,
            @NonNull
            SVGAImageView svgaImage,
            @NonNull
            ConstraintLayout svgaLayout,
            @NonNull
            TextView callsText,
            @NonNull
            TextView timeText2,
            @NonNull
            TextView balanceText,
            @NonNull
            View spacer) {
        // Only these assignments survive construction. The @NonNull annotations guide static
        // analysis and add no runtime null check, so a null argument would be stored as is.
        this.rootLayout = rootLayout;
        this.topRow = topRow;
        this.midRow = midRow;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoRow = infoRow;
        this.contentLayout = contentLayout;
        this.ageText = ageText;
        this.cityText = cityText;
        this.bottomRow = bottomRow;
        this.divider = divider;
        this.closeButton = closeButton;
        this.callButton = callButton;
        this.circleAvatar = circleAvatar;
        this.statusText = statusText;
        this.actionRow = actionRow;
        this.svgaImage = svgaImage;
    }

}
