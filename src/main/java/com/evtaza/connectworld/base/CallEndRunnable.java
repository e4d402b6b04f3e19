package com.evtaza.connectworld.base;

import com.evtaza.connectworld.roomdb.entitymodel.CallLogEntity;

public final class CallEndRunnable implements Runnable {
    public final BaseCallActivity baseCallActivity;

    public CallEndRunnable(BaseCallActivity baseCallActivity) {
        this.baseCallActivity = baseCallActivity;
    }

    @Override
    public final void run() {
        BaseCallActivity baseCallActivity = this.baseCallActivity;
        if (baseCallActivity.callLogDao.getCount() > 0) {
            CallLogEntity callLog = baseCallActivity.callLogDao.getCallLog();
            baseCallActivity.callViewModel.callEnd(callLog.callLogId, callLog.duration, callLog.call_duration_count, callLog.coin_spent, callLog.from_user_type, callLog.to_user_type, callLog.call_time, callLog.call_end_user, callLog.call_service, callLog.call_rate);
        }
    }
}
