/*
 * Carries a status flag and a list of gifts, each with an id, count, name and icon held as
 * strings, across components by Parcel. The outer object writes the status byte first and the gift
 * list second, and its Parcel constructor reads them back in that same order. Each Gift writes and
 * reads its four strings in the same order id, count, name, icon. Objects built in code use the
 * list-only constructor or the Gift four-string constructor and fill the rest through setters.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftCount implements Parcelable {

    private boolean status;
    private List<Gift> gift_details;


    /**
     * Reads the status byte before the list, matching writeToParcel; reversing either side would
     * take list bytes as the flag. createTypedArrayList rebuilds each entry through Gift.CREATOR.
     */
    public GiftCount(Parcel in) {
        status = in.readByte() != 0;
        gift_details = in.createTypedArrayList(Gift.CREATOR);
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel rebuilds one object and
     * newArray allocates a typed array.
     */
    public static final Creator<GiftCount> CREATOR = new Creator<GiftCount>() {
        @Override
        public GiftCount createFromParcel(Parcel in) {
            return new GiftCount(in);
        }

        @Override
        public GiftCount[] newArray(int size) {
            return new GiftCount[size];
        }
    };

    /**
     * Sets only the list, so status keeps its default false until setStatus is called.
     */
    public GiftCount(List<Gift> gift_details) {
        this.gift_details = gift_details;
    }

    public List<Gift> getGift_details() {
        return gift_details;
    }

    public void setGift_details(List<Gift> gift_details) {
        this.gift_details = gift_details;
    }


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as byte 1 or 0 before the list; the constructor reads any nonzero byte
        // as true.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeTypedList(gift_details);
    }

    /**
     * One gift type with its count; gift_count is a string, so callers parse it before adding or
     * comparing amounts.
     */
    public static class Gift implements Parcelable {

        /**
         * Reads the four strings in the order writeToParcel writes them: id, count, name, icon.
         */
        public Gift(Parcel in) {
            gift_id = in.readString();
            gift_count = in.readString();
            gift_name = in.readString();
            gift_icon = in.readString();
        }

        public static final Creator<Gift> CREATOR = new Creator<Gift>() {
            @Override
            public Gift createFromParcel(Parcel in) {
                return new Gift(in);
            }

            @Override
            public Gift[] newArray(int size) {
                return new Gift[size];
            }
        };

        private String gift_id;
        private String gift_count;
        private String gift_name;
        private String gift_icon;

        /**
         * Parameters come in the same order as the Parcel fields; because all four are Strings,
         * swapping count and name would still compile.
         */
        public Gift(String gift_id, String gift_count, String gift_name, String gift_icon) {
            this.gift_id = gift_id;
            this.gift_count = gift_count;
            this.gift_name = gift_name;
            this.gift_icon = gift_icon;
        }

        public String getGift_count() {
            return gift_count;
        }

        public void setGift_count(String gift_count) {
            this.gift_count = gift_count;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the same order as the reads in the Parcel constructor, since Parcel
            // values carry no names.
            dest.writeString(gift_id);
            dest.writeString(gift_count);
            dest.writeString(gift_name);
            dest.writeString(gift_icon);
        }
    }
}
