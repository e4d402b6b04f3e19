/*
 * Handles the stop control of a profile audio item. It hides the first image, shows the second and
 * calls stopAudioPlayback. ProfileImageClickListener swaps its images the same way before starting
 * a preview.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class ProfileToggleClickListener implements View.OnClickListener {
    public final NewUiProfileActivity profileActivity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(profileActivity);
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.VISIBLE);
        profileActivity.stopAudioPlayback();
    }

    public ProfileToggleClickListener(NewUiProfileActivity profileActivity, ImageView firstImage, ImageView secondImage) {
        this.profileActivity = profileActivity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
