/*
 * Removes the adapter from the search tab fragment's pager when run, so the pager shows no pages.
 */
package com.evtaza.connectworld.fragment;

public final class ClearAdapterRunnable implements Runnable {
    public final SearchTabFragment fragment;

    public ClearAdapterRunnable(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.pager.setAdapter(null);
    }
}
