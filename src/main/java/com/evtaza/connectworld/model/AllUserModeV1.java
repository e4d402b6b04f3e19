/*
 * Holds a list of user records with a boolean flag, and lets the whole set travel between Android
 * components as a Parcel. The outer class writes the flag as one byte and then the list. It hands
 * each element to UsersBean, whose writeToParcel and Parcel constructor move 21 strings and a
 * nested MenuModel list in one fixed order. The CREATOR fields rebuild objects by calling those
 * Parcel constructors. The outer object can only be built from a Parcel, while UsersBean also has
 * several constructors that fill subsets of its fields.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AllUserModeV1  implements Parcelable{

    /**
     * Written to the parcel as a single byte: 1 for true, 0 for false.
     */
    private boolean status;
    /**
     * May be null: writeTypedList records a null list as a marker, and createTypedArrayList turns
     * that marker back into null. So a null list comes back null rather than empty after a round
     * trip.
     */
    private List<UsersBean> users;

    /**
     * Reads values in exactly the order writeToParcel wrote them, and any nonzero byte counts as
     * true. Reordering either side shifts every later read onto the wrong data.
     */
    public AllUserModeV1(Parcel in) {
        status = in.readByte() != 0;
        users = in.createTypedArrayList(UsersBean.CREATOR);
    }

    /**
     * Android finds this public static field by name when it unparcels instances, so the field
     * must keep the name CREATOR.
     */
    public static final Creator<AllUserModeV1> CREATOR = new Creator<AllUserModeV1>() {
        @Override
        public AllUserModeV1 createFromParcel(Parcel in) {
            return new AllUserModeV1(in);
        }

        @Override
        public AllUserModeV1[] newArray(int size) {
            return new AllUserModeV1[size];
        }
    };

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: true is written as 1, and the Parcel constructor reads that back as true
        // because 1 != 0.
        dest.writeByte((byte) (status ? 1 : 0));
        // Writes the list size, then flattens each element through UsersBean.writeToParcel.
        dest.writeTypedList(users);
    }

    /**
     * One user record. Every field is a String, so values that look numeric, such as age or
     * call_rate, are stored and parcelled as text without any parsing or checking.
     */
    public static class UsersBean implements Parcelable {

        private String user_id;
        private String name;
        private String email;
        private String age;
        private String gender;
        private String user_bio;
        private String profile_image;
        private String level;
        private String channel;
        private String device_token;
        /**
         * Defaults to "1" because field initializers run before any constructor body. Constructors
         * without a call_rate argument, such as the four-argument one, keep "1". The Parcel
         * constructor overwrites it with whatever was written, including null.
         */
        private String call_rate="1";
        private String language;
        private String location;
        private String zego_Url;
        private String user_type;
        /**
         * Set only through setCall_service or the Parcel constructor; no other constructor assigns
         * it.
         */
        private String call_service;
        private String tab;
        private String energy;
        /**
         * Separate from the outer class's boolean status: this one is text. Like call_service, it
         * is assigned only by its setter or the Parcel constructor.
         */
        private String status;
        private String rank;
        private String tips_rank;


        /**
         * Elements must be Parcelable, because the list is written with writeTypedList and read
         * back through MenuModel.CREATOR.
         */
        private List<MenuModel> menuModelArrayList;


        /**
         * Fills only the id, name, image and device token; every other field stays null except
         * call_rate, which keeps its default "1".
         */
        public UsersBean(String user_id, String name, String profile_image, String device_token) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;

        }

        /**
         * Replaces the default call rate with the argument, so passing null leaves call_rate null
         * rather than "1".
         */
        public UsersBean(String user_id, String name, String profile_image, String device_token, String call_rate) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.call_rate = call_rate;

        }

        public UsersBean(String user_id, String name, String profile_image, String device_token, String call_rate, String user_type) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.user_type = user_type;
        }

        /**
         * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
         * order. Here device_token is sixth, after age and level, while in the shorter overloads
         * it is fourth.
         */
        public UsersBean(String user_id, String name, String profile_image, String age, String level, String device_token, String call_rate, String language, String location, String user_type) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.age = age;
            this.level = level;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.language = language;
            this.location = location;
            this.user_type = user_type;
        }

        public UsersBean(String user_id, String name, String profile_image, String age, String level, String device_token, String call_rate, String language, String location, String user_type, String energy) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.age = age;
            this.level = level;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.language = language;
            this.location = location;
            this.user_type = user_type;
            this.energy = energy;
        }

        /**
         * Takes the eleven-argument overload's parameters, then rank, channel and tips_rank in
         * that order after energy; email, gender, user_bio and zego_Url stay null.
         */
        public UsersBean(String user_id, String name, String profile_image, String age, String level, String device_token, String call_rate, String language, String location, String user_type, String energy,String rank,String channel,String tips_rank) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.age = age;
            this.level = level;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.language = language;
            this.location = location;
            this.user_type = user_type;
            this.energy = energy;
            this.rank = rank;
            this.channel = channel;
            this.tips_rank = tips_rank;
        }

        /**
         * Parameters follow field declaration order, unlike the overloads above. It sets email,
         * gender, user_bio and zego_Url, but leaves energy, rank and tips_rank null.
         */
        public UsersBean(String user_id, String name, String email, String age, String gender, String user_bio, String profile_image, String level, String channel, String device_token, String call_rate, String language, String location, String zego_Url, String user_type) {
            this.user_id = user_id;
            this.name = name;
            this.email = email;
            this.age = age;
            this.gender = gender;
            this.user_bio = user_bio;
            this.profile_image = profile_image;
            this.level = level;
            this.channel = channel;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.language = language;
            this.location = location;
            this.zego_Url = zego_Url;
            this.user_type = user_type;
        }

        /**
         * Same as the previous overload, with tab as a sixteenth, final argument.
         */
        public UsersBean(String user_id, String name, String email, String age, String gender, String user_bio, String profile_image, String level, String channel, String device_token, String call_rate, String language, String location, String zego_Url, String user_type,String tab) {
            this.user_id = user_id;
            this.name = name;
            this.email = email;
            this.age = age;
            this.gender = gender;
            this.user_bio = user_bio;
            this.profile_image = profile_image;
            this.level = level;
            this.channel = channel;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.language = language;
            this.location = location;
            this.zego_Url = zego_Url;
            this.user_type = user_type;
            this.tab=tab;

        }

        /**
         * Keeps the caller's list reference instead of copying it, so later changes to that list
         * show up in this bean and in what writeToParcel writes.
         */
        public UsersBean(String user_id, String name, String profile_image, String age, String level, String device_token, String call_rate, String language, String location, String user_type, String energy,String rank,String channel,String tips_rank, ArrayList<MenuModel> menuModelArrayList) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.age = age;
            this.level = level;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.language = language;
            this.location = location;
            this.user_type = user_type;
            this.energy = energy;
            this.rank = rank;
            this.channel = channel;
            this.tips_rank = tips_rank;
            this.menuModelArrayList = menuModelArrayList;
        }

        /**
         * Mirrors writeToParcel: 21 strings in field declaration order, then the MenuModel list. A
         * new field must be added at the same position on both sides, or every later read picks up
         * the wrong value.
         */
        public UsersBean(Parcel in) {
            user_id = in.readString();
            name = in.readString();
            email = in.readString();
            age = in.readString();
            gender = in.readString();
            user_bio = in.readString();
            profile_image = in.readString();
            level = in.readString();
            channel = in.readString();
            device_token = in.readString();
            call_rate = in.readString();
            language = in.readString();
            location = in.readString();
            zego_Url = in.readString();
            user_type = in.readString();
            call_service = in.readString();
            tab = in.readString();
            energy = in.readString();
            status = in.readString();
            rank = in.readString();
            tips_rank = in.readString();
            menuModelArrayList = in.createTypedArrayList(MenuModel.CREATOR);
        }

        /**
         * The outer class calls this through createTypedArrayList to rebuild each list element.
         */
        public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel in) {
                return new UsersBean(in);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }


        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public void setUser_bio(String user_bio) {
            this.user_bio = user_bio;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }


        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public String getCall_rate() {
            return call_rate;
        }

        public void setCall_rate(String call_rate) {
            this.call_rate = call_rate;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getZego_Url() {
            return zego_Url;
        }

        public void setZego_Url(String zego_Url) {
            this.zego_Url = zego_Url;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getCall_service() {
            return call_service;
        }

        public void setCall_service(String call_service) {
            this.call_service = call_service;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getTips_rank() {
            return tips_rank;
        }

        public void setTips_rank(String tips_rank) {
            this.tips_rank = tips_rank;
        }

        /**
         * Returns the stored list itself, so callers that modify it change this bean's contents.
         */
        public List<MenuModel> getMenuModelArrayList() {
            return menuModelArrayList;
        }

        public void setMenuModelArrayList(List<MenuModel> menuModelArrayList) {
            this.menuModelArrayList = menuModelArrayList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Reads are positional and no field names are recorded, so this order must match the
            // Parcel constructor exactly.
            dest.writeString(user_id);
            dest.writeString(name);
            dest.writeString(email);
            dest.writeString(age);
            dest.writeString(gender);
            dest.writeString(user_bio);
            dest.writeString(profile_image);
            dest.writeString(level);
            dest.writeString(channel);
            dest.writeString(device_token);
            dest.writeString(call_rate);
            dest.writeString(language);
            dest.writeString(location);
            dest.writeString(zego_Url);
            dest.writeString(user_type);
            dest.writeString(call_service);
            dest.writeString(tab);
            dest.writeString(energy);
            dest.writeString(status);
            dest.writeString(rank);
            dest.writeString(tips_rank);
            // Written last; a null list is stored as a marker and read back as null.
            dest.writeTypedList(menuModelArrayList);
        }
    }
}
