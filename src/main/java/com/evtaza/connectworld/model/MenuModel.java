/*
 * Gson fills the public fields from the keys in the SerializedName annotations. The no-argument
 * constructor serves clients that create the object by reflection, and the six-argument one builds
 * it in code. The Parcel constructor and writeToParcel read and write the same six strings in the
 * same order, and CREATOR relies on that order to rebuild an instance.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One paid menu item a host offers (title, description, price in diamonds, duration in seconds,
 * review status). Parcelable so it can travel inside AllUserModeV1.UsersBean.
 */
public class MenuModel implements Parcelable {
    @SerializedName("menu_id")
    public String menu_id;

    @SerializedName("menu_title")
    public String menu_title;

    @SerializedName("menu_description")
    public String menu_description;

    /**
     * diamond and duration stay strings and must be parsed before any arithmetic.
     */
    @SerializedName("diamond")
    public String diamond;

    @SerializedName("duration")
    public String duration;

    @SerializedName("status")
    public String status;

    /** For the database client, which reads a host's menu requests into this class. */
    public MenuModel() {
    }

    public MenuModel(String menu_id, String menu_title, String menu_description, String diamond, String duration, String status) {
        this.menu_id = menu_id;
        this.menu_title = menu_title;
        this.menu_description = menu_description;
        this.diamond = diamond;
        this.duration = duration;
        this.status = status;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same place in
     * both, or every later value lands in the wrong field.
     */
    protected MenuModel(Parcel in) {
        menu_id = in.readString();
        menu_title = in.readString();
        menu_description = in.readString();
        diamond = in.readString();
        duration = in.readString();
        status = in.readString();
    }

    public static final Creator<MenuModel> CREATOR = new Creator<MenuModel>() {
        @Override
        public MenuModel createFromParcel(Parcel in) {
            return new MenuModel(in);
        }

        @Override
        public MenuModel[] newArray(int size) {
            // Returns an array of nulls, as Parcelable expects; the entries are filled afterwards.
            return new MenuModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menu_id);
        dest.writeString(menu_title);
        dest.writeString(menu_description);
        dest.writeString(diamond);
        dest.writeString(duration);
        dest.writeString(status);
    }

    /**
     * The fields are public, so callers may read them directly or through these getters.
     */
    public String getMenu_id() {
        return menu_id;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public String getMenu_description() {
        return menu_description;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }
}
