/*
 * A plain bean with a public no-argument constructor and one getter and setter per field, so a
 * client that builds objects by reflection can create an empty instance and fill it. All eleven
 * values are strings, so invite, status and result are compared as text.
 */
package com.evtaza.connectworld.model;

/**
 * A host's PK request node in the realtime database, as written by
 * ZegoBaseActivity.insertRealtimePkReqFirebase: the two hosts, whether host 1 sent an invite, and
 * the PK status or result.
 */
public class RealtimePKReqModel {
    /**
     * The host1 fields describe one side and the host2 fields the other. Each host's id, user
     * type, name and picture are set separately, so any of them may be null when a node lacks that
     * child.
     */
    private String host1;
    private String host1_usertype;
    private String host1_username;
    private String host1_userpic;
    private String host2;
    private String host2_usertype;
    private String host2_username;
    private String host2_userpic;
    /**
     * invite, status and result carry no checks here; whatever text the node holds is returned as
     * is.
     */
    private String invite;
    private String status;
    private String result;

    /**
     * A reflecting client needs this constructor to create the object before setting its fields;
     * removing it makes reading a node fail.
     */
    public RealtimePKReqModel() {
    }

    public String getHost1() {
        return host1;
    }

    public void setHost1(String host1) {
        this.host1 = host1;
    }

    public String getHost1_usertype() {
        return host1_usertype;
    }

    public void setHost1_usertype(String host1_usertype) {
        this.host1_usertype = host1_usertype;
    }

    public String getHost1_username() {
        return host1_username;
    }

    public void setHost1_username(String host1_username) {
        this.host1_username = host1_username;
    }

    public String getHost1_userpic() {
        return host1_userpic;
    }

    public void setHost1_userpic(String host1_userpic) {
        this.host1_userpic = host1_userpic;
    }

    public String getHost2() {
        return host2;
    }

    public void setHost2(String host2) {
        this.host2 = host2;
    }

    public String getHost2_usertype() {
        return host2_usertype;
    }

    public void setHost2_usertype(String host2_usertype) {
        this.host2_usertype = host2_usertype;
    }

    public String getHost2_username() {
        return host2_username;
    }

    public void setHost2_username(String host2_username) {
        this.host2_username = host2_username;
    }

    public String getHost2_userpic() {
        return host2_userpic;
    }

    public void setHost2_userpic(String host2_userpic) {
        this.host2_userpic = host2_userpic;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
