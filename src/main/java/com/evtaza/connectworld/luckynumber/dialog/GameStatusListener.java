/*
 * Keeps the lucky-number dialog's round state in step with a realtime database node, one child key
 * at a time. Plain keys such as contestid, the counts, the energy totals, winning and slot1 to
 * slot3 are copied into dialog fields. The status key moves the round through open, drawing and
 * result: it resets or restores bets, locks or reopens the number grid, builds the LuckGameInfo
 * shown to the user, and attaches or detaches the dialog's result listener. onChildAdded rebuilds
 * the current phase when the listener first attaches, and onChildChanged handles the live
 * transitions after that. Each phase is built from whatever field values have arrived before its
 * status does.
 */
package com.evtaza.connectworld.luckynumber.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.evtaza.connectworld.luckynumber.entity.LuckGameInfo;

import java.util.ArrayList;

public class GameStatusListener implements ChildEventListener {

    /**
     * The dialog whose public fields, preferences, adapter and views every callback reads and
     * writes. The listener keeps no state of its own.
     */
    public final LuckyNumberDialog dialog;

    public GameStatusListener(LuckyNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        // A snapshot that does not exist or has no key is ignored.
        if (snapshot.exists()) {
            if (snapshot.getKey() == null) return;
            switch (snapshot.getKey()) {
                case "contestid":
                    // A new contest key is also copied into userName. The open branch later uses
                    // userName to detach the result listener.
                    dialog.childKey = snapshot.getValue(String.class);
                    dialog.userName = dialog.childKey;
                    break;
                case "winner_count":
                    dialog.maxBet = snapshot.getValue(Integer.class);
                    break;
                case "winner_totalenergy":
                    dialog.lastBetAmount = snapshot.getValue(Integer.class);
                    break;
                case "usercount":
                    dialog.drawCount = snapshot.getValue(Integer.class);
                    break;
                case "totalenergy":
                    dialog.winStreak = snapshot.getValue(Integer.class);
                    break;
                case "status":
                    dialog.userToken = snapshot.getValue(String.class);
                    if ("open".equals(dialog.userToken)) {
                        // The contest id saved when a bet was last placed, or "0" when there is
                        // none. A match means the user already bet this round. The saved coins,
                        // multiplier position and numbers are then restored, and the grid is
                        // locked (state 2, not clickable) instead of being reopened.
                        String lu = dialog.userPrefs.get("lucky_game_lastbetting_contestid", "0");
                        if (lu.equals(dialog.childKey)) {
                            dialog.balance = dialog.userPrefs.get("lucky_game_lastbetting_coins", 0L);
                            dialog.multiplierIndex = dialog.userPrefs.get("lucky_game_lastplus_minus_position", 0);
                            if (dialog.bigEvenNumbers.size() > 0) {
                                dialog.bigEvenNumbers.clear();
                            }
                            ArrayList<Integer> set = dialog.userPrefs.getSavedBetNumbers();
                            dialog.bigEvenNumbers.addAll(set);
                            if (dialog.adapter.selectedNumbers.size() > 0) {
                                dialog.adapter.selectedNumbers.clear();
                            }
                            dialog.adapter.selectedNumbers.addAll(dialog.bigEvenNumbers);
                            dialog.adapter.clickable = false;
                            dialog.adapter.state = 2;
                            dialog.adapter.notifyDataSetChanged();
                            dialog.betsDisabled = true;
                            dialog.resultPending = true;
                            dialog.updateSelectionStates();
                        } else {
                            // No bet exists for this contest, so the multiplier index goes back to
                            // 10 and the balance is read from the stored diamond string. A stored
                            // value that is not a whole number makes parseLong throw out of this
                            // callback.
                            dialog.multiplierIndex = 10;
                            dialog.gameState = 1;
                            dialog.balance = Long.parseLong(dialog.userPrefs.getString("diamond"));
                            dialog.betsDisabled = false;
                            dialog.resultPending = false;
                            dialog.binding.luckyEndView.setVisibility(View.GONE);
                        }
                        dialog.updateControls(true);
                        // Detaches the result listener from the contest named by userName, so a
                        // result entry from that contest no longer reaches the dialog during the
                        // open round.
                        if (dialog.resultListener != null && dialog.userName != "") {
                            dialog.resultRef.child(dialog.userName).removeEventListener(dialog.resultListener);
                        }
                        return;
                    }
                    if ("drawing".equals(dialog.userToken)) {
                        String lu = dialog.userPrefs.get("lucky_game_lastbetting_contestid", "0");
                        // This is the same restore as in the open case, but here the grid is
                        // locked further down for both outcomes of this check.
                        if (lu.equals(dialog.childKey)) {
                            dialog.balance = dialog.userPrefs.get("lucky_game_lastbetting_coins", 0L);
                            dialog.multiplierIndex = dialog.userPrefs.get("lucky_game_lastplus_minus_position", 0);
                            if (dialog.bigEvenNumbers.size() > 0) {
                                dialog.bigEvenNumbers.clear();
                            }
                            ArrayList<Integer> set = dialog.userPrefs.getSavedBetNumbers();
                            dialog.bigEvenNumbers.addAll(set);
                            if (dialog.adapter.selectedNumbers.size() > 0) {
                                dialog.adapter.selectedNumbers.clear();
                            }
                            dialog.adapter.selectedNumbers.addAll(dialog.bigEvenNumbers);
                            dialog.resultPending = true;
                        }
                        dialog.gameState = 2;
                        dialog.betsDisabled = true;
                        // Attached under the current contest so that WinResultListener can set
                        // tickCount before the status turns to result.
                        if (dialog.resultListener != null) {
                            dialog.resultRef.child(dialog.childKey).addChildEventListener(dialog.resultListener);
                        }
                        StringBuilder sb = new StringBuilder();
                        // The label is "S/" when winning is 13 or less, otherwise "B/", followed
                        // by "E" for even or "O" for odd. For example, winning 8 gives "S/E" and
                        // 17 gives "B/O". If winning has not arrived yet, betCount still holds its
                        // earlier value, and the winning case below corrects the label.
                        if (dialog.betCount <= 13) {
                            sb.append("S/");
                            sb.append((dialog.betCount % 2 == 0) ? "E" : "O");
                        } else {
                            sb.append("B/");
                            sb.append((dialog.betCount % 2 == 0) ? "E" : "O");
                        }
                        dialog.roomName = sb.toString();
                        // A fresh LuckGameInfo is built for each phase. The counts, ids and guest
                        // text are fixed literals. gameNo, the three slot values, the label and
                        // the winner figures come from fields set by other keys.
                        dialog.gameInfo = new LuckGameInfo();
                        dialog.gameInfo.betTotalEnergy = 15879;
                        dialog.gameInfo.betUsers = 50;
                        dialog.gameInfo.energyConsume = 20;
                        dialog.gameInfo.gameNo = dialog.childKey;
                        dialog.gameInfo.guests = "ZeepLive";
                        dialog.gameInfo.giftId = 1L;
                        dialog.gameInfo.rewardNumbers = new ArrayList<>();
                        dialog.gameInfo.rewardNumbers.add(dialog.lastState);
                        dialog.gameInfo.rewardNumbers.add(dialog.countdownSeconds);
                        dialog.gameInfo.rewardNumbers.add(dialog.roundSeconds);
                        dialog.gameInfo.rewardNumberType = dialog.roomName;
                        dialog.gameInfo.winnerCount = dialog.maxBet;
                        dialog.gameInfo.winTotalEnergy = dialog.lastBetAmount;
                        // The adapter holds the same list object, so changes made later to
                        // rewardNumbers also reach the grid.
                        dialog.adapter.winNumbers = dialog.gameInfo.rewardNumbers;
                        dialog.updateSelectionStates();
                        dialog.updateControls(dialog.resultPending);
                        dialog.adapter.clickable = false;
                        dialog.adapter.state = 2;
                        dialog.adapter.notifyDataSetChanged();
                        dialog.showRewardNumbers(dialog.gameInfo);
                        return;
                    }
                    // Shows the outcome with mode 2, the mode onChildChanged uses when no bet is
                    // pending. No winnings are credited on this path.
                    if ("result".equals(dialog.userToken)) {
                        dialog.betsDisabled = true;
                        dialog.gameState = 3;
                        StringBuilder sb = new StringBuilder();
                        if (dialog.betCount <= 13) {
                            sb.append("S/");
                            sb.append((dialog.betCount % 2 == 0) ? "E" : "O");
                        } else {
                            sb.append("B/");
                            sb.append((dialog.betCount % 2 == 0) ? "E" : "O");
                        }
                        dialog.roomName = sb.toString();
                        dialog.gameInfo = new LuckGameInfo();
                        dialog.gameInfo.betTotalEnergy = 15879;
                        dialog.gameInfo.betUsers = 50;
                        dialog.gameInfo.energyConsume = 20;
                        dialog.gameInfo.gameNo = dialog.childKey;
                        dialog.gameInfo.guests = "Demo";
                        dialog.gameInfo.giftId = 1L;
                        dialog.gameInfo.rewardNumbers = new ArrayList<>();
                        dialog.gameInfo.rewardNumbers.add(dialog.lastState);
                        dialog.gameInfo.rewardNumbers.add(dialog.countdownSeconds);
                        dialog.gameInfo.rewardNumbers.add(dialog.roundSeconds);
                        dialog.gameInfo.rewardNumberType = dialog.roomName;
                        dialog.gameInfo.winnerCount = dialog.maxBet;
                        dialog.gameInfo.winTotalEnergy = dialog.lastBetAmount;
                        dialog.binding.promptsText.setVisibility(View.GONE);
                        dialog.updateLayout();
                        dialog.binding.luckyEndView.showResult(dialog.gameInfo, 2, 100, 10);
                    }
                    break;
                case "winning":
                    // Handles a winning number that arrives after a drawing or result view was
                    // built. The label and winner figures are refreshed, and in the result phase
                    // the outcome is shown again.
                    dialog.betCount = snapshot.getValue(Integer.class);
                    if (dialog.gameInfo != null && ("drawing".equals(dialog.userToken) || "result".equals(dialog.userToken))) {
                        dialog.roomName = (dialog.betCount <= 13 ? "S/" : "B/") + ((dialog.betCount % 2 == 0) ? "E" : "O");
                        dialog.gameInfo.rewardNumberType = dialog.roomName;
                        dialog.gameInfo.winnerCount = dialog.maxBet;
                        dialog.gameInfo.winTotalEnergy = dialog.lastBetAmount;
                        if ("result".equals(dialog.userToken)) {
                            dialog.binding.luckyEndView.showResult(dialog.gameInfo, 2, 100, 10);
                        }
                    }
                    break;
                case "slot1":
                    // slot1, slot2 and slot3 fill rewardNumbers, in that order, whenever a drawing
                    // or result phase is built.
                    dialog.lastState = snapshot.getValue(Integer.class);
                    break;
                case "slot2":
                    dialog.countdownSeconds = snapshot.getValue(Integer.class);
                    break;
                case "slot3":
                    dialog.roundSeconds = snapshot.getValue(Integer.class);
                    break;
            }
        }
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

        // A removed value or missing key is skipped. This also keeps the left case below from
        // receiving a null.
        if (snapshot.getValue() == null || snapshot.getKey() == null) return;
        switch (snapshot.getKey()) {
            case "contestid":
                // Unlike onChildAdded, userName is not updated here. It keeps the previous contest
                // key until the next open status.
                dialog.childKey = snapshot.getValue(String.class);
                break;
            case "winner_count":
                dialog.maxBet = snapshot.getValue(Integer.class);
                break;
            case "winning":
                dialog.betCount = snapshot.getValue(Integer.class);
                break;
            case "winner_totalenergy":
                dialog.lastBetAmount = snapshot.getValue(Integer.class);
                break;
            case "usercount":
                dialog.drawCount = snapshot.getValue(Integer.class);
                break;
            case "totalenergy":
                dialog.winStreak = snapshot.getValue(Integer.class);
                break;
            case "slot1":
                dialog.lastState = snapshot.getValue(Integer.class);
                break;
            case "slot2":
                dialog.countdownSeconds = snapshot.getValue(Integer.class);
                break;
            case "slot3":
                dialog.roundSeconds = snapshot.getValue(Integer.class);
                break;
            case "status":
                dialog.userToken = snapshot.getValue(String.class);
                if ("open".equals(dialog.userToken)) {
                    // Starts a new round. The multiplier goes back to 10, the balance comes from
                    // the diamond preference, and tickCount is cleared so a win from the previous
                    // round cannot be credited again.
                    dialog.multiplierIndex = 10;
                    dialog.balance = Long.parseLong(dialog.userPrefs.getString("diamond"));
                    dialog.tickCount = 0;
                    // Must run before userName is reassigned. userName still names the contest the
                    // listener was attached under during drawing, while childKey may already hold
                    // the next contest's key.
                    if (dialog.resultListener != null) dialog.resultRef.child(dialog.userName).removeEventListener(dialog.resultListener);
                    dialog.userName = dialog.childKey; // backup previous listened child key
                    dialog.betsDisabled = false;
                    dialog.resultPending = false;
                    dialog.gameState = 1;
                    dialog.resetBets();
                    if (dialog.bigEvenNumbers.size() > 0) {
                        dialog.bigEvenNumbers.clear();
                    }
                    if (dialog.adapter.selectedNumbers.size() > 0) {
                        dialog.adapter.selectedNumbers.clear();
                    }
                    // The grid reopens for picks: it becomes clickable, state 1, with no winning
                    // numbers.
                    dialog.adapter.clickable = true;
                    dialog.adapter.state = 1;
                    dialog.adapter.winNumbers = null;
                    dialog.adapter.notifyDataSetChanged();
                } else if ("drawing".equals(dialog.userToken)) {
                    dialog.gameState = 2;
                    dialog.betsDisabled = true;
                    // Attached under the current contest so that WinResultListener can set
                    // tickCount before the result status arrives.
                    if (dialog.resultListener != null) dialog.resultRef.child(dialog.childKey).addChildEventListener(dialog.resultListener);
                    StringBuilder sb = new StringBuilder();
                    if (dialog.betCount <= 13) {
                        sb.append("S/");
                        sb.append((dialog.betCount % 2 == 0) ? "E" : "O");
                    } else {
                        sb.append("B/");
                        sb.append((dialog.betCount % 2 == 0) ? "E" : "O");
                    }
                    dialog.roomName = sb.toString();
                    dialog.gameInfo = new LuckGameInfo();
                    dialog.gameInfo.betTotalEnergy = 15879;
                    dialog.gameInfo.betUsers = 50;
                    dialog.gameInfo.energyConsume = 20;
                    dialog.gameInfo.gameNo = dialog.childKey;
                    dialog.gameInfo.guests = "ZeepLive";
                    dialog.gameInfo.giftId = 1L;
                    dialog.gameInfo.rewardNumbers = new ArrayList<>();
                    dialog.gameInfo.rewardNumbers.add(dialog.lastState);
                    dialog.gameInfo.rewardNumbers.add(dialog.countdownSeconds);
                    dialog.gameInfo.rewardNumbers.add(dialog.roundSeconds);
                    dialog.gameInfo.rewardNumberType = dialog.roomName;
                    dialog.gameInfo.winTotalEnergy = dialog.lastBetAmount;
                    dialog.gameInfo.winnerCount = dialog.maxBet;
                    dialog.adapter.winNumbers = dialog.gameInfo.rewardNumbers;
                    // if anyone selected bet
                    dialog.updateControls(dialog.resultPending);
                    // With no pending bet, any unfinished selection is dropped so it is not
                    // carried into the result.
                    if (!dialog.resultPending) {
                        if (dialog.bigEvenNumbers.size() > 0) {
                            dialog.bigEvenNumbers.clear();
                        }
                        if (dialog.adapter.selectedNumbers.size() > 0) {
                            dialog.adapter.selectedNumbers.clear();
                        }
                        dialog.resetBets();
                    }
                    dialog.adapter.clickable = false;
                    dialog.adapter.state = 2;
                    dialog.adapter.notifyDataSetChanged();
                    dialog.showRewardNumbers(dialog.gameInfo);
                } else if ("result".equals(dialog.userToken)) {
                    // This branch relies on gameInfo having been built by an earlier drawing
                    // status, either here or in onChildAdded.
                    dialog.betsDisabled = true;
                    dialog.gameState = 3;
                    dialog.binding.promptsText.setVisibility(View.GONE);
                    if (dialog.bigEvenNumbers.size() > 0) {
                        dialog.bigEvenNumbers.clear();
                    }
                    // The selection becomes only the winning number, shown in adapter state 3.
                    dialog.bigEvenNumbers.add(dialog.betCount);
                    if (dialog.adapter.selectedNumbers.size() > 0) {
                        dialog.adapter.selectedNumbers.clear();
                    }
                    dialog.adapter.selectedNumbers.addAll(dialog.bigEvenNumbers);
                    dialog.adapter.winNumbers = dialog.gameInfo.rewardNumbers;
                    dialog.adapter.clickable = false;
                    dialog.adapter.state = 3;
                    dialog.adapter.notifyDataSetChanged();
                    dialog.updateLayout();
                    // Chooses the outcome mode. A pending bet with a nonzero tickCount gives mode
                    // 1 and credits the win. A pending bet with no win gives mode 0 when
                    // winnerCount is nonzero, else mode 4. No pending bet gives mode 2.
                    if (dialog.resultPending) {
                        if (dialog.tickCount != 0) {
                            dialog.gameInfo.winTotalEnergy = dialog.lastBetAmount;
                            dialog.gameInfo.winnerCount = dialog.maxBet;
                            dialog.gameInfo.rewardRechargeEnergy = dialog.tickCount;
                            dialog.binding.luckyEndView.showResult(dialog.gameInfo, 1, 100, 10);
                            if (dialog.listener != null) {
                                dialog.listener.onLuckyWinUpdateListener(dialog.gameInfo);
                            }
                            // Adds the win to the stored diamond string. For example, a stored
                            // "500" with tickCount 120 becomes "620", which balanceText then
                            // shows.
                            int diamond = Integer.parseInt(dialog.userPrefs.getString("diamond"));
                            diamond += dialog.tickCount;
                            dialog.userPrefs.putString("diamond", diamond + "");
                            dialog.binding.balanceText.setText(new StringBuilder("").append(dialog.userPrefs.getString("diamond")).toString());
                        } else {
                            dialog.gameInfo.winTotalEnergy = dialog.lastBetAmount;
                            dialog.gameInfo.winnerCount = dialog.maxBet;
                            if (dialog.gameInfo.winnerCount != 0) {
                                dialog.binding.luckyEndView.showResult(dialog.gameInfo, 0, 100, 10);
                            } else {
                                dialog.binding.luckyEndView.showResult(dialog.gameInfo, 4, 100, 10);
                            }
                        }
                    } else {
                        dialog.gameInfo.winTotalEnergy = dialog.lastBetAmount;
                        dialog.gameInfo.winnerCount = dialog.maxBet;
                        dialog.binding.luckyEndView.showResult(dialog.gameInfo, 2, 100, 10);
                    }
                }
                break;
            case "left":
                // Forwards the left value, together with totalenergy and usercount, to
                // showBetSummary. Mode 1 is used while open and mode 2 while drawing; nothing is
                // shown in the result phase.
                if ("open".equals(dialog.userToken)) {
                    dialog.showBetSummary(dialog.winStreak, Long.parseLong(snapshot.getValue(Long.class).toString()), dialog.drawCount, 1);
                } else if ("drawing".equals(dialog.userToken)) {
                    dialog.showBetSummary(dialog.winStreak, Long.parseLong(snapshot.getValue(Long.class).toString()), dialog.drawCount, 2);
                } else if ("result".equals(dialog.userToken)) {

                }
                break;
        }
    }

    /**
     * Removals, moves and cancellation are not handled, so the dialog keeps its last values.
     */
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
