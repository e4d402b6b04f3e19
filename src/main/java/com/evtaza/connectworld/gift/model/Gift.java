/*
 * Carries one sent gift between the sender's screen, the room chat node and the gift banner.
 * sent() builds it from the signed-in user's stored profile and a catalogue item, and parses each
 * numeric text through number(), which turns null or unparsable text into zero. worth() later
 * turns giftCoin and count back into a coin total.
 */
package com.evtaza.connectworld.gift.model;

import com.evtaza.connectworld.AppPreferences;

/**
 * One sent gift as it travels in a room's chat node (chat type "2") and in the gift banner: who
 * sent it, to whom, which gift and how many. Public fields so the realtime database and Gson read
 * and write it as a plain bean.
 */
public class Gift {
    /**
     * How many of the gift were sent; sent() never stores less than one, and worth() treats any
     * lower value as one.
     */
    public int count;
    public String fromHead;
    public String fromName;
    public long fromUserId;
    public int fromUserSex;
    public String fromUserVlevel;
    /**
     * Catalogue id of the gift: zero when sent() had no catalogue item or the item's id was not a
     * number.
     */
    public long giftId;
    /**
     * sent() sets this when luckyCoin parses to more than zero; luckyCoin keeps that amount.
     */
    public boolean isLucky;
    public String icon;
    public int luckyCoin;
    public String name;
    /**
     * sent() always writes 2 here.
     */
    public int msgType;
    public int toUserSex;
    public String toHeadUrl;
    public String toName;
    public long toUserId;
    public String toUserVlevel;
    /**
     * Chooses the loader in GiftControlLayout: "svg" loads icon as an SVG, and any other value
     * loads it as an ordinary image.
     */
    public String icon_type;
    public String animation_file;
    public String animationType;
    public boolean animation;
    /**
     * Coin price of one gift, kept as text; sent() writes "0" when there is no item, and worth()
     * parses it after trimming.
     */
    public String giftCoin;

    /**
     * Left empty so the mappers can create the object and then fill the public fields.
     */
    public Gift() {
    }

    /**
     * Takes every field in declaration order; animation is a boxed Boolean so that a missing value
     * can be passed.
     */
    public Gift(int count, String fromHead, String fromName, long fromUserId, int fromUserSex, String fromUserVlevel,
                long giftId, boolean isLucky, String icon, int luckyCoin, String name, int msgType, int toUserSex,
                String toHeadUrl, String toName, long toUserId, String toUserVlevel, String icon_type,
                String animation_file, String animationType, Boolean animation, String giftCoin) {
        this.count = count;
        this.fromHead = fromHead;
        this.fromName = fromName;
        this.fromUserId = fromUserId;
        this.fromUserSex = fromUserSex;
        this.fromUserVlevel = fromUserVlevel;
        this.giftId = giftId;
        this.isLucky = isLucky;
        this.icon = icon;
        this.luckyCoin = luckyCoin;
        this.name = name;
        this.msgType = msgType;
        this.toUserSex = toUserSex;
        this.toHeadUrl = toHeadUrl;
        this.toName = toName;
        this.toUserId = toUserId;
        this.toUserVlevel = toUserVlevel;
        this.icon_type = icon_type;
        this.animation_file = animation_file;
        this.animationType = animationType;
        // A null animation becomes false instead of failing on unboxing.
        this.animation = animation != null && animation;
        this.giftCoin = giftCoin;
    }

    /** The gift the signed-in user (prefs) just sent: count of the catalogue's item, to the user given. */
    public static Gift sent(AppPreferences prefs, String giftName, String giftCount, String luckyCoin,
                            GiftModel.Tab.CategoryItem item, String toUserId, String toName, String toImage) {
        // A luckyCoin of "15" gives 15 and marks the gift lucky; empty or non-numeric text gives 0
        // and leaves it plain.
        int lucky = (int) number(luckyCoin);
        // The count is at least one: "3" gives 3, while "0" or "x" gives 1. Sender name, picture,
        // id and level come from prefs. Both sexes are written as 0, msgType as 2 and animation as
        // true. With a null item the gift id is 0, the icon fields are empty and the price is "0".
        return new Gift((int) Math.max(1, number(giftCount)), prefs.getString("profile_picture"), prefs.getString("name"),
                number(prefs.getString("user_id")), 0, prefs.getString("level"), item == null ? 0L : number(item.getGift_id()),
                lucky > 0, item == null ? "" : item.getIcon(), lucky, giftName, 2, 0, toImage, toName, number(toUserId), "",
                item == null ? "" : item.getIcon_type(), item == null ? "" : item.getAnimation_file(),
                item == null ? "" : item.getAnimation_type(), true, item == null ? "0" : item.getCoin());
    }

    /** What the gift was worth: its coin price times the count (at least one). */
    public int worth() {
        // Example: giftCoin " 20 " with count 3 gives 60, and count 0 counts as one and gives 20.
        // A null or non-numeric price gives 0. The long price is cast to int before the
        // multiplication.
        return (int) number(giftCoin == null ? null : giftCoin.trim()) * Math.max(1, count);
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for bad text, so both end as
     * zero. A value with spaces around it also gives zero unless the caller trims it.
     */
    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public int getCount() {
        return count;
    }

    public String getFromHead() {
        return fromHead;
    }

    public String getFromName() {
        return fromName;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public int getFromUserSex() {
        return fromUserSex;
    }

    public String getFromUserVlevel() {
        return fromUserVlevel;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getToHeadUrl() {
        return toHeadUrl;
    }

    public String getToName() {
        return toName;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getIcon_type() {
        return icon_type;
    }

    public String getGiftCoin() {
        return giftCoin;
    }
}
