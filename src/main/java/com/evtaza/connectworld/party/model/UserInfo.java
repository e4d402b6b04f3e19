/*
 * Minimal user record holding an id, a name and an image as public strings.
 */
package com.evtaza.connectworld.party.model;

public class UserInfo {
    public String user_id;
    public String user_name;
    public String user_image;
}
