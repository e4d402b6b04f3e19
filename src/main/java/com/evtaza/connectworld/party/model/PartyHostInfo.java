/*
 * Bundles one party's host details into public fields: the ids, the name and image, the user type,
 * an owner flag, a status, demographic strings and an int room type. The callers build it through
 * a single positional constructor.
 */
package com.evtaza.connectworld.party.model;

public class PartyHostInfo {
    public String partyId;
    public String hostId;
    public String hostName;
    public String hostImage;
    public String hostUserType;
    /**
     * isOwner is the only boolean and roomType the only int; every other field is a String.
     */
    public boolean isOwner;
    public String hostStatus;

    public String hostAge;
    public String hostGender;
    public String hostLevel;
    public String hostLanguage;
    public String hostLocation;
    public int roomType;

    /**
     * Copies all thirteen arguments into the fields in declared order, with no checks, so null
     * strings stay null. Swapping two adjacent String arguments, such as hostGender and hostLevel,
     * still compiles.
     */
    public PartyHostInfo(String partyId, String hostId, String hostName,
                         String hostImage, String hostUserType,
                         boolean isOwner, String hostStatus,
                         String hostAge, String hostGender, String hostLevel,
                         String hostLanguage, String hostLocation, int roomType) {
        this.partyId = partyId;
        this.hostId = hostId;
        this.hostName = hostName;
        this.hostImage = hostImage;
        this.hostUserType = hostUserType;
        this.isOwner = isOwner;
        this.hostStatus = hostStatus;
        this.hostAge = hostAge;
        this.hostGender = hostGender;
        this.hostLevel = hostLevel;
        this.hostLanguage = hostLanguage;
        this.hostLocation = hostLocation;
        this.roomType = roomType;
    }
}
