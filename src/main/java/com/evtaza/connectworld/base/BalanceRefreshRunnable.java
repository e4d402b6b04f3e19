/*
 * Background task that deletes every row of the call activity's call log table when the table
 * holds any rows; CallEndObserver runs it through AsyncTask.execute.
 */
package com.evtaza.connectworld.base;

public final class BalanceRefreshRunnable implements Runnable {
    public final BaseCallActivity baseCallActivity;

    public BalanceRefreshRunnable(BaseCallActivity baseCallActivity) {
        this.baseCallActivity = baseCallActivity;
    }

    @Override
    public final void run() {
        if (baseCallActivity.callLogDao.getCount() > 0) {
            baseCallActivity.callLogDao.deleteAll();
        }
    }
}
