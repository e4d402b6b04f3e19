package com.evtaza.connectworld.model;

/**
 * One entry of the call history list. type and receive_or_send are not part of the history reply
 * and stay null unless set.
 */
public class ModelCalls {
    private String name;
    private String image;
    /**
     * "1" or "2" as sent by the server for a received or missed call.
     */
    private String received;
    private String duration;
    private long time;
    private String user_type;
    private String type;
    private String receive_or_send;

    public ModelCalls(String name, String image, String received, String duration, long time, String user_type) {
        this.name = name;
        this.image = image;
        this.received = received;
        this.duration = duration;
        this.time = time;
        this.user_type = user_type;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String isReceived() {
        return received;
    }

    public String getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceive_or_send() {
        return receive_or_send;
    }

    public void setReceive_or_send(String receive_or_send) {
        this.receive_or_send = receive_or_send;
    }
}
