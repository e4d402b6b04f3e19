package com.evtaza.connectworld.luckynumber.entity;

/** Reply of betapi/betapi.php: whether the bet was taken, the balance after it and a message. */
public class BettingSuccessModel {
    public boolean status;
    public String new_points;
    public String message;
}
