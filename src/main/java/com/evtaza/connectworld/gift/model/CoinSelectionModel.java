package com.evtaza.connectworld.gift.model;

/** One gift multiplier ("1", "5", "10" ...) in the coin picker and whether it is the chosen one. */
public class CoinSelectionModel {
    private final String name;
    private boolean selected;

    public CoinSelectionModel(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
