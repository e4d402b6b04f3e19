/*
 * Recognises double taps on a view and shows the stored referrer string in a toast. Every touch
 * event goes to a gesture detector bound to the fragment's activity, and that detector fires the
 * double-tap callback.
 */
package com.evtaza.connectworld.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class DoubleTapTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final AccountFragment fragment;

    public DoubleTapTouchListener(AccountFragment fragment) {
        this.fragment = fragment;
        gestureDetector = new GestureDetector(fragment.getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap shows the stored referrer string
                Toast.makeText(fragment.getActivity(), "" + fragment.sessionManager.getValue("referrer_string", ""), Toast.LENGTH_SHORT).show();
                return super.onDoubleTap(e);
            }
        });
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true consumes the down event, so later events of the gesture still arrive and
        // the detector can see the second tap.
        return true;
    }
}
