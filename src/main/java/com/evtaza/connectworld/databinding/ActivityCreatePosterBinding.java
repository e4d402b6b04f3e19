/*
 * Binds the poster-creation screen: a back arrow, a message text, a poster preview area with
 * display and add images, gallery and camera options, and a submit button. inflate creates the
 * layout without a parent and passes it to bind, which looks each view up in a fixed order and
 * stops at the first absent one. Only when all eight are present does it hand them to the
 * constructor, so a returned binding has every field non-null.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;

/** Views of activity_create_poster (CreatePosterActivity): the poster preview and its sources. */
public final class ActivityCreatePosterBinding {
    /**
     * Unlike the other bindings, the root is a public field here, as well as being returned by
     * getRoot.
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView imgBackarrow;
    public final AppCompatTextView tvDailogmsg;
    public final RelativeLayout rlPosterImg;
    public final AppCompatImageView imgPosterdisplay;
    public final AppCompatImageView imgPosteradd;
    public final LinearLayoutCompat galleryLinear;
    public final LinearLayoutCompat cameraLinear;
    public final AppCompatButton submitBtn;

    /**
     * The constructor is public and does no lookups. Callers other than bind must supply
     * already-found views, and nothing checks them for null.
     */
    public ActivityCreatePosterBinding(ConstraintLayout rootView, AppCompatImageView imgBackarrow,
                                       AppCompatTextView tvDailogmsg, RelativeLayout rlPosterImg,
                                       AppCompatImageView imgPosterdisplay, AppCompatImageView imgPosteradd,
                                       LinearLayoutCompat galleryLinear, LinearLayoutCompat cameraLinear,
                                       AppCompatButton submitBtn) {
        this.rootView = rootView;
        this.imgBackarrow = imgBackarrow;
        this.tvDailogmsg = tvDailogmsg;
        this.rlPosterImg = rlPosterImg;
        this.imgPosterdisplay = imgPosterdisplay;
        this.imgPosteradd = imgPosteradd;
        this.galleryLinear = galleryLinear;
        this.cameraLinear = cameraLinear;
        this.submitBtn = submitBtn;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCreatePosterBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent drops the root's layout_ attributes until the root is
        // placed, for example by setContentView.
        return bind(inflater.inflate(R.layout.activity_create_poster, null, false));
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityCreatePosterBinding bind(View root) {
        // id is reassigned just before each lookup, so when a check fails it still names the view
        // that was just missed. That lets the single throw at the end report the right one.
        int id = R.id.img_backarrow;
        AppCompatImageView imgBackarrow = root.findViewById(id);
        // Each check nests inside the previous one, and a null at any level falls through every
        // enclosing block to the throw below.
        if (imgBackarrow != null) {
            id = R.id.tv_Dailogmsg;
            AppCompatTextView tvDailogmsg = root.findViewById(id);
            if (tvDailogmsg != null) {
                id = R.id.rl_PosterImg;
                RelativeLayout rlPosterImg = root.findViewById(id);
                if (rlPosterImg != null) {
                    id = R.id.img_Posterdisplay;
                    AppCompatImageView imgPosterdisplay = root.findViewById(id);
                    if (imgPosterdisplay != null) {
                        id = R.id.img_Posteradd;
                        AppCompatImageView imgPosteradd = root.findViewById(id);
                        if (imgPosteradd != null) {
                            id = R.id.galleryLinear;
                            LinearLayoutCompat galleryLinear = root.findViewById(id);
                            if (galleryLinear != null) {
                                id = R.id.cameraLinear;
                                LinearLayoutCompat cameraLinear = root.findViewById(id);
                                if (cameraLinear != null) {
                                    id = R.id.submitBtn;
                                    AppCompatButton submitBtn = root.findViewById(id);
                                    if (submitBtn != null) {
                                        // The cast throws ClassCastException, not the
                                        // NullPointerException below, if the layout's root is not
                                        // a ConstraintLayout.
                                        return new ActivityCreatePosterBinding((ConstraintLayout) root, imgBackarrow,
                                                tvDailogmsg, rlPosterImg, imgPosterdisplay, imgPosteradd, galleryLinear,
                                                cameraLinear, submitBtn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if img_backarrow and tv_Dailogmsg are found but rl_PosterImg is not, id holds
        // R.id.rl_PosterImg. The message then ends with the full resource name that
        // getResourceName returns for it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
