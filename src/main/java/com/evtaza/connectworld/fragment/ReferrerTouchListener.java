/*
 * Touch listener for a NewProfileFragment view that feeds every event to a GestureDetector whose
 * only override reacts to a double tap.
 */
package com.evtaza.connectworld.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class ReferrerTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final NewProfileFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes every touch, so the view's own click and scroll handling never
        // receives these events.
        return true;
    }

    public ReferrerTouchListener(NewProfileFragment newProfileFragment) {
        this.fragment = newProfileFragment;
        this.gestureDetector = new GestureDetector(newProfileFragment.getActivity(), new GestureDetector.SimpleOnGestureListener() {
            // Double tap shows the stored referrer string
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // The prefs value is read at tap time, not when the listener is built.
                Toast.makeText(fragment.activity, com.android.tools.r8.GeneratedOutlineSupport.newBuilder("").append(fragment.prefs.get("referrer_string", "")).toString(), Toast.LENGTH_SHORT).show();
                // The base result is false, but onTouch ignores it.
                return super.onDoubleTap(motionEvent);
            }
        });
    }
}
