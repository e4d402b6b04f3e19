/*
 * Holds a discover response as a Parcelable: two boolean flags plus a list of per-user records,
 * each record a flat set of strings, so the whole result can be written to and read back from an
 * Android Parcel. writeToParcel writes offline, then the user list through each LiveData's own
 * writeToParcel, then status, and the Parcel constructor reads the same fields back in that same
 * order. Apart from that pairing, both classes are plain beans whose getters and setters hand the
 * fields in and out directly, with no copying or checks.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class V1DiscoverModel implements Parcelable {
    private boolean offline;
    /**
     * May be null: writeTypedList then writes a negative count, and createTypedArrayList returns
     * null on the way back, so a null list comes back as null rather than as an empty list.
     */
    private List<LiveData> user_detail;
    private boolean status;

    /**
     * Rebuilds the object from a Parcel positioned at data written by writeToParcel; the reads
     * must keep the write order (offline, list, status), or each later field would be read from
     * the wrong bytes.
     */
    public V1DiscoverModel(Parcel in) {
        // Any nonzero byte counts as true, so the 1 or 0 written by writeToParcel comes back
        // unchanged.
        offline = in.readByte() != 0;
        // Each element is built through LiveData.CREATOR, which reads that element's 26 strings in
        // LiveData's own order.
        user_detail = in.createTypedArrayList(LiveData.CREATOR);
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or moving a field here needs the same change at the matching point in
        // the Parcel constructor.
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeTypedList(user_detail);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that no file descriptors are among the written contents.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unmarshalling the class, so
     * renaming it breaks reading from a Parcel.
     */
    public static final Creator<V1DiscoverModel> CREATOR = new Creator<V1DiscoverModel>() {
        @Override
        public V1DiscoverModel createFromParcel(Parcel in) {
            return new V1DiscoverModel(in);
        }

        @Override
        public V1DiscoverModel[] newArray(int size) {
            // Used for typed arrays; every slot starts as null.
            return new V1DiscoverModel[size];
        }
    };

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object and in what
     * writeToParcel writes next.
     */
    public List<LiveData> getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(List<LiveData> user_detail) {
        this.user_detail = user_detail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Per-user record of the discover list; every field is a String, including numeric-looking
     * ones such as age, followers and call_rate, so any numeric use needs parsing by the reader.
     */
    public static class LiveData implements Parcelable {
        private String user_id;
        private String profie_image;
        private String status;
        private String user_name;
        private String language;
        private String user_bio;
        private String gender;
        private String level;
        private String device_token;
        private String verification;
        private String category;
        private String call_rate;
        private String card;
        private String bean;
        private String diamond;
        private String followers;
        private String following;
        private String user_type;
        private String zego_url;
        private String age;
        private String location;
        private String status_details;
        private String last_call;
        private String energy;
        /**
         * The empty-string default lasts only until construction: the sole constructor overwrites
         * it with whatever the Parcel holds, which can be null.
         */
        private String fbStatus = "";
        private String channel;

        /**
         * Reads all 26 strings in the same order writeToParcel writes them; readString gives back
         * null wherever a null was written.
         */
        public LiveData(Parcel in) {
            user_id = in.readString();
            profie_image = in.readString();
            status = in.readString();
            user_name = in.readString();
            language = in.readString();
            user_bio = in.readString();
            gender = in.readString();
            level = in.readString();
            device_token = in.readString();
            verification = in.readString();
            category = in.readString();
            call_rate = in.readString();
            card = in.readString();
            bean = in.readString();
            diamond = in.readString();
            followers = in.readString();
            following = in.readString();
            user_type = in.readString();
            zego_url = in.readString();
            age = in.readString();
            location = in.readString();
            status_details = in.readString();
            last_call = in.readString();
            energy = in.readString();
            fbStatus = in.readString();
            channel = in.readString();
        }

        /**
         * This order is the wire format: each writeString must line up with the read at the same
         * position in the Parcel constructor, so swapping status and user_name here alone would
         * put each value into the other field on reading.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(profie_image);
            dest.writeString(status);
            dest.writeString(user_name);
            dest.writeString(language);
            dest.writeString(user_bio);
            dest.writeString(gender);
            dest.writeString(level);
            dest.writeString(device_token);
            dest.writeString(verification);
            dest.writeString(category);
            dest.writeString(call_rate);
            dest.writeString(card);
            dest.writeString(bean);
            dest.writeString(diamond);
            dest.writeString(followers);
            dest.writeString(following);
            dest.writeString(user_type);
            dest.writeString(zego_url);
            dest.writeString(age);
            dest.writeString(location);
            dest.writeString(status_details);
            dest.writeString(last_call);
            dest.writeString(energy);
            dest.writeString(fbStatus);
            dest.writeString(channel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each list element.
         */
        public static final Creator<LiveData> CREATOR = new Creator<LiveData>() {
            @Override
            public LiveData createFromParcel(Parcel in) {
                return new LiveData(in);
            }

            @Override
            public LiveData[] newArray(int size) {
                return new LiveData[size];
            }
        };

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getProfie_image() {
            return profie_image;
        }

        public void setProfie_image(String profie_image) {
            this.profie_image = profie_image;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public void setUser_bio(String user_bio) {
            this.user_bio = user_bio;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public String getVerification() {
            return verification;
        }

        public void setVerification(String verification) {
            this.verification = verification;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCall_rate() {
            return call_rate;
        }

        public void setCall_rate(String call_rate) {
            this.call_rate = call_rate;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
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

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getZego_url() {
            return zego_url;
        }

        public void setZego_url(String zego_url) {
            this.zego_url = zego_url;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStatus_details() {
            return status_details;
        }

        public void setStatus_details(String status_details) {
            this.status_details = status_details;
        }

        public String getLast_call() {
            return last_call;
        }

        public void setLast_call(String last_call) {
            this.last_call = last_call;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getFbStatus() {
            return fbStatus;
        }

        public void setFbStatus(String fbStatus) {
            this.fbStatus = fbStatus;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
