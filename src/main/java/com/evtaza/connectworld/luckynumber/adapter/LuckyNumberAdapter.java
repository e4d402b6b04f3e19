/*
 * Holds the lucky-number grid's shared state, which view holders and click listeners read
 * directly. That state covers the dialog it serves, the selected numbers, per-number bet amounts,
 * odds data and the round's winning numbers. It starts with an empty item list and takes the
 * dialog's oddsTable list as its base odds.
 */
package com.evtaza.connectworld.luckynumber.adapter;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;
import com.evtaza.connectworld.luckynumber.entity.OddsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyNumberAdapter extends BaseListAdapter<Integer> {
    public LuckyNumberAdapter(AppPreferences appPreferences, LuckyNumberDialog dialog) {
        super(new ArrayList<>());

        this.dialog = dialog;
        odds = dialog.oddsTable;
    }
    public LuckyNumberDialog dialog;
    public List<Integer> selectedNumbers = new ArrayList<>();
    public Map<Integer, Integer> betAmounts = new HashMap<>();

    public List<OddsBean> oddsList = new ArrayList<>();
    public boolean clickable = true;
    /**
     * When state is 3, holders hide bet amounts and mark the cell matching the winning sum.
     */
    public int state;
    public List<Integer> winNumbers;
    public List<Double> odds = new ArrayList<>();
    /**
     * Points back to this adapter; view holders and click listeners reach its fields through it.
     */
    public LuckyNumberAdapter owner = this;

    public List<Integer> getSelectedNumbers() {
        return selectedNumbers;
    }

    public Map<Integer, Integer> getBetAmounts() {
        return betAmounts;
    }

    public List<OddsBean> getOddsList() {
        return oddsList;
    }

    public void setWinNumbers(List<Integer> winNumbers) {
        this.winNumbers = winNumbers;
    }


}
