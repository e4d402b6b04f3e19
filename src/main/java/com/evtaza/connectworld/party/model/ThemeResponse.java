/*
 * Theme list response: a status, a message and a list of PartyTheme, with each field returned as
 * stored by its getter.
 */
package com.evtaza.connectworld.party.model;

import java.util.List;

public class ThemeResponse {

    public boolean status;
    public String message;

    public List<PartyTheme> getTheme() {
        return theme;
    }

    public List<PartyTheme> theme;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
