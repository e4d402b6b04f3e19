package com.evtaza.connectworld.eventbus;

/**
 * An app event posted on the EventBus: key names the event ("user_status", "Profile_Updated",
 * "block_list_topic", ...) and value carries its data.
 */
public class EventBusModel {
    public String key;
    public String value;

    public EventBusModel() {
    }

    public EventBusModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
