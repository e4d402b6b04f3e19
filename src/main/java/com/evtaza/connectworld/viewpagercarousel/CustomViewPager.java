/*
 * A ViewPager with two changes. On Android N and above it checks the drawing-order list that
 * ViewPager keeps in a private field before each drawing-order query. If that list does not match
 * the current children, it refills it through reflection. It also ignores touch events while it is
 * on item 0 and has no children.
 */
package com.evtaza.connectworld.viewpagercarousel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Rebuilds ViewPager's private drawing-order list when it no longer matches the children.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Field field = ViewPager.class.getDeclaredField("e0");
                field.setAccessible(true);
                ArrayList<View> drawingOrderArrayList = (ArrayList) field.get(this);
                // The field is named e0 and the refill method z. super is called directly only
                // when the list exists and has one entry for each child. Otherwise the list is
                // refilled first.
                if (drawingOrderArrayList != null && drawingOrderArrayList.size() == getChildCount()) {
                    return super.getChildDrawingOrder(childCount, i);
                }
                Method fillDrawingOrderArrayListMethod = ViewPager.class.getDeclaredMethod("z");
                fillDrawingOrderArrayListMethod.setAccessible(true);
                fillDrawingOrderArrayListMethod.invoke(this, new Object[0]);
                return super.getChildDrawingOrder(childCount, i);
            } catch (Exception e) {
                // A reflection failure is recorded to Crashlytics and control falls through to the
                // plain super call, so drawing goes on.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A pager with no children on item 0 declines both the intercept and the touch, so the
        // event goes to other views.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
