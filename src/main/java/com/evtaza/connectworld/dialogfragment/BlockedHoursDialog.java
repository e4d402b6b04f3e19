package com.evtaza.connectworld.dialogfragment;

import com.evtaza.connectworld.utils.AppUtils;

/**
 * The timed-ban notice (an admin's 1, 2, 5 or 24 hour block): the block alert with the stored
 * block text (the reason kept in BLOCK_DESC) and a countdown of the remaining time, in
 * milliseconds, after which it can be closed. The ban's end time that NewMainActivity hands in is
 * not shown. NewMainActivity cancels the countdown (countdownHelper.countDownTimer) when it goes
 * away.
 */
public class BlockedHoursDialog extends BlockAlertDialogFragment {

    public BlockedHoursDialog(String endTime, String remainingMillis) {
        // An empty message makes the alert show the stored reason.
        super("", remainingMillis);
        // Set before the view exists, so the countdown can be looked up (and found idle) at any time.
        countdownHelper = new AppUtils();
    }
}
