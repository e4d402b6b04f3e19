/*
 * Builds one reusable banner in code and replays it for each win passed to show(). The layout
 * stays GONE while idle. show() fills the banner, slides it in, holds it, slides it out, hides the
 * layout, clears current and then calls onFinished. GlobalWinNotifyManager uses onFinished to show
 * its next queued win and calls show() again only after it.
 */
package com.evtaza.connectworld.gift.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.utils.AppUtils;

/**
 * Banner strip that announces a lucky-gift win: winner picture, "name won N diamonds with gift"
 * and, for a win in another room (isGo), a "Go" mark. It slides in from the right, stays a few
 * seconds and slides out, then tells the caller it is free for the next win.
 */
public class GlobalWinLayout extends FrameLayout {
    public static final long SHOW_MILLIS = 3000L;
    public static final long SLIDE_MILLIS = 400L;

    private final CircleImagesView winnerImage;
    private final TextView messageText;
    private final TextView goText;
    private final LinearLayout banner;
    private final AppUtils imageLoader = new AppUtils();
    /**
     * The win on screen; null while the banner is idle and again after it has slid out.
     */
    public GlobalWinGiftEntity current;

    public GlobalWinLayout(Context context) {
        this(context, null);
    }

    public GlobalWinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(6);
        banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(pad, pad, pad * 2, pad);
        banner.setBackgroundColor(Color.parseColor("#B3000000"));
        winnerImage = new CircleImagesView(context);
        banner.addView(winnerImage, new LinearLayout.LayoutParams(dp(32), dp(32)));
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        messageText.setSingleLine(true);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        messageText.setPadding(pad, 0, pad, 0);
        // Zero width with weight 1 lets the message take whatever space the picture and the Go
        // mark leave, so a long message is cut with an ellipsis instead of pushing Go off the
        // banner.
        banner.addView(messageText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        goText = new TextView(context);
        goText.setText("Go");
        goText.setTextColor(Color.parseColor("#f4c11f"));
        banner.addView(goText);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // Hidden until the first show(), and hidden again after each banner leaves.
        setVisibility(View.GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows one win; onFinished runs once the banner has slid out again. */
    public void show(GlobalWinGiftEntity win, Runnable onFinished) {
        current = win;
        // Falls back to the numeric winner id when the win came without a name.
        String name = win.fromName == null ? String.valueOf(win.fromUsedrID) : win.fromName;
        messageText.setText(name + " won " + win.getWinEnergy() + " diamonds with " + win.getGiftName());
        goText.setVisibility(win.isGo ? View.VISIBLE : View.GONE);
        // With no picture URL the portrait is hidden, so the message starts at the left edge.
        if (win.getFromUserPic() != null && !win.getFromUserPic().isEmpty()) {
            winnerImage.setVisibility(View.VISIBLE);
            imageLoader.loadGiftCircleImage(getContext(), winnerImage, win.getFromUserPic());
        } else {
            winnerImage.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
        // The layout was GONE, so it may not be measured yet and may report width 0; the screen
        // width is used then. Example: at 1080 px the banner starts 1080 px to the right of its
        // place.
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        banner.setTranslationX(width);
        // Slides in over SLIDE_MILLIS. The exit animation is built only in this end action, so it
        // starts after the entry finishes, waits SHOW_MILLIS and slides left by the same width. A
        // full cycle takes about 400 + 3000 + 400 = 3800 ms.
        banner.animate().translationX(0f).setDuration(SLIDE_MILLIS).withEndAction(() ->
                banner.animate().translationX(-width).setStartDelay(SHOW_MILLIS).setDuration(SLIDE_MILLIS).withEndAction(() -> {
                    // The view's property animator keeps its start delay for later animations, so
                    // without this reset the next win's slide-in would also wait three seconds.
                    banner.animate().setStartDelay(0);
                    setVisibility(View.GONE);
                    current = null;
                    // onFinished may be null when the caller needs no signal.
                    if (onFinished != null) {
                        onFinished.run();
                    }
                }).start()).start();
    }
}
