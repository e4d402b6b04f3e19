/*
 * Carries a room's numeric id and type string between Android components by writing both to a
 * Parcel and rebuilding them through CREATOR.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PartyDetails implements Parcelable {

    private int room_id;
    private String room_type;


    /**
     * Reads the fields in the exact order writeToParcel writes them, int then string; reordering
     * either side would misread the parcel.
     */
    public PartyDetails(Parcel in) {
        room_id = in.readInt();
        room_type = in.readString();
    }

    public static final Creator<PartyDetails> CREATOR = new Creator<PartyDetails>() {
        @Override
        public PartyDetails createFromParcel(Parcel in) {
            return new PartyDetails(in);
        }

        @Override
        public PartyDetails[] newArray(int size) {
            return new PartyDetails[size];
        }
    };

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(room_id);
        dest.writeString(room_type);
    }
}
