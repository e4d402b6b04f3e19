package com.evtaza.connectworld.activity;

/**
 * Runs once the fake-call layer's slide-out has played: the animation is cleared and the layer is
 * lowered again (translationZ 0), so the hidden layer no longer sits above the profile.
 */
public final class FakeCallDismissRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public FakeCallDismissRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.fakeCallLayer.fakeCallLayer.clearAnimation();
        activity.binding.fakeCallLayer.fakeCallLayer.setTranslationZ(0f);
    }
}
