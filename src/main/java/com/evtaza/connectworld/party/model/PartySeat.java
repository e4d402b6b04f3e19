/*
 * Ties a seat number to an int party id and a String owner id, all set by the constructor.
 */
package com.evtaza.connectworld.party.model;

public class PartySeat {

    public int  partyID ;
    public String  ownerID ;
    public long  seatNo ;

    public PartySeat(int partyID, String ownerID, long seatNo) {
        this.partyID = partyID;
        this.ownerID = ownerID;
        this.seatNo = seatNo;
    }
}
