/*
 * A background theme with small and large image strings, an int level, and locked and selected
 * flags reached through getters and setters.
 */
package com.evtaza.connectworld.party.model;

public class PartyTheme {

    public String small_background_image;
    public String large_background_image;

    /**
     * The boxed Booleans start as locked true and selected false. The setters store whatever is
     * passed, including null.
     */
    public Boolean locked = true;
    public Boolean selected = false;

    public int level;

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }




    public String getSmall_background_image() {
        return small_background_image;
    }



    public String getLarge_background_image() {
        return large_background_image;
    }



    public int getLevel() {
        return level;
    }


}
