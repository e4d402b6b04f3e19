/*
 * Runnable that asks the handler's owning fragment to show its share dialog, passing that same
 * fragment as the argument.
 */
package com.evtaza.connectworld.base;

public class FragmentRefreshTask implements Runnable {
    public final BaseFragment.FragmentCallHandler fragment;

    public FragmentRefreshTask(BaseFragment.FragmentCallHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.outer.showShareDialog(fragment.outer);
    }
}
