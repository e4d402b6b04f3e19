/*
 * When run, makes the fragment's coin container enabled and clickable again; it changes nothing
 * else.
 */
package com.evtaza.connectworld.fragment;

public final class EnableViewRunnable implements Runnable {
   public final SearchTabFragment fragment;

   @Override
public final void run() {
       fragment.coinContainer.setEnabled(true);
       fragment.coinContainer.setClickable(true);
   }

   public EnableViewRunnable(SearchTabFragment fragment) {
       this.fragment = fragment;
   }

}
