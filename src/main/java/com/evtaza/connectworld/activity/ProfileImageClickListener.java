/*
 * Starts an audio preview for one post in the profile's list when its control is clicked. The
 * first image is hidden and the second shown, then playAudioPreview receives both views and the
 * post at the stored position.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final NewUiProfileActivity profileActivity;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final int position;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(profileActivity);
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.VISIBLE);
        // position is fixed when the listener is created, so postList must still hold that index
        // at click time, or get throws IndexOutOfBoundsException.
        profileActivity.playAudioPreview(firstImage, secondImage, profileActivity.postList.get(position).getPost());
    }

    public ProfileImageClickListener(NewUiProfileActivity profileActivity, ImageView firstImage, ImageView secondImage, int position) {
        this.profileActivity = profileActivity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.position = position;
    }
}
