package com.evtaza.connectworld.roomdb.entitymodel;

/**
 * An online call offered to this host (table online_call_list): the call's log key, its caller
 * and its attend status ("Pending" while it rings, then "Accepted" or "Declined").
 */
public class OnlineCallEntity {
    public int id;
    public String call_id;
    public String caller_id;
    public String caller_name;
    public String status;

    public OnlineCallEntity() {
    }

    public OnlineCallEntity(String call_id, String caller_id, String caller_name, String status) {
        this.call_id = call_id;
        this.caller_id = caller_id;
        this.caller_name = caller_name;
        this.status = status;
    }
}
