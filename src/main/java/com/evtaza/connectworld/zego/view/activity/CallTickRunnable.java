/*
 * Runs one billing and display tick of an active call, reading and writing fields of the activity
 * it reaches through the wrapped timer task. Each run increments the duration counter, recomputes
 * the spent amount from the rate, and redraws the elapsed time from the wall clock. Calls whose
 * service is "free" show a card balance and a warning from tick 30, then hang up when the free
 * time is used. Other calls count down a reward, deduct one rate from the balance each tick, and
 * post a hangup runnable when the balance drops below one rate.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.animation.AnimatorSet;
import android.os.Build;
import android.view.View;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;

/**
 * Holds the timer task only to reach its activity; this class keeps no state of its own, so every
 * counter lives on the activity.
 */
public final class CallTickRunnable implements Runnable {
    public final CallTickTimerTask timerTask;

    @Override
    public final void run() {
        // Read once so that the text color changes below are only attempted on API 23 or later,
        // where Context.getColor(int) exists.
        int sdkInt = Build.VERSION.SDK_INT;
        // The counter advances by one per run, so it counts ticks rather than measured seconds,
        // and every billing and warning threshold below depends on it.
        timerTask.activity.duration++;
        // Spent amount is rate times ticks: a rate of "5" after 12 ticks gives "60". parseInt
        // throws if callRate is not a whole number.
        timerTask.activity.diamondSpent = String.valueOf(Integer.parseInt(timerTask.activity.callRate) * timerTask.activity.duration);
        // Unlike the tick counter, the displayed time comes from the wall clock since startTime,
        // so it does not drift with late ticks.
        long time = (System.currentTimeMillis() - timerTask.activity.startTime) / 1000;
        long seconds = time % 60;
        long minutes = (time / 60) % 60;
        // For 3725 s this gives hours 1, minutes 2 and seconds 5, shown as 01:02:05; hours are not
        // wrapped at 24.
        long hours = time / 3600;
        // Under an hour the hours field is dropped, so 125 s shows 02:05.
        if (hours > 0) {
            timerTask.activity.binding.callDurationText.setText("" + String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)));
        } else {
            timerTask.activity.binding.callDurationText.setText("" + String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
        }
        if (timerTask.activity.callService.equals("free")) {
            // Only the non-host side sees the card balance and the free-time warning.
            if (!timerTask.activity.isHost) {
                timerTask.activity.binding.balanceText.setText("" + timerTask.activity.totalCard);
                timerTask.activity.binding.balanceIcon.setImageResource(R.drawable.ic_profile_card);
                if (timerTask.activity.duration >= 30) {
                    timerTask.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                    // Counts down against 60 ticks, so tick 45 shows 15s; from tick 50 on the text
                    // turns red.
                    int remainingSeconds = 60 - timerTask.activity.duration;
                    timerTask.activity.binding.callEndWarningText.setText(timerTask.activity.getString(R.string.video_call_end_text) + " " + remainingSeconds + "s");
                    if (timerTask.activity.duration >= 50 && sdkInt >= Build.VERSION_CODES.M) {
                        timerTask.activity.binding.callEndWarningText.setTextColor(timerTask.activity.getColor(R.color.red));
                    }
                }
            }
            // Free calls end once the free time is used up
            if (timerTask.activity.duration * 1000L >= timerTask.activity.CALL_FREE_TIMER) {
                // The check multiplies ticks by 1000 before comparing with CALL_FREE_TIMER, so
                // that field is read as milliseconds.
                timerTask.activity.hangupCall();
            }
        } else {
            // Once the balance has run out this flag skips the reward and deduction work, and only
            // the low-balance cut-off further down still runs.
            if (!timerTask.activity.isDiamondEmpty) {
                // The reward countdown runs while ticks times 1000 is at most REWARD_TIMER. If
                // REWARD_TIMER were 180000, then at 45 ticks 135000 ms remain, shown as 02:15.
                if (timerTask.activity.duration * 1000L <= timerTask.activity.REWARD_TIMER) {
                    long remainingMillis = timerTask.activity.REWARD_TIMER - ((long) (timerTask.activity.duration * 1000));
                    long remainingTotalSeconds = remainingMillis / 1000;
                    long remainingSeconds = remainingTotalSeconds % 60;
                    long remainingMinutes = (remainingTotalSeconds / 60) % 60;
                    timerTask.activity.liveBottomButtonLayout.rewardButton.setCenterTitle("" + String.format("%02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    // Progress is the remaining milliseconds divided by 3000, so 135000 ms gives
                    // 45.
                    timerTask.activity.liveBottomButtonLayout.rewardButton.setProgressValue((int) (remainingMillis / 3000));
                    timerTask.activity.rewardPendingTimeTxt.setText("" + String.format("Please wait : %02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    // Only on the exact tick where the reward time is reached is the bonus
                    // requested, the flag set and the button animation stopped.
                    if (timerTask.activity.duration * 1000 == timerTask.activity.REWARD_TIMER) {
                        timerTask.activity.commonViewModel.getRewardBonus(timerTask.activity.prefsHelper.getString("user_id"), timerTask.activity.prefsHelper.getString("user_type"), timerTask.activity.prefsHelper.getString("bonus_diamond"));
                        timerTask.activity.isReward = true;
                        timerTask.activity.liveBottomButtonLayout.rewardButton.setCenterTitle("");
                        AnimatorSet animatorSet = timerTask.activity.liveBottomButtonLayout.rewardButton.animatorSet;
                        // The animator may be null, so it is cancelled only when present.
                        if (animatorSet != null) {
                            animatorSet.cancel();
                        }
                    }
                }
                if (!timerTask.activity.isHost) {
                    // The caller's balance is read from stored preferences, reduced by one rate
                    // and written back, so the stored value falls each tick. parseInt throws if
                    // the stored value is not numeric.
                    timerTask.activity.totalDiamond = Integer.parseInt(timerTask.activity.prefsHelper.getString("diamond")) - Integer.parseInt(timerTask.activity.callRate);
                    timerTask.activity.prefsHelper.putString("diamond", "" + timerTask.activity.totalDiamond);
                    timerTask.activity.binding.balanceText.setText(timerTask.activity.prefsHelper.getStringOrDefault("diamond", "0"));
                    // The warning appears once 30 or fewer ticks of balance remain: rate 5 with
                    // balance 100 shows 20s, and at 50 or below (10 ticks) the text turns red.
                    if (timerTask.activity.totalDiamond <= Integer.parseInt(timerTask.activity.callRate) * 30) {
                        timerTask.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        timerTask.activity.binding.callEndWarningText.setText(timerTask.activity.getString(R.string.video_call_end_text) + " " + (timerTask.activity.totalDiamond / Integer.parseInt(timerTask.activity.callRate)) + "s");
                        if (timerTask.activity.totalDiamond <= Integer.parseInt(timerTask.activity.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            timerTask.activity.binding.callEndWarningText.setTextColor(timerTask.activity.getColor(R.color.red));
                        }
                    }
                } else {
                    // The host side keeps the balance only in memory, subtracting one rate per
                    // tick from totalDiamond without touching preferences.
                    timerTask.activity.totalDiamond = timerTask.activity.totalDiamond - Integer.parseInt(timerTask.activity.callRate);
                    timerTask.activity.binding.balanceText.setText("" + timerTask.activity.totalDiamond);
                    if (timerTask.activity.totalDiamond <= Integer.parseInt(timerTask.activity.callRate) * 30) {
                        timerTask.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        timerTask.activity.binding.callEndWarningText.setText(timerTask.activity.getString(R.string.video_call_end_text) + " " + (timerTask.activity.totalDiamond / Integer.parseInt(timerTask.activity.callRate)) + "s");
                        if (timerTask.activity.totalDiamond <= Integer.parseInt(timerTask.activity.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            timerTask.activity.binding.callEndWarningText.setTextColor(timerTask.activity.getColor(R.color.red));
                        }
                    }
                }
                // When less than one tick's worth is left, for example balance 3 at rate 5, the
                // hangup runnable is posted to the UI thread. It sets isDiamondEmpty, so later
                // ticks skip this block.
                if (timerTask.activity.totalDiamond < Integer.parseInt(timerTask.activity.callRate) * 1) {
                    timerTask.activity.runOnUiThread(new DiamondEmptyHangupRunnable(timerTask));
                }
            }
            // This cut-off applies only after the balance has run out and ticks times 1000 reach
            // lowCoinCutTimer.
            if (timerTask.activity.duration * 1000L >= timerTask.activity.lowCoinCutTimer && timerTask.activity.isDiamondEmpty) {
                // While AppConstants.isLoadingProfile is set, the call is not hung up here;
                // instead isHostCallEnd is set and the timer is stopped.
                if (!AppConstants.isLoadingProfile) {
                    if (timerTask.activity.isDiamondEmpty) {
                        timerTask.activity.hangUpCallProcess(true);
                    }
                } else {
                    timerTask.activity.isHostCallEnd = true;
                    timerTask.activity.stopTimer();
                }
            }
        }
    }

    public CallTickRunnable(CallTickTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
