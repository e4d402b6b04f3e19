/*
 * Wraps a gift list layout whose only retained views are its root and a RecyclerView. The
 * constructor takes 21 views positionally and stores just those two. Code that needs the balance
 * text, the loading layout, the SVGA view or any other child has to look it up under rootLayout.
 */
package com.evtaza.connectworld.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GiftListBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The binding assigns neither a layout manager nor an adapter. The caller must set both before
     * the list shows any items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public GiftListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView header,
            @NonNull AppCompatTextView subtitleText,
            @NonNull
            AppCompatTextView balanceText,
            @NonNull
            AppCompatTextView availableLabel,
            @NonNull
            RecyclerView recyclerView,
            @NonNull
            CircleImageView imageView,
            @NonNull
            AppCompatTextView textView,
            @NonNull
            AppCompatImageView imageView2,
            @NonNull
            LinearLayoutCompat linearLayout,
            @NonNull
            AppCompatImageView imageView3,
            @NonNull
            LinearLayoutCompat linearLayout2,
            @NonNull
            AppCompatImageView imageView4,
            @NonNull
            LinearLayoutCompat linearLayout3,
            @NonNull
            ConstraintLayout loadingLayout,
            @NonNull
            AppCompatImageView imageView5,
            @NonNull
            CircleImageView imageView6,
            @NonNull
            LinearLayoutCompat linearLayout4,
            @NonNull
            RelativeLayout relativeLayout,
            @NonNull
            SVGAImageView svgaImageview,
            @NonNull
            ConstraintLayout footerLayout) {
        // recyclerView is the sixth argument, after four text views. The remaining fifteen
        // arguments, from imageView to footerLayout, are not stored at all.
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

}
