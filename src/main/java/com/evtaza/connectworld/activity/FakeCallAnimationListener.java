/*
 * Animation listener that starts the fake-call activity's outgoing call once the animation ends;
 * start and repeat events are ignored.
 */
package com.evtaza.connectworld.activity;

import android.view.animation.Animation;

public class FakeCallAnimationListener implements Animation.AnimationListener{
    public final FakeCallActivity activity;

    public FakeCallAnimationListener(FakeCallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Passing true requests the start side of startStopOutGoingCall.
        activity.startStopOutGoingCall(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
