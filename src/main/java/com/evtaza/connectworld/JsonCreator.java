package com.evtaza.connectworld;

/**
 * Keeps the preferences (the signed-in user's stored values) a live screen builds its request
 * JSON from. The callers only construct it.
 */
public class JsonCreator {

    public final AppPreferences prefs;

    public JsonCreator(AppPreferences prefs) {
        this.prefs = prefs;
    }
}
