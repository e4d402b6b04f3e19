package com.evtaza.connectworld.viewpagercarousel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the carousel's auto-scroll while a finger is on the pager and starts it again when the
 * finger lifts. The touch itself is left to the pager, so swiping still works.
 */
public final class CarouselTouchListener implements View.OnTouchListener {
    public final ViewPagerCarouselView carousel;

    public CarouselTouchListener(ViewPagerCarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (carousel.autoScrollHandler != null) {
                    carousel.autoScrollHandler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                carousel.startAutoScroll();
                break;
            default:
                break;
        }
        return false;
    }
}
