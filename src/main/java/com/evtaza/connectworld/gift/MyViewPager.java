/*
 * ViewPager that lets a nested ViewPager keep horizontal drags: canScroll reports true for any
 * child ViewPager, so this pager does not intercept the gesture and page itself.
 */
package com.evtaza.connectworld.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
   public MyViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // a nested ViewPager always takes the scroll
   @Override
   public boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
      boolean result;
      // The view != this check keeps the pager's own test on the normal super logic.
      if(view != this && view instanceof ViewPager) {
         result = true;
      } else {
         result = super.canScroll(view, checkView, dx, x, y);
      }

      return result;
   }
}
