/*
 * Handles the server's answer to a bet submission for the dialog's LuckyGameAsync. A successful
 * reply with a true status stores the new balance and the last-bet details, hides the confirm
 * panel, and puts the dialog and its adapter into a waiting-for-result state in which no more bets
 * can be placed. A reply with a false status hides the panel, unlocks its buttons and shows the
 * server message. HTTP errors only unlock the buttons, and network failures unlock them and show a
 * toast.
 */
package com.evtaza.connectworld.luckynumber.dialog;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.ConfirmDialogBinding;
import com.evtaza.connectworld.luckynumber.entity.BettingSuccessModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuckyGameBettingCallback implements Callback<BettingSuccessModel> {

    /**
     * Every UI and preference change here reaches the owning dialog through async.dialog.
     */
    public final LuckyNumberDialog.LuckyGameAsync async;

    public LuckyGameBettingCallback(LuckyNumberDialog.LuckyGameAsync async) {
        this.async = async;
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onResponse(@NonNull Call<BettingSuccessModel> call, @NonNull Response<BettingSuccessModel> response) {
        // On an HTTP error or empty body this re-enables the confirm panel's buttons, which are
        // still disabled from submission, and returns.
        if (!response.isSuccessful() || response.body() == null) {
            async.dialog.binding.confirmLayout.confirmButton.setEnabled(true);
            async.dialog.binding.confirmLayout.closeButton.setEnabled(true);
            return;
        }

        if (response.body().status) {
            try {
                BettingSuccessModel bettingSuccessModel = response.body();
                if (bettingSuccessModel.status) {
                    // store the updated diamond balance locally
                    async.dialog.userPrefs.saveValue("diamond", "" + bettingSuccessModel.new_points);

                    // The balance, multiplier index and contest key of the accepted bet are
                    // stored; "lastbetting_coins" is a separate key from the "lastbetted_coins"
                    // written at submission.
                    async.dialog.userPrefs.saveValue("lucky_game_lastbetting_coins", async.dialog.balance);
                    async.dialog.userPrefs.saveValue("lucky_game_lastplus_minus_position", async.dialog.multiplierIndex);
                    async.dialog.userPrefs.saveValue("lucky_game_lastbetting_contestid", async.dialog.childKey);
                    AppPreferences prefs = async.dialog.userPrefs;
                    List<Integer> selectedNumbers = async.dialog.adapter.selectedNumbers;
                    // The selected numbers are saved as a JSON array such as [3,17] and written
                    // synchronously by commit.
                    String numbersJson = new Gson().toJson(selectedNumbers);
                    prefs.editor.putString("lucky_game_lastbetting_number", numbersJson);
                    prefs.editor.commit();
                    ConfirmDialogBinding dialogBinding = async.dialog.binding.confirmLayout;
                    dialogBinding.root.setVisibility(View.GONE);

                    // The buttons are unlocked for the next round even though the panel is now
                    // hidden.
                    dialogBinding.confirmButton.setEnabled(true);
                    dialogBinding.closeButton.setEnabled(true);
                    // Both flags are set before the refresh calls that follow, marking a placed
                    // bet whose result is still awaited.
                    async.dialog.betsDisabled = true;
                    async.dialog.resultPending = true;
                    async.dialog.updateSelectionStates();
                    async.dialog.updateControls(true);
                    // The adapter stops taking taps and moves to state 2, and notifyDataSetChanged
                    // redraws every item in that state.
                    async.dialog.adapter.clickable = false;
                    async.dialog.adapter.state = 2;
                    async.dialog.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any exception in the block is caught and logged with an empty message, and the
                // remaining steps of the block are skipped.
                Log.e("Check_Alex", "");
            }

        } else {
            async.dialog.binding.confirmLayout.root.setVisibility(View.GONE);
            async.dialog.binding.confirmLayout.confirmButton.setEnabled(true);
            async.dialog.binding.confirmLayout.closeButton.setEnabled(true);
            // body() is non-null here because the early return already handled a null body.
            Toast.makeText(async.dialog.getActivity(), "Something Went Wrong..! " + response.body().message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<BettingSuccessModel> call, Throwable t) {
        // A network failure is logged, the confirm panel's buttons are re-enabled and the user
        // is told the request failed.
        Log.e("LuckyGameBetting Error", String.valueOf(t.getMessage()));
        async.dialog.binding.confirmLayout.confirmButton.setEnabled(true);
        async.dialog.binding.confirmLayout.closeButton.setEnabled(true);
        Toast.makeText(async.dialog.getActivity(), "Something Went Wrong..!", Toast.LENGTH_SHORT).show();
    }
}
