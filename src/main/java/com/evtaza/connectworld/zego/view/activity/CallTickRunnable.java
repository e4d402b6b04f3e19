package com.evtaza.connectworld.zego.view.activity;

import android.animation.AnimatorSet;
import android.os.Build;
import android.view.View;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;

/**
 * Runs once per call tick; duration counts ticks and is compared as seconds against millisecond
 * limits.
 */
public final class CallTickRunnable implements Runnable {
    public final CallTickTimerTask timerTask;

    @Override
    public final void run() {
        CallTickTimerTask task = this.timerTask;
        int sdkInt = Build.VERSION.SDK_INT;
        task.this$0.duration++;
        // parseInt throws on a non-numeric callRate. Example: rate 20 after 45 ticks gives "900".
        task.this$0.diamondSpent = String.valueOf(Integer.parseInt(task.this$0.callRate) * task.this$0.duration);
        // The shown time comes from the wall clock, not from duration; 3725 s shows "01:02:05",
        // 125 s shows "02:05".
        long time = (System.currentTimeMillis() - task.this$0.startTime) / 1000;
        long seconds = time % 60;
        long minutes = (time / 60) % 60;
        long hours = time / 3600;
        if (hours > 0) {
            task.this$0.binding.callDurationText.setText("" + String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)));
        } else {
            task.this$0.binding.callDurationText.setText("" + String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
        }
        if (task.this$0.callService.equals("free")) {
            if (!task.this$0.isHost) {
                task.this$0.binding.balanceText.setText("" + task.this$0.totalCard);
                task.this$0.binding.balanceIcon.setImageResource(R.drawable.ic_profile_card);
                // From tick 30 the warning counts down 60 minus duration, e.g. 42 shows "18s"; it
                // turns red from 50, on API 23+ where getColor(int) exists.
                if (task.this$0.duration >= 30) {
                    task.this$0.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                    int remainingSeconds = 60 - task.this$0.duration;
                    task.this$0.binding.callEndWarningText.setText(task.this$0.getString(R.string.video_call_end_text) + " " + remainingSeconds + "s");
                    if (task.this$0.duration >= 50 && sdkInt >= Build.VERSION_CODES.M) {
                        task.this$0.binding.callEndWarningText.setTextColor(task.this$0.getColor(R.color.red));
                    }
                }
            }
            // Free calls end once the free time is used up
            if (task.this$0.duration * 1000L >= task.this$0.CALL_FREE_TIMER) {
                task.this$0.hangupCall();
            }
        } else {
            if (!task.this$0.isDiamondEmpty) {
                if (task.this$0.duration * 1000L <= task.this$0.REWARD_TIMER) {
                    // Example: REWARD_TIMER 300000 at 100 ticks leaves 200000 ms, shown as "03:20"
                    // with progress 66.
                    long remainingMillis = task.this$0.REWARD_TIMER - ((long) (task.this$0.duration * 1000));
                    long remainingTotalSeconds = remainingMillis / 1000;
                    long remainingSeconds = remainingTotalSeconds % 60;
                    long remainingMinutes = (remainingTotalSeconds / 60) % 60;
                    task.this$0.liveBottomButtonLayout.rewardButton.setCenterTitle("" + String.format("%02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    task.this$0.liveBottomButtonLayout.rewardButton.setProgressValue((int) (remainingMillis / 3000));
                    task.this$0.rewardPendingTimeTxt.setText("" + String.format("Please wait : %02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    // The bonus is requested only on the one tick where elapsed time equals
                    // REWARD_TIMER exactly.
                    if (task.this$0.duration * 1000 == task.this$0.REWARD_TIMER) {
                        task.this$0.commonViewModel.getRewardBonus(task.this$0.prefsHelper.getString("user_id"), task.this$0.prefsHelper.getString("user_type"), task.this$0.prefsHelper.getString("bonus_diamond"));
                        task.this$0.isReward = true;
                        task.this$0.liveBottomButtonLayout.rewardButton.setCenterTitle("");
                        AnimatorSet animatorSet = task.this$0.liveBottomButtonLayout.rewardButton.animatorSet;
                        if (animatorSet != null) {
                            animatorSet.cancel();
                        }
                    }
                }
                if (!task.this$0.isHost) {
                    // Viewer: the stored balance loses one rate per tick and is written back.
                    task.this$0.totalDiamond = Integer.parseInt(task.this$0.prefsHelper.getString("diamond")) - Integer.parseInt(task.this$0.callRate);
                    task.this$0.prefsHelper.putString("diamond", "" + task.this$0.totalDiamond);
                    task.this$0.binding.balanceText.setText(task.this$0.prefsHelper.getStringOrDefault("diamond", "0"));
                    // Warns when at most 30 ticks remain; e.g. balance 250 at rate 10 shows "25s",
                    // and the text turns red at 100 or less.
                    if (task.this$0.totalDiamond <= Integer.parseInt(task.this$0.callRate) * 30) {
                        task.this$0.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        task.this$0.binding.callEndWarningText.setText(task.this$0.getString(R.string.video_call_end_text) + " " + (task.this$0.totalDiamond / Integer.parseInt(task.this$0.callRate)) + "s");
                        if (task.this$0.totalDiamond <= Integer.parseInt(task.this$0.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            task.this$0.binding.callEndWarningText.setTextColor(task.this$0.getColor(R.color.red));
                        }
                    }
                } else {
                    // Host: the balance changes in memory only; prefs are not touched.
                    task.this$0.totalDiamond = task.this$0.totalDiamond - Integer.parseInt(task.this$0.callRate);
                    task.this$0.binding.balanceText.setText("" + task.this$0.totalDiamond);
                    if (task.this$0.totalDiamond <= Integer.parseInt(task.this$0.callRate) * 30) {
                        task.this$0.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        task.this$0.binding.callEndWarningText.setText(task.this$0.getString(R.string.video_call_end_text) + " " + (task.this$0.totalDiamond / Integer.parseInt(task.this$0.callRate)) + "s");
                        if (task.this$0.totalDiamond <= Integer.parseInt(task.this$0.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            task.this$0.binding.callEndWarningText.setTextColor(task.this$0.getColor(R.color.red));
                        }
                    }
                }
                // With less than one rate left, the hangup is posted through runOnUiThread.
                if (task.this$0.totalDiamond < Integer.parseInt(task.this$0.callRate) * 1) {
                    task.this$0.runOnUiThread(new DiamondEmptyHangupRunnable(task));
                }
            }
            // After the diamonds run out, hang up at lowCoinCutTimer; while a profile loads, only
            // flag host end and stop the timer.
            if (task.this$0.duration * 1000L >= task.this$0.lowCoinCutTimer && task.this$0.isDiamondEmpty) {
                if (!AppConstants.isLoadingProfile) {
                    if (task.this$0.isDiamondEmpty) {
                        task.this$0.hangUpCallProcess(true);
                    }
                } else {
                    task.this$0.isHostCallEnd = true;
                    task.this$0.stopTimer();
                }
            }
        }
    }

    public CallTickRunnable(CallTickTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
