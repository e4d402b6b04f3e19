/*
 * Toggles the like state of one post in the profile's post list. The current state is read from
 * activity.prefs keyed by post id, where "1" means liked; the click then swaps the heart drawable
 * and calls likeOrDislikePost with 1 to like or 0 to unlike.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;

public final class LikeClickListener implements View.OnClickListener {
    public final NewUiProfileActivity activity;
    public final int position;
    public final LottieAnimationView animation;
    public final Handler handler;
    public final ImageView heartIcon;

    public LikeClickListener(NewUiProfileActivity activity, int position, LottieAnimationView animation, Handler handler, ImageView heartIcon) {
        this.activity = activity;
        this.position = position;
        this.animation = animation;
        this.handler = handler;
        this.heartIcon = heartIcon;
    }

    @Override
    public final void onClick(View v) {
        // A missing key defaults to "0", so an unseen post counts as likeable; a stored "1" gives
        // canLike false and takes the unlike branch.
        activity.canLike = !activity.prefs.get(activity.postList.get(position).getpost_id(), "0").equals("1");
        if (activity.canLike) {
            // The like animation is shown only when liking, and is handed to HideAnimationRunnable
            // 1500 ms later on the given handler.
            animation.setVisibility(View.VISIBLE);
            handler.postDelayed(new HideAnimationRunnable(activity, animation), 1500L);
            activity.canLike = false;
            heartIcon.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.red_heart));
            activity.likeOrDislikePost(1, activity.postList.get(position).getpost_id());
        } else {
            heartIcon.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.white_heart));
            activity.likeOrDislikePost(0, activity.postList.get(position).getpost_id());
            activity.canLike = true;
        }

    }
}
