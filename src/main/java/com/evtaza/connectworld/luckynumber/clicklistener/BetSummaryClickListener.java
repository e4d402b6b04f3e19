/*
 * Turns the adapter's selected numbers into a list of pending bets when the summary action is
 * tapped and, if there is something to bet, opens the confirm panel. Each selected number gets a
 * map with the number and the dialog's calculated payout. The panel shows the formatted total, and
 * its confirm button gets a new BetSubmitClickListener carrying this list and total.
 */
package com.evtaza.connectworld.luckynumber.clicklistener;

import android.view.View;
import android.widget.TextView;

import com.evtaza.connectworld.databinding.LuckyNumberDialogBinding;
import com.evtaza.connectworld.luckynumber.NumberFormatUtils;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public final class BetSummaryClickListener implements View.OnClickListener {
    public final LuckyNumberDialog dialog;

    public BetSummaryClickListener(LuckyNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {

        ArrayList bets = new ArrayList();
        Iterator iterator = dialog.adapter.selectedNumbers.iterator();

        Integer number = null;
        while (iterator.hasNext()) {
            number = (Integer) iterator.next();
            TreeMap<String, Object> energy = new TreeMap<>();
            energy.put("number", number);
            energy.put("energy", dialog.calculatePayout(number));
            bets.add(energy);
        }

        long totalBet = this.dialog.getTotalBet();
        // The panel opens only when at least one number is selected and the total is non-zero;
        // otherwise the tap does nothing.
        if (bets.size() != 0 && totalBet != 0L) {
            LuckyNumberDialogBinding binding = this.dialog.binding;
            binding.confirmLayout.root.setVisibility(View.VISIBLE);

            binding = this.dialog.binding;
            TextView diamondText = binding.confirmLayout.diamondText;

            String formattedBet = NumberFormatUtils.formatNumber(totalBet);
            diamondText.setText(formattedBet);
            binding = this.dialog.binding;
            View confirmButton = binding.confirmLayout.confirmButton;

            // Setting a new listener on each tap makes confirm submit the latest selection and
            // total, not those of an earlier tap.
            confirmButton.setOnClickListener(new BetSubmitClickListener(this, bets, totalBet));
        }
    }
}
