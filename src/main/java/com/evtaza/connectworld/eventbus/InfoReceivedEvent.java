package com.evtaza.connectworld.eventbus;

/**
 * A push message the app relays on the EventBus: its type (block_list_topic, user_warning,
 * live_option_update, ...), text and the user it concerns.
 */
public class InfoReceivedEvent {
    public String type;
    public String title;
    public String message;
    public String userId;
    public String mainBodyLanguage;
    public String otherBodyLanguage;

    public InfoReceivedEvent() {
    }
}
