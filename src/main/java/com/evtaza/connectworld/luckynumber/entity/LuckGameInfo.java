package com.evtaza.connectworld.luckynumber.entity;

import java.util.List;

/**
 * One lucky-number round as the dialog shows it: the three drawn numbers (their sum decides the
 * round), what was bet and by how many, the winners and what they won, and an optional gift reward.
 */
public class LuckGameInfo {
    public String gameNo;
    public String guests;
    public long betTotalEnergy;
    public int betUsers;
    public int energyConsume;
    public List<Integer> rewardNumbers;
    public String rewardNumberType;
    public int winnerCount;
    public long winTotalEnergy;
    public long rewardRechargeEnergy;
    public long giftId;
    public int giftNumber;

    public List<Integer> getRewardNumbers() {
        return rewardNumbers;
    }
}
