/*
 * Keeps ViewPagerCarouselView in step with its pager. It records the selected page, marks the
 * matching page indicator as selected, and on each scroll-state change moves the pager from an
 * edge page to an inner one.
 */
package com.evtaza.connectworld.viewpagercarousel;


import androidx.viewpager.widget.ViewPager;

public class CarouselPageListener implements ViewPager.OnPageChangeListener {
    public final ViewPagerCarouselView carousel;

    public CarouselPageListener(ViewPagerCarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onPageScrolled(int i, float v, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        this.carousel.currentPosition = i;

        // If the carousel built no indicators, the list is empty and nothing is marked.
        for(int j = 0; j < this.carousel.indicatorViews.size(); ++j) {
            if (j == i) {
                this.carousel.indicatorViews.get(i).setSelected(true);
            } else {
                this.carousel.indicatorViews.get(j).setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Jump from the edge pages back into the inner range so the carousel loops.
        if(this.carousel.currentPosition == 0) {
            // With 5 images, lastPosition is 4. Landing on page 0 moves to page 3, and landing on
            // page 4 moves to page 1, both without animation.
            this.carousel.viewPager.setCurrentItem(this.carousel.lastPosition - 1, false);
        }

        if(this.carousel.currentPosition == this.carousel.lastPosition) {
            this.carousel.viewPager.setCurrentItem(1, false);
        }
    }
}
