/*
 * Each time the timer fires, the work is handed to the dialog's handler, so the tick counter and
 * views are touched only on that handler's thread.
 */
package com.evtaza.connectworld.dialogfragment;

import com.milky.lite.R;

import java.util.TimerTask;

/**
 * Counts down once per second on the invite dialog and rejects the invite automatically when time runs out.
 */
public class InviteCountdownTask extends TimerTask {

   public final IncomingPkInviteDialogFragment owner;

   public InviteCountdownTask(IncomingPkInviteDialogFragment dialog) {
      owner = dialog;
   }

   @Override
   public void run() {
      owner.handler.post(new Runnable() {
         @Override
         public void run() {

            int tick = owner.tickCount + 1;
            owner.tickCount = tick;

            // Ticks 1 to 10 show 10 minus the tick, so the label reads 9 down to 0. Tick 11 sends
            // an automatic reject with true, stops the timer and drops any pending handler work.
            if (tick < 11) {
               owner.rejectText.setText(owner.activity.getString(R.string.pk_reject, String.valueOf(10 - tick)));
            } else if (tick == 11) {
               owner.inviteListener.onInviteReject(true, owner.callDetails);
               owner.stopTimer();
               owner.handler.removeCallbacksAndMessages(null);
            } else {
               owner.handler.postDelayed(null, 1000);
            }
         }
      });
   }
}
