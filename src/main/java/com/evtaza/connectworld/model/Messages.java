package com.evtaza.connectworld.model;

/**
 * One chat message node of the realtime database: sender id, send time in milliseconds, text,
 * message type and an optional file url.
 */
public class Messages {
    public String from;
    public long time;
    public String message;
    public String type;
    public String file;

    public Messages() {
    }

    public Messages(String from, long time, String message, String type, String file) {
        this.from = from;
        this.time = time;
        this.message = message;
        this.type = type;
        this.file = file;
    }
}
