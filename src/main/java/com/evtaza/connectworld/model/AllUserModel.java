/*
 * Holds a list of user records with a boolean flag, and passes the set between Android components
 * as a Parcel. The outer class writes the flag as one byte, then the list, and hands each element
 * to UsersBean. UsersBean moves 24 strings in one fixed order through writeToParcel and its Parcel
 * constructor, and the CREATOR fields turn parcel data back into objects. Each user may also carry
 * a LastMessageBean that exists only in memory: it is filled through setters and is lost when the
 * user is parcelled.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllUserModel implements Parcelable {


    /**
     * Written to the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean status;
    /**
     * A null list survives a round trip as null, because writeTypedList writes a null marker that
     * createTypedArrayList turns back into null.
     */
    private List<UsersBean> users;

    /**
     * Must read in the order writeToParcel writes; a nonzero byte becomes true.
     */
    public AllUserModel(Parcel in) {
        status = in.readByte() != 0;
        users = in.createTypedArrayList(UsersBean.CREATOR);
    }

    /**
     * Android locates this field by the exact name CREATOR when it rebuilds instances from a
     * parcel.
     */
    public static final Creator<AllUserModel> CREATOR = new Creator<AllUserModel>() {
        @Override
        public AllUserModel createFromParcel(Parcel in) {
            return new AllUserModel(in);
        }

        @Override
        public AllUserModel[] newArray(int size) {
            return new AllUserModel[size];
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
        // Zero means nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: false writes 0, which the Parcel constructor reads back as false because 0 != 0
        // fails.
        dest.writeByte((byte) (status ? 1 : 0));
        // Writes the list size, then each element through UsersBean.writeToParcel.
        dest.writeTypedList(users);
    }

    /**
     * One user record whose values, including call_rate, level_id, bot and special_user, are all
     * held as text. None of the constructors check or convert what they are given.
     */
    public static class UsersBean implements Parcelable {

        private String user_id;
        private String name;
        private String mobile_number;
        private String email;
        private String age;
        private String gender;
        private String user_bio;
        private String profile_image;
        private String thumnail_image;
        private String verification;
        private String level_id;
        private String bot;
        private String special_user;
        private String channel ;
        private String status;
        private String communication_status;
        private String device_token;
        private String firebase_user_key;
        private String preview_Url;
        /**
         * Defaults to "1" because the initializer runs before any constructor body. The
         * four-argument constructor never assigns call_rate, so it keeps "1". Other constructors
         * and the Parcel constructor overwrite it, with null if null is passed or was written.
         */
        private String call_rate="1" ;
        private String language ;
        private String location ;

        private String user_type ;
        private String tab ;
        // Not written to the parcel
        private LastMessageBean last_message;


        /**
         * Argument order is user_id, user_type, name, profile_image, whereas in every other
         * overload name comes right after user_id. Because all parameters are Strings, a call
         * written in the other order still compiles and stores values in the wrong fields.
         */
        public UsersBean(String user_id, String user_type,String name, String profile_image) {
            this.user_id = user_id;
            this.user_type = user_type;
            this.name = name;
            this.profile_image = profile_image;
        }
        /**
         * Leaves bot, special_user and firebase_user_key null; the overloads below set them.
         */
        public UsersBean(String user_id, String name, String profile_image,String device_token,  String call_rate) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.call_rate=call_rate;
        }
        /**
         * Here profile_image is third and bot and special_user come before device_token. The
         * nine-argument overload instead puts mobile_number third and moves profile_image to
         * sixth.
         */
        public UsersBean(String user_id, String name, String profile_image,String bot,String special_user,String device_token, String firebase_user_key, String call_rate) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.bot = bot;
            this.special_user = special_user;
            this.device_token = device_token;
            this.firebase_user_key = firebase_user_key;
            this.call_rate=call_rate;
        }
        public UsersBean(String user_id, String name, String mobile_number,String bot, String special_user, String profile_image,String device_token, String firebase_user_key, String call_rate) {
            this.user_id = user_id;
            this.name = name;
            this.mobile_number=mobile_number;
            this.bot = bot;
            this.special_user = special_user;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.firebase_user_key = firebase_user_key;
            this.call_rate=call_rate;
        }

        /**
         * Same as the nine-argument overload, with preview_Url inserted just before call_rate.
         */
        public UsersBean(String user_id, String name, String mobile_number,String bot, String special_user, String profile_image,String device_token, String firebase_user_key,String preview_Url, String call_rate) {
            this.user_id = user_id;
            this.name = name;
            this.mobile_number=mobile_number;
            this.bot = bot;
            this.special_user = special_user;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.firebase_user_key = firebase_user_key;
            this.preview_Url = preview_Url;
            this.call_rate=call_rate;
        }
        /**
         * Sets the same fields as the next overload apart from user_type, but in a different
         * order: age follows profile_image, and preview_Url is the last parameter.
         */
        public UsersBean(String user_id, String name, String profile_image, String age,String language,String level_id ,String location,String device_token, String call_rate, String extra,  String preview_Url) {
            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.age = age;
            this.language = language;
            this.level_id = level_id;
            this.location = location;
            this.device_token = device_token;
            this.call_rate = call_rate;
            this.preview_Url = preview_Url;
        }
        /**
         * Here device_token, preview_Url and call_rate follow profile_image, and user_type is set.
         * Since both this overload and the previous one take only Strings, only the argument count
         * decides which one a call reaches.
         */
        public UsersBean(String user_id, String name, String profile_image, String device_token, String preview_Url, String call_rate, String age, String language, String location, String level_id,String user_type,String extra) {

            this.user_id = user_id;
            this.name = name;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.preview_Url = preview_Url;
            this.call_rate = call_rate;
            this.age = age;
            this.language = language;
            this.location = location;
            this.level_id = level_id;
            this.user_type = user_type;
        }
        /**
         * Sets the ten-argument overload's fields, then age, language, location and level_id in
         * that order. user_type, channel, status and tab stay null.
         */
        public UsersBean(String user_id, String name, String mobile_number,String bot, String special_user, String profile_image,String device_token, String firebase_user_key,String preview_Url, String call_rate, String age, String language, String location, String level_id ) {
            this.user_id = user_id;
            this.name = name;
            this.mobile_number=mobile_number;
            this.bot = bot;
            this.special_user = special_user;
            this.profile_image = profile_image;
            this.device_token = device_token;
            this.firebase_user_key = firebase_user_key;
            this.preview_Url = preview_Url;
            this.call_rate=call_rate;
            this.age=age;
            this.language=language;
            this.location=location;
            this.level_id=level_id;
        }


        /**
         * Mirrors writeToParcel field for field: 24 strings, starting with user_id and ending with
         * tab. last_message is not read, so a bean rebuilt here always has a null last_message.
         */
        public UsersBean(Parcel in) {
            user_id = in.readString();
            name = in.readString();
            mobile_number = in.readString();
            email = in.readString();
            age = in.readString();
            gender = in.readString();
            user_bio = in.readString();
            profile_image = in.readString();
            thumnail_image = in.readString();
            verification = in.readString();
            level_id = in.readString();
            bot = in.readString();
            special_user = in.readString();
            channel = in.readString();
            status = in.readString();
            communication_status = in.readString();
            device_token = in.readString();
            firebase_user_key = in.readString();
            preview_Url = in.readString();
            call_rate = in.readString();
            language = in.readString();
            location = in.readString();
            user_type = in.readString();
            tab = in.readString();
        }

        /**
         * The outer class calls this through createTypedArrayList to rebuild each user in the
         * list.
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

        public String getMobile_number() {
            return mobile_number;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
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

        public String getThumnail_image() {
            return thumnail_image;
        }

        public void setThumnail_image(String thumnail_image) {
            this.thumnail_image = thumnail_image;
        }

        public String getVerification() {
            return verification;
        }

        public void setVerification(String verification) {
            this.verification = verification;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCommunication_status() {
            return communication_status;
        }

        public void setCommunication_status(String communication_status) {
            this.communication_status = communication_status;
        }

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public String getFirebase_user_key() {
            return firebase_user_key;
        }

        public void setFirebase_user_key(String firebase_user_key) {
            this.firebase_user_key = firebase_user_key;
        }

        /**
         * Returns only what setLast_message stored on this object; after a parcel round trip it is
         * null.
         */
        public LastMessageBean getLast_message() {
            return last_message;
        }

        public void setLast_message(LastMessageBean last_message) {
            this.last_message = last_message;
        }

        public String getPreview_Url() {
            return preview_Url;
        }

        public void setPreview_Url(String preview_Url) {
            this.preview_Url = preview_Url;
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

        public String getBot() {
            return bot;
        }

        public void setBot(String bot) {
            this.bot = bot;
        }

        public String getSpecial_user() {
            return special_user;
        }

        public void setSpecial_user(String special_user) {
            this.special_user = special_user;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Positional format: the Parcel constructor reads these back purely by order, so
            // inserting, removing or swapping a line here needs the same change there.
            dest.writeString(user_id);
            dest.writeString(name);
            dest.writeString(mobile_number);
            dest.writeString(email);
            dest.writeString(age);
            dest.writeString(gender);
            dest.writeString(user_bio);
            dest.writeString(profile_image);
            dest.writeString(thumnail_image);
            dest.writeString(verification);
            dest.writeString(level_id);
            dest.writeString(bot);
            dest.writeString(special_user);
            dest.writeString(channel);
            dest.writeString(status);
            dest.writeString(communication_status);
            dest.writeString(device_token);
            dest.writeString(firebase_user_key);
            dest.writeString(preview_Url);
            dest.writeString(call_rate);
            dest.writeString(language);
            dest.writeString(location);
            dest.writeString(user_type);
            // tab is the final value written, so whatever was stored by setLast_message is dropped
            // when the bean is parcelled.
            dest.writeString(tab);
        }

        /**
         * Plain string holder with no logic and only the implicit no-argument constructor, so all
         * its values arrive through setters. It does not implement Parcelable.
         */
        public static class LastMessageBean {

            private String conversation_id;
            private String chat_id;
            private String user_from;
            private String user_to;
            private String type;
            private String message;
            private String file_type;
            /**
             * Kept as raw text; nothing here parses it or compares times.
             */
            private String added_time;

            public String getConversation_id() {
                return conversation_id;
            }

            public void setConversation_id(String conversation_id) {
                this.conversation_id = conversation_id;
            }

            public String getChat_id() {
                return chat_id;
            }

            public void setChat_id(String chat_id) {
                this.chat_id = chat_id;
            }

            public String getUser_from() {
                return user_from;
            }

            public void setUser_from(String user_from) {
                this.user_from = user_from;
            }

            public String getUser_to() {
                return user_to;
            }

            public void setUser_to(String user_to) {
                this.user_to = user_to;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getFile_type() {
                return file_type;
            }

            public void setFile_type(String file_type) {
                this.file_type = file_type;
            }

            public String getAdded_time() {
                return added_time;
            }

            public void setAdded_time(String added_time) {
                this.added_time = added_time;
            }
        }
    }
}
