/*
 * Wraps one user record and a boolean status; the nested UserDetailBean carries profile, device,
 * call and live-stream fields as strings. The bean's only constructor takes six identity and
 * calling values. Every other field starts as null and is filled through its setter, while the
 * wrapper's status defaults to false. getUser_detail and setUser_detail pass the same bean
 * reference in and out, so a change made through one holder is seen by all of them.
 */
package com.evtaza.connectworld.model;

public class UsersDetailsModel {

    private boolean status;
    /**
     * Null until setUser_detail is called.
     */
    private UserDetailBean user_detail;

    public UserDetailBean getUser_detail() {
        return user_detail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUser_detail(UserDetailBean user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * Static nested, so it can be created without a wrapper, as in new
     * UsersDetailsModel.UserDetailBean(id, name, image, token, key, rate). Because a constructor
     * is declared, there is no no-argument constructor.
     */
    public static class UserDetailBean {

        private String communication_status;
        private String gender;
        private String firebase_user_key;
        private String device_token;
        private String verification;
        private String stream_url;
        private String thumnail_image;
        private String age;
        private String level_id;
        private String channel;
        /**
         * audio_url, zego_url, stream_url and stream_key are independent strings. The constructor
         * sets none of them, so they stay null until their setters run.
         */
        private String audio_url;
        private String bot;
        private String user_id;
        private String mobile_number;
        private String online_status;
        private String likes_count;
        private String special_user;
        private String zego_url;
        private String name;
        private String status;
        private String user_bio;
        private String profile_image;
        private String email;
        private String live_status;
        private String preview;
        private String last_call;
        private String rtmp_status;
        private String stream_key;
        private String call_rate;

        /**
         * Parameters come in the order user_id, name, profile_image, device_token,
         * firebase_user_key, call_rate. All are String, so swapping two arguments compiles and
         * quietly stores values in the wrong fields. Every field outside these six, such as
         * status, online_status and likes_count, stays null.
         */
        public UserDetailBean(String user_id, String name,String profile_image,String device_token,
                              String firebase_user_key,String call_rate) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.firebase_user_key = firebase_user_key;
            this.call_rate = call_rate;

        }

        public String getAge() {
            return age;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public String getBot() {
            return bot;
        }

        /**
         * Returns call_rate as text, whether it came from the constructor or a later setCall_rate.
         * Callers doing arithmetic must parse it and handle null or non-numeric values.
         */
        public String getCall_rate() {
            return call_rate;
        }

        public String getChannel() {
            return channel;
        }

        public String getCommunication_status() {
            return communication_status;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getEmail() {
            return email;
        }

        public String getFirebase_user_key() {
            return firebase_user_key;
        }

        public String getGender() {
            return gender;
        }

        public String getLast_call() {
            return last_call;
        }

        public String getLevel_id() {
            return level_id;
        }

        /**
         * In this bean likes_count is read under its own name, through getLikes_count and
         * setLikes_count.
         */
        public String getLikes_count() {
            return likes_count;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getName() {
            return name;
        }

        public String getOnline_status() {
            return online_status;
        }

        public String getPreview() {
            return preview;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getRtmp_status() {
            return rtmp_status;
        }

        public String getSpecial_user() {
            return special_user;
        }

        /**
         * This text status is separate from the wrapper's boolean status.
         */
        public String getStatus() {
            return status;
        }

        public String getStream_key() {
            return stream_key;
        }

        public String getStream_url() {
            return stream_url;
        }

        public String getThumnail_image() {
            return thumnail_image;
        }

        public String getUser_bio() {
            return user_bio;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVerification() {
            return verification;
        }

        public String getZego_url() {
            return zego_url;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setBot(String bot) {
            this.bot = bot;
        }

        public void setCall_rate(String call_rate) {
            this.call_rate = call_rate;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCommunication_status(String communication_status) {
            this.communication_status = communication_status;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirebase_user_key(String firebase_user_key) {
            this.firebase_user_key = firebase_user_key;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLast_call(String last_call) {
            this.last_call = last_call;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setLikes_count(String likes_count) {
            this.likes_count = likes_count;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline_status(String online_status) {
            this.online_status = online_status;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public void setRtmp_status(String rtmp_status) {
            this.rtmp_status = rtmp_status;
        }

        public void setSpecial_user(String special_user) {
            this.special_user = special_user;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStream_key(String stream_key) {
            this.stream_key = stream_key;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }

        public void setThumnail_image(String thumnail_image) {
            this.thumnail_image = thumnail_image;
        }

        public void setUser_bio(String user_bio) {
            this.user_bio = user_bio;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVerification(String verification) {
            this.verification = verification;
        }

        /**
         * Like every setter here, it stores the argument unchanged, so null or empty strings are
         * kept.
         */
        public void setZego_url(String zego_url) {
            this.zego_url = zego_url;
        }
    }
}
