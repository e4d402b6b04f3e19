/*
 * Shows the stored referrer string in a toast when the attached view is double-tapped. onTouch
 * passes every event to a GestureDetector, and its onDoubleTap reads "referrer_string" from the
 * fragment's prefs, using an empty default.
 */
package com.evtaza.connectworld.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.android.tools.r8.GeneratedOutlineSupport;

public class ReferrerGestureTouchListener implements View.OnTouchListener {
    public final MaleAccountFragment fragment;
    public final GestureDetector gestureDetector;

    public ReferrerGestureTouchListener(final MaleAccountFragment maleAccountFragment) {
        this.fragment = maleAccountFragment;
        this.gestureDetector = new GestureDetector(maleAccountFragment.getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // Appending the pref value to an empty builder yields the String that the toast
                // shows.
                Toast.makeText(maleAccountFragment.getActivity(), GeneratedOutlineSupport.newBuilder("").append(maleAccountFragment.prefs.get("referrer_string", "")).toString(), Toast.LENGTH_SHORT).show();
                return super.onDoubleTap(motionEvent);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes each touch, so the view's own click and scroll handling never
        // gets these events.
        return true;
    }
}
