/*
 * On tap, reveals a hidden search bar with a slide-down animation.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milky.lite.R;

/** Shows the search bar with a slide-down animation if it is hidden. */
public final class SearchBarSlideListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchBarSlideListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only GONE triggers the reveal, so taps while the bar is visible, or INVISIBLE, do
        // nothing and do not replay the animation.
        if (this.activity.binding.searchBarLayout.getVisibility() == View.GONE) {
            this.activity.binding.searchBarLayout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_down);
            this.activity.binding.searchBarLayout.startAnimation(anim);
        }
    }
}
