/*
 * Describes one level with its name and coin threshold plus an image that is either a local
 * integer resource id or an image string, with isUrl telling which one is set. Each constructor
 * sets one kind of image and leaves the other at its default.
 */
package com.evtaza.connectworld.model;

public class LevelModel {
    private String level, coins,levelImage;
    private int levelImg;
    /**
     * Starts false, so objects built with the int constructor report that levelImg is the image to
     * use.
     */
    private boolean isUrl = false;

    /**
     * Leaves levelImage null and isUrl false.
     */
    public LevelModel(String level, String coins, int levelImg) {
        this.level = level;
        this.coins = coins;
        this.levelImg = levelImg;
    }
    /**
     * Leaves levelImg at 0, so callers must check isUrl before using getLevelImg.
     */
    public LevelModel(String level, String coins, String levelImage,boolean isUrl) {
        this.level = level;
        this.coins = coins;
        this.levelImage = levelImage;
        this.isUrl = isUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public int getLevelImg() {
        return levelImg;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelImage(String levelImage) {
        this.levelImage = levelImage;
    }

    public void setLevelImg(int levelImg) {
        this.levelImg = levelImg;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setUrl(boolean url) {
        isUrl = url;
    }
}
