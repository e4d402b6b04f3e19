/*
 * Reports the end of a call by reading the stored call log from the application's Room DAO and
 * passing its fields to the owner fragment's video view model.
 */
package com.evtaza.connectworld.zego.view.fragment;

import com.evtaza.connectworld.MilkyApplication;

/* Runnable to end call */
public final class CallEndRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    // The count check keeps getCallLog from being called on an empty table; with no rows, nothing
    // is reported.
    if (((MilkyApplication) owner.activity.getApplication()).roomDao.getCount() > 0) {
        com.evtaza.connectworld.roomdb.entitymodel.CallLogEntity callLogEntity = ((MilkyApplication) owner.activity.getApplication()).roomDao.getCallLog();
        owner.videoViewModel.callEnd(callLogEntity.callLogId, callLogEntity.duration, callLogEntity.callDurationCount, callLogEntity.coinSpent, callLogEntity.fromUserType, callLogEntity.toUserType, callLogEntity.callTime, callLogEntity.callEndUser, callLogEntity.callService, callLogEntity.callRate);
    }
}
	public CallEndRunnable(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
