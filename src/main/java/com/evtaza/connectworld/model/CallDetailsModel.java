/*
 * Describes one call or invitation between two users: log identifiers, service, time, both
 * parties' names, profiles, types and device tokens, room id, rate, level, streak counts and menu
 * details. It also carries flags and timestamps for PK, co-host and menu invitations. It can be
 * built empty, from the long constructor, from just a profile, or from a Parcel via CREATOR, and
 * it is sent on with writeToParcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must be edited together. utc_time is a nullable Boolean
 * packed into one byte with three states.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallDetailsModel implements Parcelable {

    /**
     * Android finds this static field by name when unparceling; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<CallDetailsModel> CREATOR = new Creator<CallDetailsModel>() {
        @Override
        public CallDetailsModel createFromParcel(Parcel in) {
            return new CallDetailsModel(in);
        }

        @Override
        public CallDetailsModel[] newArray(int size) {
            return new CallDetailsModel[size];
        }
    };
    private String call_log_id;
    /**
     * Field initializers run before every constructor body, so this default survives the
     * no-argument and profile-only constructors but is replaced by whatever the Parcel or long
     * constructor supplies.
     */
    private String call_log_key = "";
    private String call_service;
    private String call_time;
    /**
     * Three possible states, null, true and false; it stays true until a constructor or setter
     * assigns it.
     */
    private Boolean utc_time = true;
    private String from_user_id;
    private String from_user_name;
    private String from_user_profile;
    private String from_user_diamond_count;
    private String from_user_type;
    private String from_user_device_token;
    private String to_user_id;
    private String to_user_name;
    private String to_user_profile;
    private String to_user_type;
    private String to_user_device_token;
    private String channel_room_id;
    private String call_rate;
    private boolean isMissedCallStatus = false;
    private String level;
    private int own_streak_count;
    private String pk_opponent_streak_count;
    private String menu_title;
    private String menu_duration;
    /**
     * The invite flags start as false and pk_time and subCoHost_time start at zero. After
     * unparceling they keep these starting values, because the Parcel constructor does not read
     * them.
     */
    private Boolean ispkInvite = false;
    private String pk_id;
    private long pk_time;
    private String invitelog_userid;


    private Boolean isCoHostInvite = false;
    private long subCoHost_time;
    private Boolean isMenusInvite = false;

    /**
     * The sequence is four strings, the utc_time byte, fourteen user, room, rate and level
     * strings, one int for own_streak_count, then three strings, the same as writeToParcel.
     */
    public CallDetailsModel(Parcel in) {
        call_log_id = in.readString();
        call_log_key = in.readString();
        call_service = in.readString();
        call_time = in.readString();
        byte tmpUtc_time = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // 2, gives false.
        utc_time = tmpUtc_time == 0 ? null : tmpUtc_time == 1;
        from_user_id = in.readString();
        from_user_name = in.readString();
        from_user_profile = in.readString();
        from_user_diamond_count = in.readString();
        from_user_type = in.readString();
        from_user_device_token = in.readString();
        to_user_id = in.readString();
        to_user_name = in.readString();
        to_user_profile = in.readString();
        to_user_type = in.readString();
        to_user_device_token = in.readString();
        channel_room_id = in.readString();
        call_rate = in.readString();
        level = in.readString();
        own_streak_count = in.readInt();
        pk_opponent_streak_count = in.readString();
        menu_title = in.readString();
        menu_duration = in.readString();
    }

    /**
     * Leaves every field at its initializer, so utc_time is true and the invite flags are false;
     * callers fill in the rest through setters.
     */
    public CallDetailsModel() {
    }

    /**
     * The primitive utc_time parameter is autoboxed, so objects built here never hold a null
     * utc_time; the streak, menu, PK and co-host fields keep their initial values.
     */
    public CallDetailsModel(String call_log_id, String call_log_key, String call_service, String call_time, boolean utc_time, String from_user_id, String from_user_name, String from_user_profile, String from_user_diamond_count, String from_user_type, String from_user_device_token, String to_user_id, String to_user_name, String to_user_profile, String to_user_type, String to_user_device_token, String channel_room_id, String call_rate, String level) {
        this.call_log_id = call_log_id;
        this.call_log_key = call_log_key;
        this.call_service = call_service;
        this.call_time = call_time;
        this.utc_time = utc_time;
        this.from_user_id = from_user_id;
        this.from_user_name = from_user_name;
        this.from_user_profile = from_user_profile;
        this.from_user_diamond_count = from_user_diamond_count;
        this.from_user_type = from_user_type;
        this.from_user_device_token = from_user_device_token;
        this.to_user_id = to_user_id;
        this.to_user_name = to_user_name;
        this.to_user_profile = to_user_profile;
        this.to_user_type = to_user_type;
        this.to_user_device_token = to_user_device_token;
        this.channel_room_id = channel_room_id;
        this.call_rate = call_rate;
        this.level = level;
    }

    /**
     * Only the receiving user's profile is set; every other field keeps its initial value.
     */
    public CallDetailsModel(String to_user_profile) {
        this.to_user_profile = to_user_profile;
    }

    public String getCall_log_id() {
        return call_log_id;
    }

    public void setCall_log_id(String call_log_id) {
        this.call_log_id = call_log_id;
    }

    public String getCall_log_key() {
        return call_log_key;
    }

    public void setCall_log_key(String call_log_key) {
        this.call_log_key = call_log_key;
    }

    public String getCall_service() {
        return call_service;
    }

    public void setCall_service(String call_service) {
        this.call_service = call_service;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public Boolean getUtc_time() {
        return utc_time;
    }

    public void setUtc_time(Boolean utc_time) {
        this.utc_time = utc_time;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public String getFrom_user_profile() {
        return from_user_profile;
    }

    public void setFrom_user_profile(String from_user_profile) {
        this.from_user_profile = from_user_profile;
    }

    public String getFrom_user_diamond_count() {
        return from_user_diamond_count;
    }

    public void setFrom_user_diamond_count(String from_user_diamond_count) {
        this.from_user_diamond_count = from_user_diamond_count;
    }

    public String getFrom_user_type() {
        return from_user_type;
    }

    public void setFrom_user_type(String from_user_type) {
        this.from_user_type = from_user_type;
    }

    public String getFrom_user_device_token() {
        return from_user_device_token;
    }

    public void setFrom_user_device_token(String from_user_device_token) {
        this.from_user_device_token = from_user_device_token;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getTo_user_profile() {
        return to_user_profile;
    }

    public void setTo_user_profile(String to_user_profile) {
        this.to_user_profile = to_user_profile;
    }

    public String getTo_user_type() {
        return to_user_type;
    }

    public void setTo_user_type(String to_user_type) {
        this.to_user_type = to_user_type;
    }

    public String getTo_user_device_token() {
        return to_user_device_token;
    }

    public void setTo_user_device_token(String to_user_device_token) {
        this.to_user_device_token = to_user_device_token;
    }

    public String getChannel_room_id() {
        return channel_room_id;
    }

    public void setChannel_room_id(String channel_room_id) {
        this.channel_room_id = channel_room_id;
    }

    public String getCall_rate() {
        return call_rate;
    }

    public void setCall_rate(String call_rate) {
        this.call_rate = call_rate;
    }

    public boolean isMissedCallStatus() {
        return isMissedCallStatus;
    }

    public void setMissedCallStatus(boolean missedCallStatus) {
        isMissedCallStatus = missedCallStatus;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getOwn_streak_count() {
        return own_streak_count;
    }

    public void setOwn_streak_count(int own_streak_count) {
        this.own_streak_count = own_streak_count;
    }

    public String getPk_opponent_streak_count() {
        return pk_opponent_streak_count;
    }

    public void setPk_opponent_streak_count(String pk_opponent_streak_count) {
        this.pk_opponent_streak_count = pk_opponent_streak_count;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public void setMenu_title(String menu_title) {
        this.menu_title = menu_title;
    }

    public String getMenu_duration() {
        return menu_duration;
    }

    public void setMenu_duration(String menu_duration) {
        this.menu_duration = menu_duration;
    }

    /**
     * These getters return Boolean wrappers that start as false, but the setters accept null, so
     * unboxing the result in a condition can throw a NullPointerException.
     */
    public Boolean getIspkInvite() {
        return ispkInvite;
    }

    public void setIspkInvite(Boolean ispkInvite) {
        this.ispkInvite = ispkInvite;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public long getPk_time() {
        return pk_time;
    }

    public void setPk_time(long pk_time) {
        this.pk_time = pk_time;
    }

    public String getInvitelog_userid() {
        return invitelog_userid;
    }

    public void setInvitelog_userid(String invitelog_userid) {
        this.invitelog_userid = invitelog_userid;
    }

    public Boolean getCoHostInvite() {
        return isCoHostInvite;
    }

    public void setCoHostInvite(Boolean CoHostInvite) {
        isCoHostInvite = CoHostInvite;
    }

    public long getSubCoHost_time() {
        return subCoHost_time;
    }

    public void setSubCoHost_time(long subCoHost_time) {
        this.subCoHost_time = subCoHost_time;
    }

    public Boolean getMenusInvite() {
        return isMenusInvite;
    }

    public void setMenusInvite(Boolean menusInvite) {
        isMenusInvite = menusInvite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(call_log_id);
        dest.writeString(call_log_key);
        dest.writeString(call_service);
        dest.writeString(call_time);
        // Encodes null as 0, true as 1 and false as 2. For example, utc_time false writes 2, and
        // the reader maps 2 back to false because it is neither 0 nor 1.
        dest.writeByte((byte) (utc_time == null ? 0 : utc_time ? 1 : 2));
        dest.writeString(from_user_id);
        dest.writeString(from_user_name);
        dest.writeString(from_user_profile);
        dest.writeString(from_user_diamond_count);
        dest.writeString(from_user_type);
        dest.writeString(from_user_device_token);
        dest.writeString(to_user_id);
        dest.writeString(to_user_name);
        dest.writeString(to_user_profile);
        dest.writeString(to_user_type);
        dest.writeString(to_user_device_token);
        dest.writeString(channel_room_id);
        dest.writeString(call_rate);
        dest.writeString(level);
        // own_streak_count is the only int in the sequence and sits between level and
        // pk_opponent_streak_count, so reading it as a string would misalign every later field.
        dest.writeInt(own_streak_count);
        dest.writeString(pk_opponent_streak_count);
        dest.writeString(menu_title);
        dest.writeString(menu_duration);
    }
}
