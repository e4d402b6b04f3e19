/*
 * Deletes every row through the application's roomDao, but only when getCount reports more than
 * zero. It reaches roomDao through the fragment's activity, so the fragment must still have an
 * activity when run executes.
 */
package com.evtaza.connectworld.zego.service.base;

import com.evtaza.connectworld.MilkyApplication;

public final class CacheFlushTask implements Runnable {
    public final ZegoBaseFragment fragment;

    @Override
    public final void run() {
        if (((MilkyApplication) fragment.getActivity().getApplication()).roomDao.getCount() > 0) {
            ((MilkyApplication) fragment.getActivity().getApplication()).roomDao.deleteAll();
        }
    }

    public CacheFlushTask(ZegoBaseFragment fragment) {
        this.fragment = fragment;
    }
}
