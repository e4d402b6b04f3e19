/*
 * Item for a selectable list: a label, an Integer image value, and selected, drop and enable flags
 * that callers flip through setters. isFrom is an extra String tag that is set only through
 * setIsFrom.
 */
package com.evtaza.connectworld.model;

public class SearchModel {

    public String itemName;
    public String isFrom;
    /**
     * Boxed Integer, so it may be null, and unboxing it to int in a caller would then throw
     * NullPointerException.
     */
    public Integer itemImage;
    public boolean isSelected;
    public boolean isDrop;
    /**
     * The only field with a non-default start value: items begin enabled unless setEnable(false)
     * is called.
     */
    public boolean isEnable = true;


    /**
     * Sets four of the six fields. isFrom stays null until setIsFrom is called, and isEnable keeps
     * its true default.
     */
    public SearchModel(String itemName, Integer itemImage, boolean isSelected,boolean isDrop) {
        this.itemName = itemName;
        this.itemImage = itemImage;
        this.isSelected = isSelected;
        this.isDrop = isDrop;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public Integer getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isDrop() {
        return isDrop;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDrop(boolean drop) {
        isDrop = drop;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    public void setItemImage(Integer itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
