/*
 * User profile with identity and demographic strings, a long timestamp, an int wallet and a
 * premium flag.
 */
package com.evtaza.connectworld.party.model;

public class UserProfile {
    public String user_id;
    public String user_name;
    public String user_image;
    public String level;
    public String age;
    public String gender;
    public String location;
    public String user_type;
    public long currentTimeStamp;
    public int wallet;
    public boolean isPremium;
}
