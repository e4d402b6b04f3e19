/*
 * Background task that, when the call log table has at least one row, reads the entry getCallLog
 * returns and passes all of its fields to the call view model's callEnd.
 */
package com.evtaza.connectworld.base;

import com.evtaza.connectworld.roomdb.entitymodel.CallLogEntity;

public final class CallEndRunnable implements Runnable {
    public final BaseCallActivity baseCallActivity;

    public CallEndRunnable(BaseCallActivity baseCallActivity) {
        this.baseCallActivity = baseCallActivity;
    }

    @Override
    public final void run() {
        if (baseCallActivity.callLogDao.getCount() > 0) {
            CallLogEntity callLog = baseCallActivity.callLogDao.getCallLog();
            // The arguments are positional, so their order must follow callEnd's parameter list
            // exactly.
            baseCallActivity.callViewModel.callEnd(callLog.callLogId, callLog.duration, callLog.callDurationCount, callLog.coinSpent, callLog.fromUserType, callLog.toUserType, callLog.callTime, callLog.callEndUser, callLog.callService, callLog.callRate);
        }
    }
}
