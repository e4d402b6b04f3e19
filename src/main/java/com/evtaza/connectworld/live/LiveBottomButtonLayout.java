package com.evtaza.connectworld.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;

/**
 * The button bar at the bottom of a live or call screen: message, gift, game, menu and share
 * buttons, the call button (with its "calling" state), the free-live icon, an extra button with
 * its label, the reward ring and the settings button. The message and settings buttons report to
 * the OnLiveBottomLayoutListener; the screen sets its own click listeners on the others.
 */
public class LiveBottomButtonLayout extends FrameLayout implements View.OnClickListener {

    public interface OnLiveBottomLayoutListener {
        void onLiveBottomLayoutShowMessageEditor();

        void onLiveBottomLayoutSettingClicked();
    }

    public final AppCompatImageView messageButton;
    public final AppCompatImageView giftButton;
    public final AppCompatImageView gameButton;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView settingButton;
    public final ConstraintLayout callButton;
    public final ConstraintLayout callingButton;
    public final AppCompatImageView defaultLiveView;
    public final AppCompatImageView freeLiveIcon;
    public final AppCompatImageView extraButton;
    public final AppCompatTextView extraButtonLabel;
    public final LiveRewardButton rewardButton;

    private OnLiveBottomLayoutListener listener;

    public LiveBottomButtonLayout(Context context) {
        this(context, null);
    }

    public LiveBottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_live_bottom_buttons, this, true);
        messageButton = findViewById(R.id.liveBottomMessageBtn);
        giftButton = findViewById(R.id.liveBottomGiftBtn);
        gameButton = findViewById(R.id.liveBottomGameBtn);
        menuButton = findViewById(R.id.liveBottomMenuBtn);
        shareButton = findViewById(R.id.liveBottomShareBtn);
        settingButton = findViewById(R.id.liveBottomSettingBtn);
        callButton = findViewById(R.id.liveBottomCallBtn);
        callingButton = findViewById(R.id.liveBottomCallingBtn);
        defaultLiveView = findViewById(R.id.liveBottomDefaultLiveView);
        freeLiveIcon = findViewById(R.id.liveBottomFreeLiveIcon);
        extraButton = findViewById(R.id.liveBottomExtraBtn);
        extraButtonLabel = findViewById(R.id.liveBottomExtraLabel);
        rewardButton = findViewById(R.id.liveBottomRewardBtn);
        messageButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    public void setOnLiveBottomLayoutListener(OnLiveBottomLayoutListener listener) {
        this.listener = listener;
    }

    /** Shows either the call button or its "calling" state. */
    public void setCalling(boolean calling) {
        callButton.setVisibility(calling ? View.GONE : View.VISIBLE);
        callingButton.setVisibility(calling ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == messageButton) {
            listener.onLiveBottomLayoutShowMessageEditor();
        } else if (view == settingButton) {
            listener.onLiveBottomLayoutSettingClicked();
        }
    }
}
