/*
 * Opens a post viewer dialog for the post at the position captured when the UserPostAdapter row
 * was bound. The profile, post list, preferences, image loader and report button all come from the
 * adapter's listener, which must be a NewUiProfileActivity. The dialog's views are wired to
 * listener objects from the activity package, several of which share one main-thread Handler. The
 * branch for the post's type then fills in and starts the media, and only then is the dialog
 * shown.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;
import com.evtaza.connectworld.activity.DismissOnCompletionListener;
import com.evtaza.connectworld.activity.LikeClickListener;
import com.evtaza.connectworld.activity.MediaErrorDismissListener;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.NewUiProfileDialogClickListener;
import com.evtaza.connectworld.activity.ProfileDismissListener;
import com.evtaza.connectworld.activity.ProfileImageClickListener;
import com.evtaza.connectworld.activity.ProfileToggleClickListener;
import com.evtaza.connectworld.activity.VideoPlayToggleListener;
import com.evtaza.connectworld.activity.VideoPreparedListener;
import com.evtaza.connectworld.activity.VideoStopClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostDialogClickListener implements View.OnClickListener {
    public final UserPostAdapter owner;
    public final int position;

    public PostDialogClickListener(UserPostAdapter userPostAdapter, int position) {
        this.owner = userPostAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        UserPostAdapter userPostAdapter = owner;
        int i = position;
        // The cast throws ClassCastException if the adapter was built with any other kind of
        // listener.
        NewUiProfileActivity profileActivity = (NewUiProfileActivity) userPostAdapter.listener;

        // Set before the dialog is built, so the activity counts it as open from this point on.
        profileActivity.dialogOpen = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity.context);
        // Inflated with no parent because setView on the builder attaches the view to the dialog.
        View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.activity_view_user_post, null, false);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CircleImageView userPic = (CircleImageView) dialogView.findViewById(R.id.userPic);
        TextView lastSeenText = (TextView) dialogView.findViewById(R.id.lastMinAgo);
        TextView userNameText = (TextView) dialogView.findViewById(R.id.userName);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.postviewCloseBtn);
        TextView descriptionText = (TextView) dialogView.findViewById(R.id.description);
        CardView callButton = (CardView) dialogView.findViewById(R.id.callButton);
        ImageView loadingLottie = (LottieAnimationView) dialogView.findViewById(R.id.loadingLottie);
        ImageView audioIndicator = (LottieAnimationView) dialogView.findViewById(R.id.audioIndicateImage);

        ImageView heartImage = (ImageView) dialogView.findViewById(R.id.heart);
        LottieAnimationView likeAnimation = (LottieAnimationView) dialogView.findViewById(R.id.likeHeartAnimation);
        ImageView startPlaying = (ImageView) dialogView.findViewById(R.id.startPlaying);
        ImageView stopPlaying = (ImageView) dialogView.findViewById(R.id.stopPlaying);
        profileActivity.imageLoader.loadRoundImage(profileActivity, userPic, profileActivity.profileDetail.getProfile_image());

        // The report button is stored on the activity and the activity handles its clicks, so each
        // newly opened dialog replaces the reference.
        profileActivity.arrowImage = (AppCompatImageView) dialogView.findViewById(R.id.userPostReportBtn);
        profileActivity.arrowImage.setOnClickListener(profileActivity);
        boolean hideReport = profileActivity.hideReport;

        // The call button starts hidden in every dialog, whatever the post type.
        callButton.setVisibility(View.GONE);
        if (hideReport) {
            profileActivity.arrowImage.setVisibility(View.GONE);
        } else {
            profileActivity.arrowImage.setVisibility(View.VISIBLE);
        }

        userNameText.setText(profileActivity.profileDetail.getName());
        // Post fields are read from the activity's postList at the captured index.
        lastSeenText.setText(profileActivity.postList.get(i).getLast_seen());
        // A stored "0" (or no entry) means the post is not liked yet
        Context heartContext;
        int heartRes;
        // Any stored value other than "0" selects the red heart. Both branches use the activity's
        // context, so only the drawable differs.
        if (profileActivity.prefs.getValue(profileActivity.postList.get(i).getpost_id(), "0").equals("0")) {
            heartContext = profileActivity.context;
            heartRes = R.drawable.white_heart;
        } else {
            heartContext = profileActivity.context;
            heartRes = R.drawable.red_heart;
        }
        heartImage.setBackground(ContextCompat.getDrawable(heartContext, heartRes));
        // One Handler on the main looper is shared by the like, call-button and video-toggle
        // listeners, so anything they post to it runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());

        heartImage.setOnClickListener(new LikeClickListener(profileActivity, i, likeAnimation, handler, heartImage));

        // The close button and the dismiss listener each receive the play and stop buttons, so
        // both ways of closing the dialog reach the activity with the same views.
        closeButton.setOnClickListener(new NewUiProfileDialogClickListener(profileActivity, startPlaying, stopPlaying, dialog));
        dialog.setOnDismissListener(new ProfileDismissListener(profileActivity, startPlaying, stopPlaying));
        descriptionText.setText(profileActivity.postList.get(i).getTitle());
        callButton.setOnClickListener(new VideoStopClickListener(profileActivity, startPlaying, stopPlaying, callButton, handler));
        String post_type = profileActivity.postList.get(i).getPost_type();
        // Only the exact strings audio, image and video are handled. Any other type shows no media
        // and leaves the loading animation as the layout set it.
        switch (post_type) {
            // Audio starts playing at once through the activity, which is why the stop button is
            // shown and the play button hidden. Each button then gets its own activity listener.
            case "audio":
                loadingLottie.setVisibility(View.GONE);
                startPlaying.setVisibility(View.GONE);
                stopPlaying.setVisibility(View.VISIBLE);
                audioIndicator.setVisibility(View.VISIBLE);
                profileActivity.playAudioPreview(startPlaying, stopPlaying, profileActivity.postList.get(i).getPost());
                startPlaying.setOnClickListener(new ProfileImageClickListener(profileActivity, startPlaying, stopPlaying, i));
                stopPlaying.setOnClickListener(new ProfileToggleClickListener(profileActivity, stopPlaying, startPlaying));
                break;

            case "image":
                ImageView postImage = (ImageView) dialogView.findViewById(R.id.postImage);
                // Image taps go to the activity's own click handler, the same one that handles the
                // report button.
                postImage.setOnClickListener(profileActivity);
                loadingLottie.setVisibility(View.GONE);
                profileActivity.imageLoader.loadImageView(profileActivity, postImage, profileActivity.postList.get(i).getPost());
                postImage.setVisibility(View.VISIBLE);
                break;

            case "video":
                VideoView postVideo = (VideoView) dialogView.findViewById(R.id.postVideo);
                loadingLottie.setVisibility(View.GONE);
                postVideo.setVisibility(View.VISIBLE);
                // The post string is parsed as a URI for the VideoView. The prepared, completion
                // and error listeners are attached here, and the completion and error listeners
                // receive the dialog.
                postVideo.setVideoURI(Uri.parse(profileActivity.postList.get(i).getPost()));
                postVideo.requestFocus();
                postVideo.setOnClickListener(new VideoPlayToggleListener(postVideo, startPlaying, stopPlaying, handler));
                postVideo.setOnCompletionListener(new DismissOnCompletionListener(dialog));
                postVideo.setOnPreparedListener(new VideoPreparedListener(postVideo));
                postVideo.setOnErrorListener(new MediaErrorDismissListener(profileActivity, dialog));
                break;
        }
        // Shown only after every view and listener above has been configured.
        dialog.show();
    }
}
