/*
 * Glide listener that, once the avatar request settles either way, swaps the shimmer for the card,
 * binds the user's text fields and level badge, and picks which call-button SVGA to load. When
 * neither the call rate nor the session's card count decides it, the choice moves to
 * ChooseAnimRunnable on a background executor, which posts DefaultMotionRunnable or
 * FreeMotionRunnable back to the UI thread.
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.milky.lite.R;
import com.evtaza.connectworld.model.V1DiscoverModel;

/**
 * Keeps the card hidden behind the shimmer until the avatar loads or fails, then fills in the text
 * and the call button.
 */
public class AvatarLoadListener implements RequestListener<Drawable> {

    public final ChatUserViewHolder viewHolder;
    public final V1DiscoverModel.LiveData modelV1;
    public final Context context;
    public final Activity activity;

    public AvatarLoadListener(ChatUserViewHolder viewHolder, V1DiscoverModel.LiveData modelV1, Context context, Activity activity) {
        this.viewHolder = viewHolder;
        this.modelV1 = modelV1;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Reveals and fills the card as on success; returning false leaves failure handling to Glide.
        return onResourceReady(null, model, target, null, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        viewHolder.mainConstraint.setVisibility(View.VISIBLE);
        viewHolder.discoverShimmer.setVisibility(View.INVISIBLE);
        viewHolder.userNameTxt.setText(modelV1.getUser_name());
        // Status "0" shows the last-call text; any other status shows its details.
        if (!modelV1.getStatus().equals("0")) {
            viewHolder.userStatusTxt.setText(modelV1.getStatus_details());
        } else {
            viewHolder.userStatusTxt.setText(modelV1.getLast_call());
        }
        viewHolder.userLanguageTxt.setText(modelV1.getLanguage());
        viewHolder.userLevelTxt.setText(modelV1.getLevel());
        // A level without a drawable in the map shows the Lv0 one.
        if (viewHolder.sessionManager != null && viewHolder.sessionManager.getLevelDrawableMap() != null) {
            Integer levelDrawable = viewHolder.sessionManager.getLevelDrawableMap().get(modelV1.getLevel());
            viewHolder.levelImg.setImageDrawable(context.getResources().getDrawable(levelDrawable != null ? levelDrawable : R.drawable.level_label_v0));
        }
        viewHolder.userCallRateTxt.setText(context.getString(R.string.call_rate, modelV1.getCall_rate()));

        // A null or positive call rate loads the standard button; a zero or negative rate falls
        // through to the card and daily-record checks.
        if ((modelV1.getCall_rate() == null || Integer.parseInt(modelV1.getCall_rate()) > 0)) {
            viewHolder.viewHelper.loadSvgDrawableFromAssets("disvover_motion_but_call.svga", viewHolder.callBtnSvga);
        } else {
            // A "cards" session value above zero picks the free-call button.
            if ((viewHolder.sessionManager.getValue("cards", "0") != null && (Integer.parseInt((viewHolder.sessionManager.getValue("cards", "0"))) > 0))) {
                viewHolder.viewHelper.loadSvgDrawableFromAssets("disvover_motion_but_call_free.svga", viewHolder.callBtnSvga);
            } else {
                // The database lookup in ChooseAnimRunnable runs off the UI thread on AsyncTask's
                // shared executor, so the button asset is set later, when it posts back.
                AsyncTask.execute(new ChooseAnimRunnable(this, activity));
                return false;
            }
        }
        // Returning false lets Glide still deliver the drawable to its target.
        return false;
    }
}
