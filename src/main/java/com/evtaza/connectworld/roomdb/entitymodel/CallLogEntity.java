/*
 * Holds one call record as Gson maps it from JSON, with each annotated public field bound to the
 * snake_case key named in its annotation. Most values stay as strings; only the duration count and
 * the local id are ints.
 */
package com.evtaza.connectworld.roomdb.entitymodel;

import com.google.gson.annotations.SerializedName;

/**
 * A single call log entry.
 */
public class CallLogEntity {

    // Local identifier; not set by the constructor.
    public int localId;

    @SerializedName("call_log_id")
    public String callLogId;

    @SerializedName("duration")
    public String duration;

    /**
     * Numeric companion to the string duration; a non-numeric JSON value under this key makes Gson
     * parsing fail.
     */
    @SerializedName("call_duration_count")
    public int callDurationCount;

    @SerializedName("coin_spent")
    public String coinSpent;

    @SerializedName("from_user_type")
    public String fromUserType;

    @SerializedName("to_user_type")
    public String toUserType;

    @SerializedName("call_time")
    public String callTime;

    @SerializedName("call_end_user")
    public String callEndUser;

    @SerializedName("call_service")
    public String callService;

    @SerializedName("call_rate")
    public String callRate;

    /**
     * Copies each argument into its field unchanged, with no null or format checks, so localId
     * keeps the int default of 0.
     */
    public CallLogEntity(String callLogId, String duration, int callDurationCount, String coinSpent,
                         String fromUserType, String toUserType, String callTime,
                         String callEndUser, String callService, String callRate) {
        this.callLogId = callLogId;
        this.duration = duration;
        this.callDurationCount = callDurationCount;
        this.coinSpent = coinSpent;
        this.fromUserType = fromUserType;
        this.toUserType = toUserType;
        this.callTime = callTime;
        this.callEndUser = callEndUser;
        this.callService = callService;
        this.callRate = callRate;
    }
}
