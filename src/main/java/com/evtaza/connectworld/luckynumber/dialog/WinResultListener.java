/*
 * Reads one contest's result entries and acts only on the entry keyed by the signed-in user's id.
 * It rounds that entry's total won into the dialog's tickCount, which GameStatusListener credits
 * when the status turns to result. It may notify the dialog listener once, gated by the static
 * AppConstants.isMicEnabled flag. When the win exceeds the last bet, it schedules a delayed win
 * broadcast. After handling the user's entry, it detaches itself from the current contest.
 */
package com.evtaza.connectworld.luckynumber.dialog;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.gift.model.GlobalWinLuckyNumEntity;
import com.evtaza.connectworld.luckynumber.entity.LuckyResultEntity;

public class WinResultListener implements ChildEventListener {

    public final LuckyNumberDialog dialog;

    public WinResultListener(LuckyNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        if (snapshot.getKey() != null) {
            // Entries belonging to other users are ignored.
            if (dialog.userPrefs.getString("user_id").equals(snapshot.getKey())) {
                LuckyResultEntity luckyResultEntity = snapshot.getValue(LuckyResultEntity.class);
                try {
                    String tick = luckyResultEntity != null ? luckyResultEntity.totalwon : null;
                    // Accepts an optional minus sign and an optional fraction, rounded half up:
                    // "12.6" gives 13 and "-2.5" gives -2. A missing entity, a missing value or
                    // any other text gives 0.
                    if (tick != null && tick.matches("-?\\d+(\\.\\d+)?")) {
                        // String is a decimal number
                        double approximateValue = Double.parseDouble(tick);
                        tick = String.valueOf((int) Math.round(approximateValue));
                    } else {
                        tick="0";
                    }
                    dialog.tickCount = Integer.parseInt(tick);
                } catch (NumberFormatException e) {
                    // invalid value keeps the previous win amount
                }
                try {
                    // A null entity fails here. That failure, and any parse failure of the
                    // preferences or room_id, is recorded to Crashlytics, and the detach below
                    // still runs.
                    String rm_id = luckyResultEntity.room_id;
                    if (rm_id != null && dialog.userId.equals(rm_id)) {
                        if (dialog.listener != null && !"0".equals(luckyResultEntity.room_share)) {
                            // The tips callback fires only while this static flag is false. It is
                            // set to true here and is not cleared in this listener.
                            if (!AppConstants.isMicEnabled) {
                                dialog.listener.onTipsUpdateListener(luckyResultEntity);
                                AppConstants.isMicEnabled = true;
                            }
                        }
                    }
                    // Broadcasts only when the rounded win is greater than the coins stored as the
                    // last bet. For example, 150 against 100 posts, but 100 against 100 does not.
                    if (dialog.tickCount > Integer.parseInt(dialog.userPrefs.getString("lucky_game_lastbetted_coins"))) {
                        GlobalWinLuckyNumEntity global = new GlobalWinLuckyNumEntity(
                                Long.parseLong(dialog.userPrefs.getString("user_id")),
                                dialog.userPrefs.getString("name"),
                                dialog.tickCount,
                                Long.parseLong(luckyResultEntity.room_id),
                                Long.parseLong(luckyResultEntity.room_id),
                                "",
                                Long.parseLong(luckyResultEntity.room_id),
                                Integer.parseInt(dialog.userPrefs.getString("user_type")),
                                true,
                                true
                        );
                        // Posted to the main looper with a 7-second delay. The runnable receives
                        // this listener and the built entity.
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new FirebaseWinPushRunnable(this, global),
                                7 * 1000
                        );
                    }
                }catch (Exception ex){
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                // Handles one result per round: the listener is detached from the current contest
                // after the user's entry, even if the code above failed.
                dialog.resultRef.child(dialog.childKey).removeEventListener(dialog.resultListener);
            }
        }
    }

    /**
     * Only the first add of the user's entry counts; later changes to it are ignored.
     */
    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
