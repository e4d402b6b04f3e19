package com.evtaza.connectworld.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.pk.LivePkLeftPersonView;
import com.evtaza.connectworld.pk.LivePkRightPersonView;

/**
 * Views of the PK split screen (layout layout_live_pk), used by the host screen and the viewer's
 * page: the two video views, the score bar (left and right parts, their coin counts), the
 * nicknames, the top gifters of each side, the countdown label and animation, the result label,
 * the win-streak labels and the host's "one more PK" and close buttons.
 */
public final class LivePkViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextureView leftTexture;
    @NonNull
    public final TextureView rightTexture;
    @NonNull
    public final View progressLeft;
    @NonNull
    public final View progressRight;
    @NonNull
    public final AppCompatTextView tvEarnLeft;
    @NonNull
    public final AppCompatTextView tvEarnRight;
    @NonNull
    public final AppCompatTextView tvLeftNickname;
    @NonNull
    public final AppCompatTextView tvRightNickname;
    @NonNull
    public final LivePkLeftPersonView pkLeftPersonView;
    @NonNull
    public final LivePkRightPersonView pkRightPersonView;
    /** The countdown label; the host screen calls it pkTimerText, the viewer page pkEndText. */
    @NonNull
    public final AppCompatTextView pkTimerText;
    @NonNull
    public final AppCompatTextView pkEndText;
    @NonNull
    public final SVGAImageView pkCountdownSvga;
    @NonNull
    public final AppCompatTextView pkResultText;
    @NonNull
    public final AppCompatTextView ivStreakOwn;
    @NonNull
    public final AppCompatTextView ivStreakOpponent;
    @NonNull
    public final AppCompatTextView btnOneMore;
    @NonNull
    public final AppCompatImageView pkCloseBtn;

    private LivePkViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        leftTexture = ViewCompat.requireViewById(rootView, R.id.pkLeftTexture);
        rightTexture = ViewCompat.requireViewById(rootView, R.id.pkRightTexture);
        progressLeft = ViewCompat.requireViewById(rootView, R.id.progress_left);
        progressRight = ViewCompat.requireViewById(rootView, R.id.progress_right);
        tvEarnLeft = ViewCompat.requireViewById(rootView, R.id.tv_earn_left);
        tvEarnRight = ViewCompat.requireViewById(rootView, R.id.tv_earn_right);
        tvLeftNickname = ViewCompat.requireViewById(rootView, R.id.tv_left_nickname);
        tvRightNickname = ViewCompat.requireViewById(rootView, R.id.tv_right_nickname);
        pkLeftPersonView = ViewCompat.requireViewById(rootView, R.id.pk_left_person_view);
        pkRightPersonView = ViewCompat.requireViewById(rootView, R.id.pk_right_person_view);
        pkTimerText = ViewCompat.requireViewById(rootView, R.id.pkTimerText);
        pkEndText = pkTimerText;
        pkCountdownSvga = ViewCompat.requireViewById(rootView, R.id.pkCountdownSvga);
        pkResultText = ViewCompat.requireViewById(rootView, R.id.pkResultText);
        ivStreakOwn = ViewCompat.requireViewById(rootView, R.id.iv_streak_own);
        ivStreakOpponent = ViewCompat.requireViewById(rootView, R.id.iv_streak_opponent);
        btnOneMore = ViewCompat.requireViewById(rootView, R.id.btn_onMore);
        pkCloseBtn = ViewCompat.requireViewById(rootView, R.id.pkCloseBtn);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Throws IllegalArgumentException naming the first view the layout lacks. */
    @NonNull
    public static LivePkViewBinding bind(@NonNull View rootView) {
        return new LivePkViewBinding((ConstraintLayout) rootView);
    }
}
