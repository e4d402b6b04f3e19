/*
 * On any touch of its view, switches the owning NameDialogFragment's smile image to
 * ic_heart_face_smile. Returning false leaves the event unconsumed, so click handling still runs.
 */
package com.evtaza.connectworld.dialogfragment;

import android.view.MotionEvent;
import android.view.View;

import com.milky.lite.R;

public final class SmileFaceTouchListener implements View.OnTouchListener {
    public final NameDialogFragment owner;

    public SmileFaceTouchListener(NameDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.binding.smileImg.setImageResource(R.drawable.ic_heart_face_smile);
        return false;
    }
}
