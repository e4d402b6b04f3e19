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
        task.activity.duration++;
        // parseInt throws on a non-numeric callRate. Example: rate 20 after 45 ticks gives "900".
        task.activity.diamondSpent = String.valueOf(Integer.parseInt(task.activity.callRate) * task.activity.duration);
        // The shown time comes from the wall clock, not from duration; 3725 s shows "01:02:05",
        // 125 s shows "02:05".
        long time = (System.currentTimeMillis() - task.activity.startTime) / 1000;
        long seconds = time % 60;
        long minutes = (time / 60) % 60;
        long hours = time / 3600;
        if (hours > 0) {
            task.activity.binding.callDurationText.setText("" + String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)));
        } else {
            task.activity.binding.callDurationText.setText("" + String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
        }
        if (task.activity.callService.equals("free")) {
            if (!task.activity.isHost) {
                task.activity.binding.balanceText.setText("" + task.activity.totalCard);
                task.activity.binding.balanceIcon.setImageResource(R.drawable.ic_profile_card);
                // From tick 30 the warning counts down 60 minus duration, e.g. 42 shows "18s"; it
                // turns red from 50, on API 23+ where getColor(int) exists.
                if (task.activity.duration >= 30) {
                    task.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                    int remainingSeconds = 60 - task.activity.duration;
                    task.activity.binding.callEndWarningText.setText(task.activity.getString(R.string.video_call_end_text) + " " + remainingSeconds + "s");
                    if (task.activity.duration >= 50 && sdkInt >= Build.VERSION_CODES.M) {
                        task.activity.binding.callEndWarningText.setTextColor(task.activity.getColor(R.color.red));
                    }
                }
            }
            // Free calls end once the free time is used up
            if (task.activity.duration * 1000L >= task.activity.CALL_FREE_TIMER) {
                task.activity.hangupCall();
            }
        } else {
            if (!task.activity.isDiamondEmpty) {
                if (task.activity.duration * 1000L <= task.activity.REWARD_TIMER) {
                    // Example: REWARD_TIMER 300000 at 100 ticks leaves 200000 ms, shown as "03:20"
                    // with progress 66.
                    long remainingMillis = task.activity.REWARD_TIMER - ((long) (task.activity.duration * 1000));
                    long remainingTotalSeconds = remainingMillis / 1000;
                    long remainingSeconds = remainingTotalSeconds % 60;
                    long remainingMinutes = (remainingTotalSeconds / 60) % 60;
                    task.activity.liveBottomButtonLayout.rewardButton.setCenterTitle("" + String.format("%02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    task.activity.liveBottomButtonLayout.rewardButton.setProgressValue((int) (remainingMillis / 3000));
                    task.activity.rewardPendingTimeTxt.setText("" + String.format("Please wait : %02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    // The bonus is requested only on the one tick where elapsed time equals
                    // REWARD_TIMER exactly.
                    if (task.activity.duration * 1000 == task.activity.REWARD_TIMER) {
                        task.activity.commonViewModel.getRewardBonus(task.activity.prefsHelper.getString("user_id"), task.activity.prefsHelper.getString("user_type"), task.activity.prefsHelper.getString("bonus_diamond"));
                        task.activity.isReward = true;
                        task.activity.liveBottomButtonLayout.rewardButton.setCenterTitle("");
                        AnimatorSet animatorSet = task.activity.liveBottomButtonLayout.rewardButton.animatorSet;
                        if (animatorSet != null) {
                            animatorSet.cancel();
                        }
                    }
                }
                if (!task.activity.isHost) {
                    // Viewer: the stored balance loses one rate per tick and is written back.
                    task.activity.totalDiamond = Integer.parseInt(task.activity.prefsHelper.getString("diamond")) - Integer.parseInt(task.activity.callRate);
                    task.activity.prefsHelper.putString("diamond", "" + task.activity.totalDiamond);
                    task.activity.binding.balanceText.setText(task.activity.prefsHelper.getStringOrDefault("diamond", "0"));
                    // Warns when at most 30 ticks remain; e.g. balance 250 at rate 10 shows "25s",
                    // and the text turns red at 100 or less.
                    if (task.activity.totalDiamond <= Integer.parseInt(task.activity.callRate) * 30) {
                        task.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        task.activity.binding.callEndWarningText.setText(task.activity.getString(R.string.video_call_end_text) + " " + (task.activity.totalDiamond / Integer.parseInt(task.activity.callRate)) + "s");
                        if (task.activity.totalDiamond <= Integer.parseInt(task.activity.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            task.activity.binding.callEndWarningText.setTextColor(task.activity.getColor(R.color.red));
                        }
                    }
                } else {
                    // Host: the balance changes in memory only; prefs are not touched.
                    task.activity.totalDiamond = task.activity.totalDiamond - Integer.parseInt(task.activity.callRate);
                    task.activity.binding.balanceText.setText("" + task.activity.totalDiamond);
                    if (task.activity.totalDiamond <= Integer.parseInt(task.activity.callRate) * 30) {
                        task.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        task.activity.binding.callEndWarningText.setText(task.activity.getString(R.string.video_call_end_text) + " " + (task.activity.totalDiamond / Integer.parseInt(task.activity.callRate)) + "s");
                        if (task.activity.totalDiamond <= Integer.parseInt(task.activity.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            task.activity.binding.callEndWarningText.setTextColor(task.activity.getColor(R.color.red));
                        }
                    }
                }
                // With less than one rate left, the hangup is posted through runOnUiThread.
                if (task.activity.totalDiamond < Integer.parseInt(task.activity.callRate) * 1) {
                    task.activity.runOnUiThread(new DiamondEmptyHangupRunnable(task));
                }
            }
            // After the diamonds run out, hang up at lowCoinCutTimer; while a profile loads, only
            // flag host end and stop the timer.
            if (task.activity.duration * 1000L >= task.activity.lowCoinCutTimer && task.activity.isDiamondEmpty) {
                if (!AppConstants.isLoadingProfile) {
                    if (task.activity.isDiamondEmpty) {
                        task.activity.hangUpCallProcess(true);
                    }
                } else {
                    task.activity.isHostCallEnd = true;
                    task.activity.stopTimer();
                }
            }
        }
    }

    public CallTickRunnable(CallTickTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
