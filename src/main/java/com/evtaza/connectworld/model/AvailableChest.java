/*
 * Holds a yes/no status, an optional nested Chest of account counters and a message string, and
 * lets the status and the Chest cross Android component boundaries as a Parcel. Writing goes
 * through writeToParcel, which emits one byte for status and then the Chest. Reading goes through
 * CREATOR, which calls the Parcel constructor to consume them in that same order. The nested Chest
 * repeats the pattern with eight strings written and read in a fixed sequence, so a field added to
 * either writer must be added at the same position in the matching reader.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AvailableChest implements Parcelable {

    private boolean status;
    private Chest available_chest;
    private String message;

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<AvailableChest> CREATOR = new Creator<AvailableChest>() {
        @Override
        public AvailableChest createFromParcel(Parcel in) {
            return new AvailableChest(in);
        }

        @Override
        public AvailableChest[] newArray(int size) {
            return new AvailableChest[size];
        }
    };
    /**
     * Reads must mirror writeToParcel exactly: first a byte, where any nonzero value becomes true,
     * then the Chest, loaded with Chest's class loader so its CREATOR can be found.
     */
    public AvailableChest(Parcel in) {
        status = in.readByte() != 0;
        available_chest = in.readParcelable(Chest.class.getClassLoader());
    }
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Chest getAvailable_chest() {
        return available_chest;
    }

    public void setAvailable_chest(Chest available_chest) {
        this.available_chest = available_chest;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is packed as 1 or 0 in a single byte, so true is written as 1 and reads back
        // as true.
        dest.writeByte((byte) (status ? 1 : 0));
        // If available_chest is null, the Parcel records a null marker and the reading side gets
        // null back.
        dest.writeParcelable(available_chest, flags);
    }

    /**
     * Counters such as cards, bean, diamond and level are kept as strings rather than numbers, so
     * callers must parse them before doing arithmetic.
     */
    public static class Chest implements Parcelable {
        public static final Creator<Chest> CREATOR = new Creator<Chest>() {
            @Override
            public Chest createFromParcel(Parcel in) {
                return new Chest(in);
            }

            @Override
            public Chest[] newArray(int size) {
                return new Chest[size];
            }
        };
        private String cards;
        private String bean;
        private String diamond;
        private String level;
        private String followers;
        private String following;
        private String energy;
        private String blocked;
        private String isliveenable;


        /**
         * Eight strings are consumed in the order cards, bean, diamond, level, followers,
         * following, energy, blocked, which matches writeToParcel below.
         */
        public Chest(Parcel in) {
            cards = in.readString();
            bean = in.readString();
            diamond = in.readString();
            level = in.readString();
            followers = in.readString();
            following = in.readString();
            energy = in.readString();
            blocked = in.readString();
        }

        public String getCards() {
            return cards;
        }

        public void setCards(String cards) {
            this.cards = cards;
        }

        public String getBean() {
            return bean;
        }

        public void setBean(String bean) {
            this.bean = bean;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getFollowers() {
            return followers;
        }

        public void setFollowers(String followers) {
            this.followers = followers;
        }

        public String getFollowing() {
            return following;
        }

        public void setFollowing(String following) {
            this.following = following;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getBlocked() {
            return blocked;
        }

        public void setBlocked(String blocked) {
            this.blocked = blocked;
        }

        /**
         * Returns the same String as getBlocked, so callers get text, not a boolean.
         */
        public String isBlocked() {
            return blocked;
        }

        public String getIsliveenable() {
            return isliveenable;
        }

        public void setIsliveenable(String isliveenable) {
            this.isliveenable = isliveenable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format: reordering or inserting a write without the same
            // change in the Parcel constructor shifts every later field.
            dest.writeString(cards);
            dest.writeString(bean);
            dest.writeString(diamond);
            dest.writeString(level);
            dest.writeString(followers);
            dest.writeString(following);
            dest.writeString(energy);
            dest.writeString(blocked);
        }
    }
}
