/*
 * Sends the bets gathered by the summary listener once the user confirms. A click locks the
 * confirm panel, stores the confirmed coin total in preferences, and reshapes the bet list into a
 * JSON object keyed by the stored user id. It then starts the dialog's LuckyGameAsync on the
 * thread-pool executor with that payload and the dialog's childKey.
 */
package com.evtaza.connectworld.luckynumber.clicklistener;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evtaza.connectworld.databinding.LuckyNumberDialogBinding;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BetSubmitClickListener implements View.OnClickListener {
    public final BetSummaryClickListener owner;
    /**
     * Raw list of maps built by BetSummaryClickListener, each holding an Integer under "number"
     * and under "energy"; the casts below depend on those types.
     */
    public final ArrayList bets;
    /**
     * Total already computed at summary time; it is saved under the last-betted-coins key.
     */
    public final long coins;

    public BetSubmitClickListener(BetSummaryClickListener owner, ArrayList bets, long coins) {
        this.owner = owner;
        this.bets = bets;
        this.coins = coins;
    }

    @Override
    public final void onClick(View it) {
        LuckyNumberDialogBinding binding = this.owner.dialog.binding;
        // Disabling the amount, confirm and close views blocks a second submission. The betting
        // callback re-enables confirm and close once the request is answered or fails.
        binding.confirmLayout.diamondText.setEnabled(false);
        binding = this.owner.dialog.binding;
        binding.confirmLayout.confirmButton.setEnabled(false);
        binding = this.owner.dialog.binding;
        binding.confirmLayout.closeButton.setEnabled(false);
        Bundle arguments = this.owner.dialog.getArguments();
        if (arguments != null) {
            arguments.getString("BizCode");
        }

        LuckyNumberDialog numberDialog = this.owner.dialog;
        List betList = this.bets;
        numberDialog.userPrefs.saveValue("lucky_game_lastbetted_coins", coins);
        HashMap<String, Object> arraylist = new HashMap<>();

        // Each bet becomes one entry from number string to energy, and a repeated number
        // overwrites the earlier entry. For bets 7 with 100 and 12 with 50 the map holds "7"→100
        // and "12"→50.
        for (int i = 0; i < betList.size(); i++) {
            Map bets = (Map) betList.get(i);
            arraylist.put(((Integer) bets.get("number")).toString(), (Integer) bets.get("energy"));
        }

        List<HashMap<String, Object>> FormBody = new ArrayList<>();
        FormBody.add(arraylist);

        // The map is wrapped in a one-element list under the user id, giving JSON such as
        // {"u1":[{"7":100,"12":50}]}.
        HashMap<String, List<HashMap<String, Object>>> main = new HashMap<>();
        main.put(numberDialog.userPrefs.getStringValue("user_id"), FormBody);
        String postBets = JSON.toJSONString(main);


        (numberDialog.new LuckyGameAsync(numberDialog.userId, numberDialog.userPrefs.getStringValue("user_id"), postBets, numberDialog.childKey))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
