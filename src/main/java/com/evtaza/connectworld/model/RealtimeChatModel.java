/*
 * Mutable holder for one chat entry: sender identity, message text and type, premium and currency
 * figures, an optional Gift, details of a last call, and UI flags for animation, missed-call and
 * mention state. Every value is read and written through plain getters and setters with no checks,
 * so nothing ties one field to another, and a caller sets whichever subset applies to the entry.
 * Numeric-looking values such as level, the diamond counts and lucky_coin are Strings, so any
 * parsing happens in the caller.
 */
package com.evtaza.connectworld.model;

import com.evtaza.connectworld.gift.model.Gift;

public class RealtimeChatModel {

    /**
     * Public and also reachable through getGift/setGift, so it can change without going through
     * the setter. It stays null until assigned, so readers should expect null.
     */
    public Gift gift;

    private String user_id;
    private String name;
    private String host_id;
    private String image;
    private String type;
    private String level;
    private String message;
    private String premium_user_status;
    private String premium_log_key;
    /**
     * Int flag that starts at 0. setPrivateChat stores any value unchecked, so callers decide what
     * a non-zero value means.
     */
    private int privateChat = 0;
    private boolean isHost = false;
    private String lucky_coin;
    /**
     * Three String fields declared together, each with its own getter and setter below.
     */
    private String available_diamonds,purchased_diamonds,user_type;
    /**
     * Starts at 0 when never set and holds whatever code the caller assigns, with no range check
     * here.
     */
    private int itemType;
    /**
     * UI state that starts false. Its setter drops the is prefix (setAnimStarted), as do setHost,
     * setMissedCall and setMentioned, while the getters keep it.
     */
    private boolean isAnimStarted = false;
    private boolean isMissedCall = false;

    //Call Detail Info - Start
    private String lastCallDuration,lastCallUserProfile,lastCallUserName,lastCallDiamondSpent,lastCallCard,lastCallReceivedGift;
    //Call Detail Info - End
    public CallDetailsModel callDetailsModel;
    /**
     * No initializer, so it starts false until setMentioned(true) is called.
     */
    private boolean isMentioned;

    public String getAvailable_diamonds() {
        return available_diamonds;
    }

    public CallDetailsModel getCallDetailsModel() {
        return callDetailsModel;
    }

    public Gift getGift() {
        return gift;
    }

    public String getHost_id() {
        return host_id;
    }

    public String getImage() {
        return image;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLastCallCard() {
        return lastCallCard;
    }

    public String getLastCallDiamondSpent() {
        return lastCallDiamondSpent;
    }

    public String getLastCallDuration() {
        return lastCallDuration;
    }

    public String getLastCallReceivedGift() {
        return lastCallReceivedGift;
    }

    public String getLastCallUserName() {
        return lastCallUserName;
    }

    public String getLastCallUserProfile() {
        return lastCallUserProfile;
    }

    public String getLevel() {
        return level;
    }

    public String getLucky_coin() {
        return lucky_coin;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPremium_log_key() {
        return premium_log_key;
    }

    public String getPremium_user_status() {
        return premium_user_status;
    }

    public int getPrivateChat() {
        return privateChat;
    }

    public String getPurchased_diamonds() {
        return purchased_diamonds;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isAnimStarted() {
        return isAnimStarted;
    }

    public boolean isHost() {
        return isHost;
    }

    public boolean isMentioned() {
        return isMentioned;
    }

    public boolean isMissedCall() {
        return isMissedCall;
    }

    public void setAnimStarted(boolean animStarted) {
        isAnimStarted = animStarted;
    }

    public void setAvailable_diamonds(String available_diamonds) {
        this.available_diamonds = available_diamonds;
    }

    /**
     * Writes the same public callDetailsModel field, so this setter and direct field assignment
     * change the same state.
     */
    public void setCallDetailsModel(CallDetailsModel callDetailsModel) {
        this.callDetailsModel = callDetailsModel;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastCallCard(String lastCallCard) {
        this.lastCallCard = lastCallCard;
    }

    public void setLastCallDiamondSpent(String lastCallDiamondSpent) {
        this.lastCallDiamondSpent = lastCallDiamondSpent;
    }

    public void setLastCallDuration(String lastCallDuration) {
        this.lastCallDuration = lastCallDuration;
    }

    public void setLastCallReceivedGift(String lastCallReceivedGift) {
        this.lastCallReceivedGift = lastCallReceivedGift;
    }

    public void setLastCallUserName(String lastCallUserName) {
        this.lastCallUserName = lastCallUserName;
    }

    public void setLastCallUserProfile(String lastCallUserProfile) {
        this.lastCallUserProfile = lastCallUserProfile;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLucky_coin(String lucky_coin) {
        this.lucky_coin = lucky_coin;
    }

    public void setMentioned(boolean mentioned) {
        isMentioned = mentioned;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMissedCall(boolean missedCall) {
        isMissedCall = missedCall;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium_log_key(String premium_log_key) {
        this.premium_log_key = premium_log_key;
    }

    public void setPremium_user_status(String premium_user_status) {
        this.premium_user_status = premium_user_status;
    }

    /**
     * Stores the value exactly as given. A caller that never calls it reads the initial 0 back.
     */
    public void setPrivateChat(int privateChat) {
        this.privateChat = privateChat;
    }

    public void setPurchased_diamonds(String purchased_diamonds) {
        this.purchased_diamonds = purchased_diamonds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
