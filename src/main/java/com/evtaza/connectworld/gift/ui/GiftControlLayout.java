/*
 * Turns each incoming Gift or LuckyWinEntity into a banner view appended at the bottom of a
 * vertical column. Both methods first evict the top, oldest child when the column is full. They
 * then schedule the new banner's removal after SHOW_MILLIS on this view's own message queue, so
 * each banner expires on its own timer.
 */
package com.evtaza.connectworld.gift.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.utils.AppUtils;

/**
 * Column of gift banners above the room chat: each sent gift shows as "sender sent N gift to
 * receiver" with the gift icon for a few seconds. At most MAX_BANNERS show at once; the oldest
 * makes room for a new one.
 */
public class GiftControlLayout extends LinearLayout {
    /**
     * Checked before each add, so the column never holds more than this many children: a third
     * banner removes index 0 first.
     */
    public static final int MAX_BANNERS = 2;
    /**
     * Counted from when a banner is added; gift banners then take another 300 ms to fade out.
     */
    public static final long SHOW_MILLIS = 3000L;

    private final AppUtils imageLoader = new AppUtils();

    public GiftControlLayout(Context context) {
        this(context, null);
    }

    public GiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; at density 2.0,
     * dp(8) is 16.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void showGift(Gift gift) {
        if (gift == null) {
            return;
        }
        if (getChildCount() >= MAX_BANNERS) {
            removeViewAt(0);
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Colour with alpha 0x80: black at about half opacity, so the room shows through.
        row.setBackgroundColor(Color.parseColor("#80000000"));
        row.setPadding(dp(8), dp(4), dp(8), dp(4));
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setText(gift.getFromName() + " sent " + gift.getCount() + " " + gift.getName() + " to " + gift.getToName());
        row.addView(text);
        ImageView icon = new ImageView(getContext());
        row.addView(icon, new LayoutParams(dp(28), dp(28)));
        // With no icon text nothing is loaded, and the image view stays empty but keeps its 28 dp
        // slot.
        if (gift.getIcon() != null && !gift.getIcon().isEmpty()) {
            if ("svg".equals(gift.getIcon_type())) {
                imageLoader.loadSvgImage(getContext(), icon, gift.getIcon());
            } else {
                imageLoader.loadCompatImage(getContext(), icon, gift.getIcon());
            }
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(4);
        addView(row, params);
        // The row starts invisible and 120 dp to the left, then slides into place while fading in
        // over 300 ms.
        row.setAlpha(0f);
        row.setTranslationX(-dp(120));
        row.animate().alpha(1f).translationX(0f).setDuration(300).start();
        postDelayed(() -> {
            // A newer banner may already have evicted this row, so only a row still in this column
            // is faded out and removed.
            if (row.getParent() == this) {
                row.animate().alpha(0f).setDuration(300).withEndAction(() -> removeView(row)).start();
            }
        }, SHOW_MILLIS);
    }

    /** A lucky win in this room (party LuckyWinListener): "won N diamonds with gift" as a banner. */
    public void show(com.evtaza.connectworld.gift.model.LuckyWinEntity win) {
        if (win == null) {
            return;
        }
        if (getChildCount() >= MAX_BANNERS) {
            removeViewAt(0);
        }
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setBackgroundColor(Color.parseColor("#80000000"));
        text.setPadding(dp(8), dp(4), dp(8), dp(4));
        text.setText("Lucky! won " + win.winEnergy + " diamonds with " + win.giftName);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Lucky banners appear and leave without animation. If a newer banner evicted this one
        // first, removeView finds no such child and changes nothing.
        postDelayed(() -> removeView(text), SHOW_MILLIS);
    }
}
