/*
 * RecyclerView with a 50 dp fading edge at the top only, since the bottom edge strength is forced
 * to 0. Its dispatchTouchEvent remembers where a touch went down and, once a move is more vertical
 * than horizontal, asks its ancestors not to intercept. It releases that request on up or cancel,
 * so vertical scrolling is not taken over by a swiping parent while horizontal moves can still be
 * claimed by it.
 */
package com.evtaza.connectworld.live;

import static com.evtaza.connectworld.utility.ContextUtilsKt.dpToPx;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;

public final class FadingEdgeTopRecyclerView extends RecyclerView {
    /**
     * Coordinates of the last ACTION_DOWN, also exposed through getters and setters; the move
     * check measures from them.
     */
    public float MDownX;
    public  float MDownY;

    @Override
    public float getBottomFadingEdgeStrength() {
        // Returning 0 suppresses the bottom fade while the vertical fading edge stays enabled for
        // the top.
        return 0;
    }

    public FadingEdgeTopRecyclerView(@NonNull Context context, AttributeSet attrs) {
        // Uses the recyclerViewStyle theme attribute as the default style, then turns on the
        // vertical fade with a length of 50 dp converted to pixels.
        super(context, attrs, R.attr.recyclerViewStyle);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(dpToPx(context, 50.0f));
    }

    public final float getMDownX() {
        return this.MDownX;
    }

    public final void setMDownX(float downX) {
        this.MDownX = downX;
    }

    public final float getMDownY() {
        return this.MDownY;
    }

    public final void setMDownY(float downY) {
        this.MDownY = downY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        String message;

        float x;
        // A null event yields x and y of 0 and a null action, so no branch below matches and the
        // event still goes to super.
        if (ev != null) {
            x = ev.getX();
        } else {
            x = 0.0F;
        }

        float y;
        if (ev != null) {
            y = ev.getY();
        } else {
            y = 0.0F;
        }


        Integer action;
        if (ev != null) {
            action = ev.getAction();
        } else {
            action = null;
        }

        // Handle different touch events
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            // Store the initial touch coordinates
            MDownX = x;
            MDownY = y;
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
            // Keep the parent from intercepting while scrolling vertically
            if (Math.abs(y - MDownY) > Math.abs(x - MDownX)) {
                // Example: down at (100, 200) and a move to (110, 260) gives 60 > 10, so ancestors
                // stop intercepting; the flag then stays set for the rest of the gesture even if
                // it turns horizontal.
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action != null && action == MotionEvent.ACTION_UP) {
            // Touch ended, allow parent to intercept
            message = "dispatchTouchEvent MotionEvent.ACTION_UP ";
            Log.d("", message);
            // Clearing the request lets ancestors intercept the next gesture again.
            this.getParent().requestDisallowInterceptTouchEvent(false);
        } else if (action != null && action == MotionEvent.ACTION_CANCEL) {
            // Touch cancelled, allow parent to intercept
            message = "dispatchTouchEvent MotionEvent.ACTION_CANCEL ";
            Log.d("", message);
            // Cancel clears the request the same way up does, so an aborted gesture does not leave
            // interception blocked.
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(ev);
    }
}
