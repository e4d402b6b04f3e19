/*
 * Supplies carousel pages to a ViewPager. There is one page for each image resource id, and a page
 * is either a CoinsFragment or a BannerFragment, chosen by mode. values and captions are read at
 * the same index as the image ids, so each must be at least as long as imageResIds.
 */
package com.evtaza.connectworld.viewpagercarousel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CarouselAdapter extends FragmentStatePagerAdapter {
    public String[] values;
    public String[] captions;
    public int mode;
    public int[] imageResIds;

    public CarouselAdapter(FragmentManager fm, int[] imageResourceIds, String[] values, String[] captions, int mode) {
        super(fm,0);
        this.values = values;
        this.captions = captions;
        this.imageResIds = imageResourceIds;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null image array gives an empty pager instead of a NullPointerException.
        return this.imageResIds == null ? 0 : this.imageResIds.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return this.imageResIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        // Mode 0 passes the value and caption as a coin amount and its label. Any other mode
        // passes them as the banner image URL and the redirect URL. For example, mode 1 at
        // position 2 gives BannerFragment url_value values[2] and redirect_url captions[2].
        if(mode == 0) {
            bundle.putInt("image_resource_id", this.imageResIds[position]);
            bundle.putString("coins_value", this.values[position]);
            bundle.putString("coins_caption", this.captions[position]);
            fragment = new CoinsFragment();
        } else {
            bundle.putInt("image_resource_id", this.imageResIds[position]);
            bundle.putString("url_value", this.values[position]);
            bundle.putString("redirect_url", this.captions[position]);
            fragment = new BannerFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
