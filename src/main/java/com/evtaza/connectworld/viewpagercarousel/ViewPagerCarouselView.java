/*
 * A RelativeLayout that hosts a CustomViewPager and a row of page-indicator dots, and scrolls
 * through the pages automatically. onFinishInflate finds the pager and the dot container. initData
 * must run after it to build the adapter, dots and listeners, and to start auto-scroll. A Handler
 * posts a Runnable that advances one page and then posts itself again. Attaching to a window
 * restarts that loop, and detaching clears it. The first and last pages act as edge copies: their
 * dots are hidden, and CarouselPageListener moves the pager off them.
 */
package com.evtaza.connectworld.viewpagercarousel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.milky.lite.R;
import com.evtaza.connectworld.viewpagercarousel.customization.PageChangeListener;

import java.util.ArrayList;

public class ViewPagerCarouselView extends RelativeLayout {
    public Handler autoScrollHandler;
    public CarouselAdapter adapter;
    public String[] captions;
    public int carouselMode = DEFAULT_MODE;
    public int currentPosition = 0;
    public static final int DEFAULT_MODE = 0;
    public FragmentManager fragmentManager;
    public int[] imageResIds;
    public int lastPosition;
    public ArrayList<ImageView> indicatorViews;
    public LinearLayout pageIndicatorContainer;
    public long intervalMillis;
    public CustomViewPager viewPager;
    public String[] values;

    public ViewPagerCarouselView(Context context, AttributeSet attr) {
        super(context, attr);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.view_pager_carousel_view, this);
    }

    /**
     * imageResource must not be null and must be no longer than values and captions. The pager and
     * the indicator container must already be set by onFinishInflate.
     */
    public void initData(FragmentManager supportFragmentManager, int[] imageResource, long intervalMillis, String[] values, String[] captions, int mode) {
            this.fragmentManager = supportFragmentManager;
            this.imageResIds = imageResource;
            this.values = values;
            this.captions = captions;
            this.intervalMillis = intervalMillis;
            // This is the last index, which is the edge page CarouselPageListener leaves from. For
            // example, 5 images give lastPosition 4.
            this.lastPosition = this.imageResIds.length - 1;
            this.carouselMode = mode;
            Log.e("Check_Tester ", "initData");
            Log.e("Check_Tester ", String.valueOf(this.imageResIds.length));
        if(this.carouselMode == 0) {
            // Mode 0 coin pages get a fixed height from a dimension resource, while banner pages
            // wrap their content.
            this.viewPager.getLayoutParams().height = (int)getResources().getDimension(R.dimen._65sdp);
        } else {
            this.viewPager.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
            this.pageIndicatorContainer.removeAllViews();
            this.indicatorViews = new ArrayList();
        // Dots are built only when the container is visible. Otherwise indicatorViews stays empty,
        // and page selection marks nothing.
        if(pageIndicatorContainer.getVisibility() == VISIBLE) {
            for(int i = 0; i < this.imageResIds.length; ++i) {
                ImageView imageView = new ImageView(this.getContext());
                imageView.setImageResource(R.drawable.selector_carousel_page_indicator);
                imageView.setPadding(0, 0, 5, 0);
                // With 5 images, dots 0 and 4 are made invisible but still take up space, so only
                // dots 1 to 3 show.
                if(i == 0 || i == this.imageResIds.length - 1) {
                    imageView.setVisibility(INVISIBLE);
                }

                this.pageIndicatorContainer.addView(imageView);
                this.indicatorViews.add(imageView);
            }
        }

            this.viewPager.addOnPageChangeListener(new CarouselPageListener(this));
            this.viewPager.setOnTouchListener(new CarouselTouchListener(this));
            this.adapter = new CarouselAdapter(this.fragmentManager, this.imageResIds, this.values, this.captions, carouselMode);
            this.viewPager.setPageTransformer(false, new PageChangeListener(PageChangeListener.TransformType.SLIDE_OVER));
            this.viewPager.setAdapter(this.adapter);
            // The pager starts on page 1, the first inner page, not on the edge page 0.
            this.viewPager.setCurrentItem(1);
            this.startAutoScroll();
    }

    public final void startAutoScroll() {
        // count is taken when auto-scroll starts, so the wrap point follows the array set by the
        // latest initData.
        final int count = this.imageResIds.length;
        try {
            if (this.autoScrollHandler == null) {
                this.autoScrollHandler = new Handler();
            }
            // Clearing pending callbacks first keeps only one self-reposting Runnable alive, even
            // when this method runs again from initData or onAttachedToWindow.
            this.autoScrollHandler.removeCallbacksAndMessages(null);

            this.autoScrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int nextPosition = viewPager.getCurrentItem() + 1;
                    // With 5 images, a move from page 4 would ask for page 5, which is count, so
                    // the Runnable wraps to 0. It then posts itself again after intervalMillis.
                    if (nextPosition == count) {
                        nextPosition = 0;
                    }

                    viewPager.setCurrentItem(nextPosition, true);
                    autoScrollHandler.postDelayed(this, intervalMillis);
                }
            }, this.intervalMillis);
        } catch (Exception e) {
            Log.d("MainActivity", e.getMessage());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.viewPager = (CustomViewPager)this.findViewById(R.id.vp_carousel);
        this.pageIndicatorContainer = (LinearLayout)this.findViewById(R.id.ll_page_indicator_container);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The handler exists only after startAutoScroll has run, so auto-scroll resumes on
        // reattach only if the carousel was already set up by initData.
        if (this.autoScrollHandler != null && this.imageResIds != null) {
            this.startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing all callbacks stops the Runnable from moving the pager while the view is
        // detached.
        if (this.autoScrollHandler != null) {
            this.autoScrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
