/*
 * Gson builds the reply from JSON using the keys in the SerializedName annotations, and decodes
 * user_detail into the nested UserDetailBean. The outer reply has getters and setters, while the
 * account has only getters, so its values come only from decoding. A missing key leaves a boolean
 * false and an object or string null.
 */
package com.evtaza.connectworld.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login, register and edit-profile endpoints. user_detail carries the account; its
 * JSON keys are the preference keys the app reads the account from (user_id, name,
 * profile_picture, diamond, cards, ...).
 */
public class LoginModel {
    /**
     * A reply without a status key reads as failed, since the field stays false.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * new_user and same_device are flags of the reply itself, both false when absent.
     */
    @SerializedName("new_user")
    private boolean new_user;

    @SerializedName("same_device")
    private boolean same_device;

    /**
     * user_type appears here and again inside user_detail; the two are decoded separately and need
     * not match.
     */
    @SerializedName("user_type")
    private String user_type;

    /**
     * Null when the reply has no user_detail, so callers must check getUser_detail before reading
     * the account.
     */
    @SerializedName("user_detail")
    private UserDetailBean user_detail;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isNew_user() {
        return new_user;
    }

    public boolean isSame_device() {
        return same_device;
    }

    public String getUser_type() {
        return user_type;
    }

    public UserDetailBean getUser_detail() {
        return user_detail;
    }

    /**
     * The setters let code build or change a reply without decoding JSON.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNew_user(boolean new_user) {
        this.new_user = new_user;
    }

    public void setSame_device(boolean same_device) {
        this.same_device = same_device;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUser_detail(UserDetailBean user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * The signed-in account.
     */
    public static class UserDetailBean {
        /**
         * Every account value, counts and balances included, is kept as the string the server
         * sent; callers parse numbers themselves, and a non-numeric value fails there, not during
         * decoding.
         */
        @SerializedName("user_id")
        private String user_id;
        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;
        @SerializedName("mobile_number")
        private String mobile_number;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("gender")
        private String gender;
        @SerializedName("age")
        private String age;
        @SerializedName("user_bio")
        private String user_bio;
        @SerializedName("profile_picture")
        private String profile_picture;
        @SerializedName("device_token")
        private String device_token;
        @SerializedName("language")
        private String language;
        @SerializedName("location")
        private String location;
        @SerializedName("category")
        private String category;
        @SerializedName("level")
        private String level;
        @SerializedName("call_rate")
        private String call_rate;
        @SerializedName("user_type")
        private String user_type;
        /**
         * diamond, cards, beans and energy are balances held as text, so they need parsing before
         * any comparison: as strings, "9" sorts after "10".
         */
        @SerializedName("diamond")
        private String diamond;
        @SerializedName("cards")
        private String cards;
        @SerializedName("beans")
        private String beans;
        @SerializedName("energy")
        private String energy;
        /**
         * followers and following are counts held as text, with the same need to parse.
         */
        @SerializedName("followers")
        private String followers;
        @SerializedName("following")
        private String following;
        @SerializedName("referrer_code")
        private String referrer_code;
        @SerializedName("zego_app_id")
        private String zego_app_id;
        @SerializedName("zego_app_sexrete_key")
        private String zego_app_sexrete_key;

        /**
         * Each getter returns the decoded value as it is, null when its key was missing.
         */
        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public String getProfile_picture() {
            return profile_picture;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getLanguage() {
            return language;
        }

        public String getLocation() {
            return location;
        }

        public String getCategory() {
            return category;
        }

        public String getLevel() {
            return level;
        }

        public String getCall_rate() {
            return call_rate;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getCards() {
            return cards;
        }

        public String getBeans() {
            return beans;
        }

        public String getEnergy() {
            return energy;
        }

        public String getFollowers() {
            return followers;
        }

        public String getFollowing() {
            return following;
        }

        public String getReferrer_code() {
            return referrer_code;
        }

        public String getZego_app_id() {
            return zego_app_id;
        }

        public String getZego_app_sexrete_key() {
            return zego_app_sexrete_key;
        }
    }
}
