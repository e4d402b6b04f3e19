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
        int sdkInt = Build.VERSION.SDK_INT;
        this.timerTask.activity.duration++;
        // parseInt throws on a non-numeric callRate. Example: rate 20 after 45 ticks gives "900".
        this.timerTask.activity.diamondSpent = String.valueOf(Integer.parseInt(this.timerTask.activity.callRate) * this.timerTask.activity.duration);
        // The shown time comes from the wall clock, not from duration; 3725 s shows "01:02:05",
        // 125 s shows "02:05".
        long time = (System.currentTimeMillis() - this.timerTask.activity.startTime) / 1000;
        long seconds = time % 60;
        long minutes = (time / 60) % 60;
        long hours = time / 3600;
        if (hours > 0) {
            this.timerTask.activity.binding.callDurationText.setText("" + String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)));
        } else {
            this.timerTask.activity.binding.callDurationText.setText("" + String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
        }
        if (this.timerTask.activity.callService.equals("free")) {
            if (!this.timerTask.activity.isHost) {
                this.timerTask.activity.binding.balanceText.setText("" + this.timerTask.activity.totalCard);
                this.timerTask.activity.binding.balanceIcon.setImageResource(R.drawable.ic_profile_card);
                // From tick 30 the warning counts down 60 minus duration, e.g. 42 shows "18s"; it
                // turns red from 50, on API 23+ where getColor(int) exists.
                if (this.timerTask.activity.duration >= 30) {
                    this.timerTask.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                    int remainingSeconds = 60 - this.timerTask.activity.duration;
                    this.timerTask.activity.binding.callEndWarningText.setText(this.timerTask.activity.getString(R.string.video_call_end_text) + " " + remainingSeconds + "s");
                    if (this.timerTask.activity.duration >= 50 && sdkInt >= Build.VERSION_CODES.M) {
                        this.timerTask.activity.binding.callEndWarningText.setTextColor(this.timerTask.activity.getColor(R.color.red));
                    }
                }
            }
            // Free calls end once the free time is used up
            if (this.timerTask.activity.duration * 1000L >= this.timerTask.activity.CALL_FREE_TIMER) {
                this.timerTask.activity.hangupCall();
            }
        } else {
            if (!this.timerTask.activity.isDiamondEmpty) {
                if (this.timerTask.activity.duration * 1000L <= this.timerTask.activity.REWARD_TIMER) {
                    // Example: REWARD_TIMER 300000 at 100 ticks leaves 200000 ms, shown as "03:20"
                    // with progress 66.
                    long remainingMillis = this.timerTask.activity.REWARD_TIMER - ((long) (this.timerTask.activity.duration * 1000));
                    long remainingTotalSeconds = remainingMillis / 1000;
                    long remainingSeconds = remainingTotalSeconds % 60;
                    long remainingMinutes = (remainingTotalSeconds / 60) % 60;
                    this.timerTask.activity.liveBottomButtonLayout.rewardButton.setCenterTitle("" + String.format("%02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    this.timerTask.activity.liveBottomButtonLayout.rewardButton.setProgressValue((int) (remainingMillis / 3000));
                    this.timerTask.activity.rewardPendingTimeTxt.setText("" + String.format("Please wait : %02d:%02d", Long.valueOf(remainingMinutes), Long.valueOf(remainingSeconds)));
                    // The bonus is requested only on the one tick where elapsed time equals
                    // REWARD_TIMER exactly.
                    if (this.timerTask.activity.duration * 1000 == this.timerTask.activity.REWARD_TIMER) {
                        this.timerTask.activity.commonViewModel.getRewardBonus(this.timerTask.activity.prefsHelper.getString("user_id"), this.timerTask.activity.prefsHelper.getString("user_type"), this.timerTask.activity.prefsHelper.getString("bonus_diamond"));
                        this.timerTask.activity.isReward = true;
                        this.timerTask.activity.liveBottomButtonLayout.rewardButton.setCenterTitle("");
                        AnimatorSet animatorSet = this.timerTask.activity.liveBottomButtonLayout.rewardButton.animatorSet;
                        if (animatorSet != null) {
                            animatorSet.cancel();
                        }
                    }
                }
                if (!this.timerTask.activity.isHost) {
                    // Viewer: the stored balance loses one rate per tick and is written back.
                    this.timerTask.activity.totalDiamond = Integer.parseInt(this.timerTask.activity.prefsHelper.getString("diamond")) - Integer.parseInt(this.timerTask.activity.callRate);
                    this.timerTask.activity.prefsHelper.putString("diamond", "" + this.timerTask.activity.totalDiamond);
                    this.timerTask.activity.binding.balanceText.setText(this.timerTask.activity.prefsHelper.getStringOrDefault("diamond", "0"));
                    // Warns when at most 30 ticks remain; e.g. balance 250 at rate 10 shows "25s",
                    // and the text turns red at 100 or less.
                    if (this.timerTask.activity.totalDiamond <= Integer.parseInt(this.timerTask.activity.callRate) * 30) {
                        this.timerTask.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        this.timerTask.activity.binding.callEndWarningText.setText(this.timerTask.activity.getString(R.string.video_call_end_text) + " " + (this.timerTask.activity.totalDiamond / Integer.parseInt(this.timerTask.activity.callRate)) + "s");
                        if (this.timerTask.activity.totalDiamond <= Integer.parseInt(this.timerTask.activity.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            this.timerTask.activity.binding.callEndWarningText.setTextColor(this.timerTask.activity.getColor(R.color.red));
                        }
                    }
                } else {
                    // Host: the balance changes in memory only; prefs are not touched.
                    this.timerTask.activity.totalDiamond = this.timerTask.activity.totalDiamond - Integer.parseInt(this.timerTask.activity.callRate);
                    this.timerTask.activity.binding.balanceText.setText("" + this.timerTask.activity.totalDiamond);
                    if (this.timerTask.activity.totalDiamond <= Integer.parseInt(this.timerTask.activity.callRate) * 30) {
                        this.timerTask.activity.binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                        this.timerTask.activity.binding.callEndWarningText.setText(this.timerTask.activity.getString(R.string.video_call_end_text) + " " + (this.timerTask.activity.totalDiamond / Integer.parseInt(this.timerTask.activity.callRate)) + "s");
                        if (this.timerTask.activity.totalDiamond <= Integer.parseInt(this.timerTask.activity.callRate) * 10 && sdkInt >= Build.VERSION_CODES.M) {
                            this.timerTask.activity.binding.callEndWarningText.setTextColor(this.timerTask.activity.getColor(R.color.red));
                        }
                    }
                }
                // With less than one rate left, the hangup is posted through runOnUiThread.
                if (this.timerTask.activity.totalDiamond < Integer.parseInt(this.timerTask.activity.callRate) * 1) {
                    this.timerTask.activity.runOnUiThread(new DiamondEmptyHangupRunnable(this.timerTask));
                }
            }
            // After the diamonds run out, hang up at lowCoinCutTimer; while a profile loads, only
            // flag host end and stop the timer.
            if (this.timerTask.activity.duration * 1000L >= this.timerTask.activity.lowCoinCutTimer && this.timerTask.activity.isDiamondEmpty) {
                if (!AppConstants.isLoadingProfile) {
                    if (this.timerTask.activity.isDiamondEmpty) {
                        this.timerTask.activity.hangUpCallProcess(true);
                    }
                } else {
                    this.timerTask.activity.isHostCallEnd = true;
                    this.timerTask.activity.stopTimer();
                }
            }
        }
    }

    public CallTickRunnable(CallTickTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
