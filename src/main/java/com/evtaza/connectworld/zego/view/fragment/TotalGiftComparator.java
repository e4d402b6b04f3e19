/*
 * Orders PK gifted user models by total gift through a shared helper; INSTANCE is a reusable
 * comparator with no state.
 */
package com.evtaza.connectworld.zego.view.fragment;

import com.android.tools.r8.GeneratedOutlineSupport;

import java.util.Comparator;

/* Compares gifted users by total gift */
public final class TotalGiftComparator implements Comparator {
	public static final TotalGiftComparator INSTANCE = new TotalGiftComparator();
	@java.lang.Override public final int compare(Object o1, Object o2) {
    com.evtaza.connectworld.model.PKGiftedUserModel g1 = (com.evtaza.connectworld.model.PKGiftedUserModel) o1;
    com.evtaza.connectworld.model.PKGiftedUserModel g2 = (com.evtaza.connectworld.model.PKGiftedUserModel) o2;
    // Passes the first model whole but only the second model's total gift, and the helper decides
    // the sign. The casts throw ClassCastException for any other element type.
    return GeneratedOutlineSupport.compareTotalGiftDescending(g1, g2.getTotalGift());
  }
}
