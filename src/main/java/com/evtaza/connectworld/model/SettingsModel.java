/*
 * Holds a large set of setting values (strings, booleans, one int, string lists, a Gson
 * JsonObject, a string map and several nested record types) and moves them through an Android
 * Parcel. The Parcel constructor and writeToParcel form a matched pair. writeToParcel emits every
 * field in one fixed order, and the constructor reads them back in that same order. Each nested
 * list or object is handed to its own CREATOR or class loader, and that type in turn reads its
 * fields in the order its own writeToParcel wrote them. All other methods get or set a single
 * field. Several pairs of accessors with different capitalisation read or write the same field, so
 * a value set through one name is seen through the other.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * Every field is stored exactly as given. No accessor checks, trims or converts a value, so a null
 * or empty value reaches callers unchanged. The only constructor shown reads from a Parcel, so
 * each instance built here has all its fields taken from that Parcel.
 */
public class SettingsModel implements Parcelable {

    /**
     * Elements are written with writeTypedList and read back with
     * DiamondsPlanModel.planBean.CREATOR. The element type must therefore keep a matching CREATOR,
     * and its own read and write orders must agree.
     */
    private List<DiamondsPlanModel.planBean> plan;
    /**
     * Each list below holds nested Parcelable records. writeToParcel writes each list as a typed
     * list, and the constructor rebuilds it through that record type's CREATOR.
     */
    private List<PaymentGateway> paymentPage;
    private List<Scratchcard> scratchcard;
    private List<RazorPayCredential> razorpay_credentials;
    private List<BannerDetails> banner_details;
    private List<GiftList> giftlist;
    private List<SubscriptionPlanModel> subscription_details;
    /**
     * All of these values are kept as raw strings, including ones whose names suggest choices or
     * switches. Any parsing into numbers, booleans or tab choices happens in callers, not in this
     * class.
     */
    private String cashfree_credential_id, cashfree_webhook_url, page_navigation_low_coin, page_navigation_default, razorpay_others, scratch_card, whatsapp,
            default_tab, missed_call_block, videocall_chat, gift, inapp;
    /**
     * Booleans cross the Parcel as a single byte each: 1 for true and 0 for false. The reader
     * treats any nonzero byte as true.
     */
    private boolean realtime_chat;
    private boolean audience_member_join;
    /**
     * celebrate shares a declaration with audience_member_left but is parcelled as its own byte,
     * right after it.
     */
    private boolean audience_member_left, celebrate;
    /**
     * member_count is the only int field and travels as a four-byte int. It is shared by
     * getMember_Count/getMember_count and by setMember_Count/setMember_count.
     */
    private int member_count;
    /**
     * server_time is reachable as getServerTime and getServer_time. chat is reachable as getChat
     * and getChat_EnableFlag. Either setter of each pair writes the same field.
     */
    private String server_time, fcm, page_navigation, lowcoin_tab, video_call_gift_duration, chat;
    /**
     * status is read and written only through isStatus and setStatus, and is parcelled as a byte
     * between chat and category.
     */
    private boolean status;
    /**
     * Both lists are written with writeStringList and rebuilt with createStringArrayList, so they
     * come back as new ArrayList instances with the same strings in the same order.
     */
    private List<String> category, language;
    private boolean audience_list;
    /**
     * Each of these nested objects is written with writeParcelable, which records the class name
     * before the object's fields. A null object therefore travels as a null and reads back as
     * null.
     */
    private ForceUpdate force_update;
    private LiteUpdate lite_update;
    /**
     * These values are plain strings handed to callers as received. The class does no decoding,
     * masking or validation of any of them.
     */
    private String zego_id, zego_app_secret, bonus_diamond, utc_source, login_back_press, facebook_login, google_login, mobile_login, is_new_login;
    private InAppPromo inapp_promo;
    private String low_coin_back_press, special_offer;
    /**
     * Gson's JsonObject is not Parcelable. This field therefore crosses the Parcel as its JSON
     * text and is parsed back into a new object on read.
     */
    private JsonObject level;
    /**
     * These fields are public and also have getters and setters. Code may change them either
     * directly or through the accessors, with the same effect.
     */
    public String co_host, co_host_level,
            is_directly_open_gateway, directly_open_gateway;
    /**
     * special_offer_details is public and is written between special_offer and co_host. It is read
     * back through SpecialOffer's class loader.
     */
    public SettingsModel.SpecialOffer special_offer_details;
    /**
     * ticket_details is public and is parcelled as a typed list after directly_open_gateway.
     */
    public List<TicketDetails> ticket_details;
    public String searchview_listener_api_call;
    public String lucky_game, lucky_game_version;
    /**
     * party and menu are public nested objects. Each is written with writeParcelable and may come
     * back null.
     */
    public PartyDetails party;
    public MenuDetails menu;
    /**
     * refer_details is the last nested object written before the level text and the icon map.
     */
    private ReferDetails refer_details;
    /**
     * A String-to-String map. It is written last with writeMap and read last with readHashMap, so
     * it must stay at the end of both sequences or be moved on both sides together.
     */
    private HashMap<String, String> icon_language;

    /**
     * Rebuilds the model by reading the Parcel in exactly the order writeToParcel writes it. Each
     * read consumes the next value, so reordering, adding or removing a field on only one side
     * shifts every later value into the wrong field or the wrong type.
     */
    public SettingsModel(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list. Any of
        // these list fields can therefore be null after unparcelling.
        plan = in.createTypedArrayList(DiamondsPlanModel.planBean.CREATOR);
        paymentPage = in.createTypedArrayList(PaymentGateway.CREATOR);
        scratchcard = in.createTypedArrayList(Scratchcard.CREATOR);
        razorpay_credentials = in.createTypedArrayList(RazorPayCredential.CREATOR);
        banner_details = in.createTypedArrayList(BannerDetails.CREATOR);
        giftlist = in.createTypedArrayList(GiftList.CREATOR);
        subscription_details = in.createTypedArrayList(SubscriptionPlanModel.CREATOR);
        // readString returns null for a string that was written as null, so each string field
        // keeps a null it had before parcelling.
        cashfree_credential_id = in.readString();
        cashfree_webhook_url = in.readString();
        page_navigation_low_coin = in.readString();
        page_navigation_default = in.readString();
        razorpay_others = in.readString();
        scratch_card = in.readString();
        whatsapp = in.readString();
        default_tab = in.readString();
        missed_call_block = in.readString();
        videocall_chat = in.readString();
        gift = in.readString();
        inapp = in.readString();
        // Any nonzero byte is taken as true. writeToParcel only ever writes 1 or 0, so a round
        // trip keeps the original value.
        realtime_chat = in.readByte() != 0;
        audience_member_join = in.readByte() != 0;
        audience_member_left = in.readByte() != 0;
        celebrate = in.readByte() != 0;
        // member_count is read as a full int here, matching the writeInt after the four boolean
        // bytes.
        member_count = in.readInt();
        server_time = in.readString();
        fcm = in.readString();
        page_navigation = in.readString();
        lowcoin_tab = in.readString();
        video_call_gift_duration = in.readString();
        chat = in.readString();
        // status is read between chat and category, the same slot writeToParcel gives it.
        status = in.readByte() != 0;
        // Rebuilds the category list as a new ArrayList of strings, or null when a null list was
        // written.
        category = in.createStringArrayList();
        language = in.createStringArrayList();
        audience_list = in.readByte() != 0;
        // readParcelable needs a class loader that can find the nested class's CREATOR. The nested
        // class's own loader is passed for that purpose.
        force_update = in.readParcelable(ForceUpdate.class.getClassLoader());
        lite_update = in.readParcelable(LiteUpdate.class.getClassLoader());
        zego_id = in.readString();
        zego_app_secret = in.readString();
        bonus_diamond = in.readString();
        utc_source = in.readString();
        login_back_press = in.readString();
        facebook_login = in.readString();
        google_login = in.readString();
        mobile_login = in.readString();
        is_new_login = in.readString();
        // inapp_promo is read between is_new_login and low_coin_back_press, matching the write
        // side.
        inapp_promo = in.readParcelable(InAppPromo.class.getClassLoader());
        low_coin_back_press = in.readString();
        special_offer = in.readString();
        // Reads the SpecialOffer written right after the special_offer string.
        special_offer_details = in.readParcelable(SpecialOffer.class.getClassLoader());
        co_host = in.readString();
        co_host_level = in.readString();
        is_directly_open_gateway = in.readString();
        directly_open_gateway = in.readString();
        // Rebuilds ticket_details through TicketDetails.CREATOR. The result is null when a null
        // list was written.
        ticket_details = in.createTypedArrayList(TicketDetails.CREATOR);
        searchview_listener_api_call = in.readString();
        lucky_game = in.readString();
        lucky_game_version = in.readString();
        // party, menu and refer_details are read in this order, the same order writeToParcel
        // writes them.
        party = in.readParcelable(PartyDetails.class.getClassLoader());
        menu = in.readParcelable(MenuDetails.class.getClassLoader());
        refer_details = in.readParcelable(ReferDetails.class.getClassLoader());
        // The level object travels as JSON text. A null string here means no object was set when
        // the model was written.
        String levelJson = in.readString();
        // Example: a level object {"x":1} is written as that text and parsed back into an equal
        // but separate JsonObject. getAsJsonObject succeeds because the text came from a
        // JsonObject's own toString.
        level = levelJson != null ? new JsonParser().parse(levelJson).getAsJsonObject() : null;
        // Reads back the map that writeMap wrote last. With only String keys and values, the
        // rebuilt map holds the same entries.
        icon_language = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to rebuild SettingsModel instances from a
     * Parcel and to create typed arrays of them.
     */
    public static final Creator<SettingsModel> CREATOR = new Creator<SettingsModel>() {
        @Override
        public SettingsModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads every field in write order.
            return new SettingsModel(in);
        }

        @Override
        public SettingsModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The caller fills the
            // slots.
            return new SettingsModel[size];
        }
    };

    /**
     * Reads the same field as isAudience_member_join, so both names always agree.
     */
    public boolean getAudience_Member_Join() {
        return this.audience_member_join;
    }

    /**
     * Reads the same field as isAudience_member_left.
     */
    public boolean getAudience_Member_Left() {
        return this.audience_member_left;
    }

    /**
     * Reads the same field as isAudience_list.
     */
    public boolean getAudience_list() {
        return audience_list;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * model and the next writeToParcel. The result can be null.
     */
    public List<BannerDetails> getBanner_details() {
        return banner_details;
    }

    /**
     * bonus_diamond is a string, not a number. Callers must parse it and handle null or
     * non-numeric text themselves.
     */
    public String getBonus_diamond() {
        return bonus_diamond;
    }

    /**
     * Returns the value as read from the Parcel or last set, possibly null.
     */
    public String getCashfree_credential_id() {
        return cashfree_credential_id;
    }

    public String getCashfree_webhook_url() {
        return cashfree_webhook_url;
    }

    /**
     * Returns the live category list, possibly null. Edits to it are seen by later readers of this
     * model.
     */
    public List<String> getCategory() {
        return category;
    }

    /**
     * Same field as isCelebrate.
     */
    public boolean getCelebrate() {
        return this.celebrate;
    }

    /**
     * Reads chat, the same field getChat returns.
     */
    public String getChat_EnableFlag() {
        return this.chat;
    }

    /**
     * co_host is also a public field, so this value may have been changed directly without
     * setCo_host.
     */
    public String getCo_host() {
        return co_host;
    }

    public String getCo_host_level() {
        return co_host_level;
    }

    /**
     * The tab choice is returned as a raw string. No mapping to an actual tab happens here.
     */
    public String getDefault_tab() {
        return default_tab;
    }

    /**
     * directly_open_gateway is a public field as well as having this getter.
     */
    public String getDirectly_open_gateway() {
        return directly_open_gateway;
    }

    public String getFacebook_login() {
        return facebook_login;
    }

    /**
     * Returned as a raw string, possibly null.
     */
    public String getFcm() {
        return fcm;
    }

    /**
     * Returns the nested object, or null when none was set or a null was parcelled. Callers must
     * check for null before reading its values.
     */
    public ForceUpdate getForce_update() {
        return force_update;
    }

    public String getGift() {
        return gift;
    }

    /**
     * Returns the live list of GiftList records, possibly null.
     */
    public List<GiftList> getGiftlist() {
        return giftlist;
    }

    public String getGoogle_login() {
        return google_login;
    }

    public String getInapp() {
        return inapp;
    }

    /**
     * Returns the nested InAppPromo, or null when none was parcelled.
     */
    public InAppPromo getInapp_promo() {
        return inapp_promo;
    }

    /**
     * A string, not a boolean. Callers decide which text counts as on.
     */
    public String getIs_directly_open_gateway() {
        return is_directly_open_gateway;
    }

    public String getIs_new_login() {
        return is_new_login;
    }

    /**
     * Returns the live language list, possibly null.
     */
    public List<String> getLanguage() {
        return language;
    }

    /**
     * Returns the live JsonObject. Changes made to it appear in the next writeToParcel, because
     * the object is turned into text only at write time.
     */
    public JsonObject getLevel() {
        return level;
    }

    /**
     * Returns the nested LiteUpdate, or null when none was parcelled.
     */
    public LiteUpdate getLite_update() {
        return lite_update;
    }

    public String getLow_coin_back_press() {
        return low_coin_back_press;
    }

    public String getLogin_back_press() {
        return login_back_press;
    }

    public String getLowcoin_tab() {
        return lowcoin_tab;
    }

    /**
     * Both getMember_Count and getMember_count return member_count.
     */
    public int getMember_Count() {
        return this.member_count;
    }

    /**
     * Identical in effect to getMember_Count.
     */
    public int getMember_count() {
        return this.member_count;
    }

    public String getMissed_call_block() {
        return missed_call_block;
    }

    public String getMobile_login() {
        return mobile_login;
    }

    /**
     * page_navigation is one of three navigation strings, alongside page_navigation_default and
     * page_navigation_low_coin. Nothing here chooses among them.
     */
    public String getPage_navigation() {
        return page_navigation;
    }

    public String getPage_navigation_default() {
        return page_navigation_default;
    }

    public String getPage_navigation_low_coin() {
        return page_navigation_low_coin;
    }

    /**
     * Returns the live list of DiamondsPlanModel.planBean records, possibly null.
     */
    public List<DiamondsPlanModel.planBean> getPlan() {
        return plan;
    }

    /**
     * Returns the live list of PaymentGateway records, possibly null.
     */
    public List<PaymentGateway> getPaymentPage() {
        return paymentPage;
    }

    /**
     * Returns the live list of RazorPayCredential records, possibly null.
     */
    public List<RazorPayCredential> getRazorpay_credentials() {
        return razorpay_credentials;
    }

    public String getRazorpay_others() {
        return razorpay_others;
    }

    /**
     * Same field as isRealtime_chat.
     */
    public boolean getRealtime_Chat() {
        return this.realtime_chat;
    }

    public String getScratch_card() {
        return scratch_card;
    }

    /**
     * Returns the live list of Scratchcard records. The separate scratch_card string is a
     * different field with its own getter.
     */
    public List<Scratchcard> getScratchcard() {
        return scratchcard;
    }

    /**
     * Same field as getServer_time. The time is held as text, and this class never parses it.
     */
    public String getServerTime() {
        return this.server_time;
    }

    /**
     * Same field as getServerTime.
     */
    public String getServer_time() {
        return server_time;
    }

    public String getSpecial_offer() {
        return special_offer;
    }

    /**
     * Returns the live list of SubscriptionPlanModel records, possibly null.
     */
    public List<SubscriptionPlanModel> getSubscription_details() {
        return subscription_details;
    }

    /**
     * ticket_details is public, so this list may also be replaced directly.
     */
    public List<TicketDetails> getTicket_details() {
        return ticket_details;
    }

    public String getUtc_source() {
        return utc_source;
    }

    /**
     * The duration is held as a string. Units and parsing are left to callers.
     */
    public String getVideo_call_gift_duration() {
        return video_call_gift_duration;
    }

    public String getVideocall_chat() {
        return videocall_chat;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    /**
     * Returned exactly as received, with no transformation.
     */
    public String getZego_app_secret() {
        return zego_app_secret;
    }

    public String getZego_id() {
        return zego_id;
    }

    /**
     * Same field as getAudience_list.
     */
    public boolean isAudience_list() {
        return audience_list;
    }

    /**
     * Same field as getAudience_Member_Join.
     */
    public boolean isAudience_member_join() {
        return audience_member_join;
    }

    /**
     * Same field as getAudience_Member_Left.
     */
    public boolean isAudience_member_left() {
        return audience_member_left;
    }

    /**
     * Same field as getCelebrate.
     */
    public boolean isCelebrate() {
        return celebrate;
    }

    /**
     * Same field as getRealtime_Chat.
     */
    public boolean isRealtime_chat() {
        return realtime_chat;
    }

    /**
     * The only getter for status.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Writes the same field as setAudience_member_join further down.
     */
    public void setAudience_Member_Join(boolean input) {
        this.audience_member_join = input;
    }

    /**
     * Writes the same field as setAudience_member_left.
     */
    public void setAudience_Member_Left(boolean input) {
        this.audience_member_left = input;
    }

    public void setAudience_list(boolean audience_list) {
        this.audience_list = audience_list;
    }

    /**
     * Stores the caller's list reference itself. Later changes to that list show up in this model.
     */
    public void setBanner_details(List<BannerDetails> banner_details) {
        this.banner_details = banner_details;
    }

    public void setBonus_diamond(String bonus_diamond) {
        this.bonus_diamond = bonus_diamond;
    }

    public void setCashfree_credential_id(String cashfree_credential_id) {
        this.cashfree_credential_id = cashfree_credential_id;
    }

    public void setCashfree_webhook_url(String cashfree_webhook_url) {
        this.cashfree_webhook_url = cashfree_webhook_url;
    }

    /**
     * Keeps the caller's list reference, not a copy. A null list is allowed and is parcelled as
     * null.
     */
    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setCelebrate(boolean input) {
        this.celebrate = input;
    }

    /**
     * Writes chat, the same field setChat writes.
     */
    public void setChat_EnableFlag(String input) {
        this.chat = input;
    }

    /**
     * Has the same effect as assigning the public co_host field directly.
     */
    public void setCo_host(String co_host) {
        this.co_host = co_host;
    }

    public void setCo_host_level(String co_host_level) {
        this.co_host_level = co_host_level;
    }

    public void setDefault_tab(String default_tab) {
        this.default_tab = default_tab;
    }

    public void setDirectly_open_gateway(String directly_open_gateway) {
        this.directly_open_gateway = directly_open_gateway;
    }

    public void setFacebook_login(String facebook_login) {
        this.facebook_login = facebook_login;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    /**
     * Null is allowed. writeParcelable then records a null, and the reader gets null back.
     */
    public void setForce_update(ForceUpdate force_update) {
        this.force_update = force_update;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    /**
     * Keeps the caller's list reference. A null list is allowed and round-trips as null.
     */
    public void setGiftlist(List<GiftList> giftlist) {
        this.giftlist = giftlist;
    }

    public void setGoogle_login(String google_login) {
        this.google_login = google_login;
    }

    public void setInapp(String inapp) {
        this.inapp = inapp;
    }

    /**
     * Null is allowed and is parcelled as a null object.
     */
    public void setInapp_promo(InAppPromo inapp_promo) {
        this.inapp_promo = inapp_promo;
    }

    public void setIs_directly_open_gateway(String is_directly_open_gateway) {
        this.is_directly_open_gateway = is_directly_open_gateway;
    }

    public void setIs_new_login(String is_new_login) {
        this.is_new_login = is_new_login;
    }

    public void setLanguage(List<String> language) {
        this.language = language;
    }

    /**
     * Null is allowed and travels as a null string. A non-null object is captured as text only
     * when writeToParcel runs, not when this setter is called.
     */
    public void setLevel(JsonObject level) {
        this.level = level;
    }

    public void setLite_update(LiteUpdate lite_update) {
        this.lite_update = lite_update;
    }

    public void setLow_coin_back_press(String low_coin_back_press) {
        this.low_coin_back_press = low_coin_back_press;
    }

    public void setLogin_back_press(String login_back_press) {
        this.login_back_press = login_back_press;
    }

    public void setLowcoin_tab(String lowcoin_tab) {
        this.lowcoin_tab = lowcoin_tab;
    }

    /**
     * Writes member_count, the same field as setMember_count.
     */
    public void setMember_Count(int input) {
        this.member_count = input;
    }

    /**
     * Writes member_count, the same field as setMember_Count.
     */
    public void setMember_count(int input) {
        this.member_count = input;
    }

    public void setMissed_call_block(String missed_call_block) {
        this.missed_call_block = missed_call_block;
    }

    public void setMobile_login(String mobile_login) {
        this.mobile_login = mobile_login;
    }

    public void setPage_navigation(String page_navigation) {
        this.page_navigation = page_navigation;
    }

    public void setPage_navigation_default(String page_navigation_default) {
        this.page_navigation_default = page_navigation_default;
    }

    public void setPage_navigation_low_coin(String page_navigation_low_coin) {
        this.page_navigation_low_coin = page_navigation_low_coin;
    }

    /**
     * Keeps the caller's list. Its elements must be DiamondsPlanModel.planBean for parcelling to
     * work.
     */
    public void setPlan(List<DiamondsPlanModel.planBean> plan) {
        this.plan = plan;
    }

    /**
     * Keeps the caller's PaymentGateway list reference.
     */
    public void setPaymentPage(List<PaymentGateway> paymentPage) {
        this.paymentPage = paymentPage;
    }

    public void setRazorpay_credentials(List<RazorPayCredential> razorpay_credentials) {
        this.razorpay_credentials = razorpay_credentials;
    }

    public void setRazorpay_others(String razorpay_others) {
        this.razorpay_others = razorpay_others;
    }

    /**
     * Writes the same field as setRealtime_chat.
     */
    public void setRealtime_Chat(boolean input) {
        this.realtime_chat = input;
    }

    public void setScratch_card(String scratch_card) {
        this.scratch_card = scratch_card;
    }

    public void setScratchcard(List<Scratchcard> scratchcard) {
        this.scratchcard = scratchcard;
    }

    /**
     * Writes server_time, the same field setServer_time writes.
     */
    public void setServerTime(String input) {
        this.server_time = input;
    }

    public void setSpecial_offer(String special_offer) {
        this.special_offer = special_offer;
    }

    /**
     * The only setter for status.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSubscription_details(List<SubscriptionPlanModel> subscription_details) {
        this.subscription_details = subscription_details;
    }

    public void setTicket_details(List<TicketDetails> ticket_details) {
        this.ticket_details = ticket_details;
    }

    public void setUtc_source(String utc_source) {
        this.utc_source = utc_source;
    }

    public void setVideo_call_gift_duration(String video_call_gift_duration) {
        this.video_call_gift_duration = video_call_gift_duration;
    }

    public void setVideocall_chat(String videocall_chat) {
        this.videocall_chat = videocall_chat;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public void setZego_app_secret(String zego_app_secret) {
        this.zego_app_secret = zego_app_secret;
    }

    public void setZego_id(String zego_id) {
        this.zego_id = zego_id;
    }

    /**
     * Writes the same field as setAudience_Member_Join.
     */
    public void setAudience_member_join(boolean audience_member_join) {
        this.audience_member_join = audience_member_join;
    }

    /**
     * Writes the same field as setAudience_Member_Left.
     */
    public void setAudience_member_left(boolean audience_member_left) {
        this.audience_member_left = audience_member_left;
    }

    /**
     * Writes the same field as setRealtime_Chat.
     */
    public void setRealtime_chat(boolean realtime_chat) {
        this.realtime_chat = realtime_chat;
    }

    /**
     * Writes the same field as setServerTime.
     */
    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Writes the same field as setChat_EnableFlag.
     */
    public void setChat(String chat) {
        this.chat = chat;
    }

    /**
     * Returns the same field as getChat_EnableFlag.
     */
    public String getChat() {
        return chat;
    }

    /**
     * menu is also a public field, so this may return a value assigned directly. The result can be
     * null.
     */
    public MenuDetails getMenu() {
        return menu;
    }

    public void setMenu(MenuDetails menu) {
        this.menu = menu;
    }

    /**
     * party is a public field. The result can be null when none was parcelled.
     */
    public PartyDetails getParty() {
        return party;
    }

    public void setParty(PartyDetails party) {
        this.party = party;
    }

    public String getLucky_game() {
        return lucky_game;
    }

    public void setLucky_game(String lucky_game) {
        this.lucky_game = lucky_game;
    }

    public String getLucky_game_version() {
        return lucky_game_version;
    }

    public void setLucky_game_version(String lucky_game_version) {
        this.lucky_game_version = lucky_game_version;
    }

    /**
     * The value is held as a string, and this class never interprets it.
     */
    public String getSearchview_listener_api_call() {
        return searchview_listener_api_call;
    }

    public void setSearchview_listener_api_call(String searchview_listener_api_call) {
        this.searchview_listener_api_call = searchview_listener_api_call;
    }

    /**
     * special_offer_details is public. The result can be null after unparcelling.
     */
    public SpecialOffer getSpecial_offer_details() {
        return special_offer_details;
    }

    public void setSpecial_offer_details(SpecialOffer special_offer_details) {
        this.special_offer_details = special_offer_details;
    }

    /**
     * Returns the map itself. Entries a caller adds or removes are included in the next
     * writeToParcel.
     */
    public HashMap<String, String> getIcon_language() {
        return icon_language;
    }

    /**
     * Keeps the caller's map reference. Non-String values placed in it would not match the
     * declared type when read back.
     */
    public void setIcon_language(HashMap<String, String> icon_language) {
        this.icon_language = icon_language;
    }


    /**
     * Returns the nested ReferDetails, or null when none was parcelled.
     */
    public ReferDetails getRefer_details() {
        return refer_details;
    }

    public void setRefer_details(ReferDetails refer_details) {
        this.refer_details = refer_details;
    }

    /**
     * 0 signals no special contents such as file descriptors. Every nested type in this class also
     * returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeTypedList writes each element through its own writeToParcel. A null list is written
        // as a marker that reads back as null.
        dest.writeTypedList(plan);
        dest.writeTypedList(paymentPage);
        dest.writeTypedList(scratchcard);
        dest.writeTypedList(razorpay_credentials);
        dest.writeTypedList(banner_details);
        dest.writeTypedList(giftlist);
        dest.writeTypedList(subscription_details);
        // Null strings are written as null and restored as null.
        dest.writeString(cashfree_credential_id);
        dest.writeString(cashfree_webhook_url);
        dest.writeString(page_navigation_low_coin);
        dest.writeString(page_navigation_default);
        dest.writeString(razorpay_others);
        dest.writeString(scratch_card);
        dest.writeString(whatsapp);
        dest.writeString(default_tab);
        dest.writeString(missed_call_block);
        dest.writeString(videocall_chat);
        dest.writeString(gift);
        dest.writeString(inapp);
        // Each boolean becomes one byte: true as 1, false as 0. The constructor turns any nonzero
        // byte back into true.
        dest.writeByte((byte) (realtime_chat ? 1 : 0));
        dest.writeByte((byte) (audience_member_join ? 1 : 0));
        dest.writeByte((byte) (audience_member_left ? 1 : 0));
        dest.writeByte((byte) (celebrate ? 1 : 0));
        // member_count is written between the four boolean bytes and server_time, matching the
        // constructor.
        dest.writeInt(member_count);
        dest.writeString(server_time);
        dest.writeString(fcm);
        dest.writeString(page_navigation);
        dest.writeString(lowcoin_tab);
        dest.writeString(video_call_gift_duration);
        dest.writeString(chat);
        // status follows chat, matching its read position.
        dest.writeByte((byte) (status ? 1 : 0));
        // Written with writeStringList so that createStringArrayList can rebuild it.
        dest.writeStringList(category);
        dest.writeStringList(language);
        dest.writeByte((byte) (audience_list ? 1 : 0));
        // writeParcelable stores the class name and then the object's own fields. A null field is
        // stored as a null name and comes back as null.
        dest.writeParcelable(force_update, flags);
        dest.writeParcelable(lite_update, flags);
        dest.writeString(zego_id);
        dest.writeString(zego_app_secret);
        dest.writeString(bonus_diamond);
        dest.writeString(utc_source);
        dest.writeString(login_back_press);
        dest.writeString(facebook_login);
        dest.writeString(google_login);
        dest.writeString(mobile_login);
        dest.writeString(is_new_login);
        dest.writeParcelable(inapp_promo, flags);
        dest.writeString(low_coin_back_press);
        dest.writeString(special_offer);
        dest.writeParcelable(special_offer_details, flags);
        dest.writeString(co_host);
        dest.writeString(co_host_level);
        dest.writeString(is_directly_open_gateway);
        dest.writeString(directly_open_gateway);
        // ticket_details is written here as a typed list, between directly_open_gateway and
        // searchview_listener_api_call.
        dest.writeTypedList(ticket_details);
        dest.writeString(searchview_listener_api_call);
        dest.writeString(lucky_game);
        dest.writeString(lucky_game_version);
        dest.writeParcelable(party, flags);
        dest.writeParcelable(menu, flags);
        dest.writeParcelable(refer_details, flags);
        // Example: with level null, a null string is written. With level {"a":"b"}, the text
        // {"a":"b"} is written and reparsed by the constructor.
        dest.writeString(level != null ? level.toString() : null);
        // Written last so that readHashMap, which runs last in the constructor, sees it.
        dest.writeMap(icon_language);
    }

    /**
     * A flat record of 25 strings, parcelled in declaration order. The field list, both
     * constructors and writeToParcel must change together.
     */
    public static class Scratchcard implements Parcelable {

        /**
         * Even cost, realcost and coins_count are strings. Any arithmetic on them needs parsing in
         * callers.
         */
        private String coin_purchase_plan_id, plan_name, cost, method, coins_count, button_text, note, realcost, gateway, gateway_v16, gpay_upi, success, successtitle, disclaimer, upi_id, gpay_id, phonepe_id, upi_ids, mc, tr, pn, url, plan_note, sku, card;

        /**
         * Assigns each argument to the field of the same name. The argument order matches the
         * Parcel order.
         */
        public Scratchcard(String coin_purchase_plan_id, String plan_name, String cost, String method, String coins_count, String button_text, String note, String realcost, String gateway, String gateway_v16, String gpay_upi, String success, String successtitle, String disclaimer, String upi_id, String gpay_id, String phonepe_id, String upi_ids, String mc, String tr, String pn, String url, String plan_note, String sku, String card) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
            this.plan_name = plan_name;
            this.cost = cost;
            this.method = method;
            this.coins_count = coins_count;
            this.button_text = button_text;
            this.note = note;
            this.realcost = realcost;
            this.gateway = gateway;
            this.gateway_v16 = gateway_v16;
            this.gpay_upi = gpay_upi;
            this.success = success;
            this.successtitle = successtitle;
            this.disclaimer = disclaimer;
            this.upi_id = upi_id;
            this.gpay_id = gpay_id;
            this.phonepe_id = phonepe_id;
            this.upi_ids = upi_ids;
            this.mc = mc;
            this.tr = tr;
            this.pn = pn;
            this.url = url;
            this.plan_note = plan_note;
            this.sku = sku;
            this.card = card;
        }

        /**
         * Reads all 25 strings in the order writeToParcel writes them. Any value may be null.
         */
        public Scratchcard(Parcel in) {
            coin_purchase_plan_id = in.readString();
            plan_name = in.readString();
            cost = in.readString();
            method = in.readString();
            coins_count = in.readString();
            button_text = in.readString();
            note = in.readString();
            realcost = in.readString();
            gateway = in.readString();
            gateway_v16 = in.readString();
            gpay_upi = in.readString();
            success = in.readString();
            successtitle = in.readString();
            disclaimer = in.readString();
            upi_id = in.readString();
            gpay_id = in.readString();
            phonepe_id = in.readString();
            upi_ids = in.readString();
            mc = in.readString();
            tr = in.readString();
            pn = in.readString();
            url = in.readString();
            plan_note = in.readString();
            sku = in.readString();
            card = in.readString();
        }

        /**
         * SettingsModel uses this creator to rebuild its scratchcard list.
         */
        public static final Creator<Scratchcard> CREATOR = new Creator<Scratchcard>() {
            @Override
            public Scratchcard createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor.
                return new Scratchcard(in);
            }

            @Override
            public Scratchcard[] newArray(int size) {
                return new Scratchcard[size];
            }
        };

        public String getButton_text() {
            return button_text;
        }

        public String getCard() {
            return card;
        }

        /**
         * Returns the plan id as a string, possibly null.
         */
        public String getCoin_purchase_plan_id() {
            return coin_purchase_plan_id;
        }

        /**
         * The coin count is text, and callers parse it.
         */
        public String getCoins_count() {
            return coins_count;
        }

        /**
         * cost and realcost are separate fields, each returned unchanged.
         */
        public String getCost() {
            return cost;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        public String getGateway() {
            return gateway;
        }

        /**
         * gateway and gateway_v16 are independent strings. Nothing here chooses between them.
         */
        public String getGateway_v16() {
            return gateway_v16;
        }

        public String getGpay_id() {
            return gpay_id;
        }

        public String getGpay_upi() {
            return gpay_upi;
        }

        public String getMc() {
            return mc;
        }

        public String getMethod() {
            return method;
        }

        public String getNote() {
            return note;
        }

        public String getPhonepe_id() {
            return phonepe_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getPlan_note() {
            return plan_note;
        }

        public String getPn() {
            return pn;
        }

        public String getRealcost() {
            return realcost;
        }

        public String getSku() {
            return sku;
        }

        public String getSuccess() {
            return success;
        }

        public String getSuccesstitle() {
            return successtitle;
        }

        /**
         * mc, tr and pn are returned exactly as stored, with no interpretation here.
         */
        public String getTr() {
            return tr;
        }

        public String getUpi_id() {
            return upi_id;
        }

        /**
         * upi_ids is one string. Any splitting into several ids is done by callers.
         */
        public String getUpi_ids() {
            return upi_ids;
        }

        public String getUrl() {
            return url;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setCoin_purchase_plan_id(String coin_purchase_plan_id) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
        }

        public void setCoins_count(String coins_count) {
            this.coins_count = coins_count;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setGateway_v16(String gateway_v16) {
            this.gateway_v16 = gateway_v16;
        }

        public void setGpay_id(String gpay_id) {
            this.gpay_id = gpay_id;
        }

        public void setGpay_upi(String gpay_upi) {
            this.gpay_upi = gpay_upi;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPhonepe_id(String phonepe_id) {
            this.phonepe_id = phonepe_id;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public void setPlan_note(String plan_note) {
            this.plan_note = plan_note;
        }

        public void setPn(String pn) {
            this.pn = pn;
        }

        public void setRealcost(String realcost) {
            this.realcost = realcost;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public void setSuccesstitle(String successtitle) {
            this.successtitle = successtitle;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }

        public void setUpi_id(String upi_id) {
            this.upi_id = upi_id;
        }

        public void setUpi_ids(String upi_ids) {
            this.upi_ids = upi_ids;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns 0 because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(coin_purchase_plan_id);
            dest.writeString(plan_name);
            dest.writeString(cost);
            dest.writeString(method);
            dest.writeString(coins_count);
            dest.writeString(button_text);
            dest.writeString(note);
            dest.writeString(realcost);
            dest.writeString(gateway);
            dest.writeString(gateway_v16);
            dest.writeString(gpay_upi);
            dest.writeString(success);
            dest.writeString(successtitle);
            dest.writeString(disclaimer);
            dest.writeString(upi_id);
            dest.writeString(gpay_id);
            dest.writeString(phonepe_id);
            dest.writeString(upi_ids);
            dest.writeString(mc);
            dest.writeString(tr);
            dest.writeString(pn);
            dest.writeString(url);
            dest.writeString(plan_note);
            dest.writeString(sku);
            dest.writeString(card);
        }
    }

    /**
     * Six strings parcelled in declaration order, mirroring the first plan fields of Scratchcard
     * with the same names.
     */
    public static class PlanBean implements Parcelable {

        private String coin_purchase_plan_id, plan_name, cost, coins_count, sku, card;

        /**
         * Arguments map one-to-one onto the fields of the same name.
         */
        public PlanBean(String coin_purchase_plan_id, String plan_name, String cost, String coins_count, String sku, String card) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
            this.plan_name = plan_name;
            this.cost = cost;
            this.coins_count = coins_count;
            this.sku = sku;
            this.card = card;
        }

        /**
         * Reads the six strings in the same order writeToParcel writes them.
         */
        public PlanBean(Parcel in) {
            coin_purchase_plan_id = in.readString();
            plan_name = in.readString();
            cost = in.readString();
            coins_count = in.readString();
            sku = in.readString();
            card = in.readString();
        }

        /**
         * Creator for PlanBean instances and arrays.
         */
        public static final Creator<PlanBean> CREATOR = new Creator<PlanBean>() {
            @Override
            public PlanBean createFromParcel(Parcel in) {
                return new PlanBean(in);
            }

            @Override
            public PlanBean[] newArray(int size) {
                return new PlanBean[size];
            }
        };

        public String getCard() {
            return card;
        }

        /**
         * Returns coin_purchase_plan_id. The accessor pair uses the shorter name coin_purchase_id.
         */
        public String getCoin_purchase_id() {
            return coin_purchase_plan_id;
        }

        /**
         * Coin count as text.
         */
        public String getCoins_count() {
            return coins_count;
        }

        public String getCost() {
            return cost;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getSku() {
            return sku;
        }

        public void setCard(String card) {
            this.card = card;
        }

        /**
         * Writes coin_purchase_plan_id.
         */
        public void setCoin_purchase_id(String coin_purchase_plan_id) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
        }

        public void setCoins_count(String coins_count) {
            this.coins_count = coins_count;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(coin_purchase_plan_id);
            dest.writeString(plan_name);
            dest.writeString(cost);
            dest.writeString(coins_count);
            dest.writeString(sku);
            dest.writeString(card);
        }
    }

    /**
     * Holds a test pair and a production pair of key id and key secret strings. Nothing here
     * selects which pair is used.
     */
    public static class RazorPayCredential implements Parcelable {

        private String razorpay_test_key_id, razorpay_test_key_secret, razorpay_production_key_id, razorpay_production_key_secret;

        /**
         * Arguments are taken test id, test secret, production id, production secret, the same
         * order the Parcel uses.
         */
        public RazorPayCredential(String razorpay_test_key_id, String razorpay_test_key_secret, String razorpay_production_key_id, String razorpay_production_key_secret) {
            this.razorpay_test_key_id = razorpay_test_key_id;
            this.razorpay_test_key_secret = razorpay_test_key_secret;
            this.razorpay_production_key_id = razorpay_production_key_id;
            this.razorpay_production_key_secret = razorpay_production_key_secret;
        }

        /**
         * Reads the four strings in the order they were written.
         */
        public RazorPayCredential(Parcel in) {
            razorpay_test_key_id = in.readString();
            razorpay_test_key_secret = in.readString();
            razorpay_production_key_id = in.readString();
            razorpay_production_key_secret = in.readString();
        }

        /**
         * SettingsModel uses this creator to rebuild razorpay_credentials.
         */
        public static final Creator<RazorPayCredential> CREATOR = new Creator<RazorPayCredential>() {
            @Override
            public RazorPayCredential createFromParcel(Parcel in) {
                return new RazorPayCredential(in);
            }

            @Override
            public RazorPayCredential[] newArray(int size) {
                return new RazorPayCredential[size];
            }
        };

        /**
         * Returns the production key id unchanged, possibly null.
         */
        public String getRazorpay_production_key_id() {
            return razorpay_production_key_id;
        }

        public String getRazorpay_production_key_secret() {
            return razorpay_production_key_secret;
        }

        /**
         * Returns the test key id unchanged, possibly null.
         */
        public String getRazorpay_test_key_id() {
            return razorpay_test_key_id;
        }

        public String getRazorpay_test_key_secret() {
            return razorpay_test_key_secret;
        }

        public void setRazorpay_production_key_id(String razorpay_production_key_id) {
            this.razorpay_production_key_id = razorpay_production_key_id;
        }

        public void setRazorpay_production_key_secret(String razorpay_production_key_secret) {
            this.razorpay_production_key_secret = razorpay_production_key_secret;
        }

        public void setRazorpay_test_key_id(String razorpay_test_key_id) {
            this.razorpay_test_key_id = razorpay_test_key_id;
        }

        public void setRazorpay_test_key_secret(String razorpay_test_key_secret) {
            this.razorpay_test_key_secret = razorpay_test_key_secret;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(razorpay_test_key_id);
            dest.writeString(razorpay_test_key_secret);
            dest.writeString(razorpay_production_key_id);
            dest.writeString(razorpay_production_key_secret);
        }
    }

    /**
     * Three strings: a display name, an image or page url and a redirect url, parcelled in that
     * order.
     */
    public static class BannerDetails implements Parcelable {

        private String name, url, redirect_url;

        public BannerDetails(String name, String url, String redirect_url) {
            this.name = name;
            this.url = url;
            this.redirect_url = redirect_url;
        }

        /**
         * Reads name, url and redirect_url in write order.
         */
        public BannerDetails(Parcel in) {
            name = in.readString();
            url = in.readString();
            redirect_url = in.readString();
        }

        /**
         * SettingsModel uses this creator to rebuild banner_details.
         */
        public static final Creator<BannerDetails> CREATOR = new Creator<BannerDetails>() {
            @Override
            public BannerDetails createFromParcel(Parcel in) {
                return new BannerDetails(in);
            }

            @Override
            public BannerDetails[] newArray(int size) {
                return new BannerDetails[size];
            }
        };

        public String getName() {
            return name;
        }

        /**
         * Returned unchanged. No url checking happens here.
         */
        public String getRedirect_url() {
            return redirect_url;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(redirect_url);
        }
    }

    /**
     * Five strings per gift. coin and reward are text, not numbers.
     */
    public static class GiftList implements Parcelable {

        private String id, name, coin, reward, image;

        /**
         * Arguments map one-to-one onto id, name, coin, reward and image.
         */
        public GiftList(String id, String name, String coin, String reward, String image) {
            this.id = id;
            this.name = name;
            this.coin = coin;
            this.reward = reward;
            this.image = image;
        }

        /**
         * Reads id, name, coin, reward and image in write order.
         */
        public GiftList(Parcel in) {
            id = in.readString();
            name = in.readString();
            coin = in.readString();
            reward = in.readString();
            image = in.readString();
        }

        /**
         * SettingsModel uses this creator to rebuild giftlist.
         */
        public static final Creator<GiftList> CREATOR = new Creator<GiftList>() {
            @Override
            public GiftList createFromParcel(Parcel in) {
                return new GiftList(in);
            }

            @Override
            public GiftList[] newArray(int size) {
                return new GiftList[size];
            }
        };

        /**
         * Coin value as text. Callers parse it.
         */
        public String getCoin() {
            return coin;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getReward() {
            return reward;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(coin);
            dest.writeString(reward);
            dest.writeString(image);
        }
    }

    /**
     * Four strings named for male users, female users, hosts and everyone. No logic here combines
     * them.
     */
    public static class ForceUpdate implements Parcelable {

        private String force_male_user, force_female_user, force_host, force_all;

        public ForceUpdate(String force_male_user, String force_female_user, String force_host, String force_all) {
            this.force_male_user = force_male_user;
            this.force_female_user = force_female_user;
            this.force_host = force_host;
            this.force_all = force_all;
        }

        /**
         * Reads the four values in write order.
         */
        public ForceUpdate(Parcel in) {
            force_male_user = in.readString();
            force_female_user = in.readString();
            force_host = in.readString();
            force_all = in.readString();
        }

        /**
         * Found through ForceUpdate's class loader by SettingsModel's readParcelable.
         */
        public static final Creator<ForceUpdate> CREATOR = new Creator<ForceUpdate>() {
            @Override
            public ForceUpdate createFromParcel(Parcel in) {
                return new ForceUpdate(in);
            }

            @Override
            public ForceUpdate[] newArray(int size) {
                return new ForceUpdate[size];
            }
        };

        /**
         * Returned as a raw string. Callers decide what text enables it.
         */
        public String getForce_all() {
            return force_all;
        }

        public String getForce_female_user() {
            return force_female_user;
        }

        public String getForce_host() {
            return force_host;
        }

        public String getForce_male_user() {
            return force_male_user;
        }

        public void setForce_all(String force_all) {
            this.force_all = force_all;
        }

        public void setForce_female_user(String force_female_user) {
            this.force_female_user = force_female_user;
        }

        public void setForce_host(String force_host) {
            this.force_host = force_host;
        }

        public void setForce_male_user(String force_male_user) {
            this.force_male_user = force_male_user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(force_male_user);
            dest.writeString(force_female_user);
            dest.writeString(force_host);
            dest.writeString(force_all);
        }
    }

    /**
     * Same shape as ForceUpdate but with its own field names. Both are parcelled independently.
     */
    public static class LiteUpdate implements Parcelable {

        private String lite_male_user, lite_female_user, lite_host, lite_all;

        public LiteUpdate(String lite_male_user, String lite_female_user, String lite_host, String lite_all) {
            this.lite_male_user = lite_male_user;
            this.lite_female_user = lite_female_user;
            this.lite_host = lite_host;
            this.lite_all = lite_all;
        }

        /**
         * Reads the four lite values in write order.
         */
        public LiteUpdate(Parcel in) {
            lite_male_user = in.readString();
            lite_female_user = in.readString();
            lite_host = in.readString();
            lite_all = in.readString();
        }

        /**
         * Found through LiteUpdate's class loader by SettingsModel's readParcelable.
         */
        public static final Creator<LiteUpdate> CREATOR = new Creator<LiteUpdate>() {
            @Override
            public LiteUpdate createFromParcel(Parcel in) {
                return new LiteUpdate(in);
            }

            @Override
            public LiteUpdate[] newArray(int size) {
                return new LiteUpdate[size];
            }
        };

        /**
         * Returned as a raw string.
         */
        public String getLite_all() {
            return lite_all;
        }

        public String getLite_female_user() {
            return lite_female_user;
        }

        public String getLite_host() {
            return lite_host;
        }

        public String getLite_male_user() {
            return lite_male_user;
        }

        public void setLite_all(String lite_all) {
            this.lite_all = lite_all;
        }

        public void setLite_female_user(String lite_female_user) {
            this.lite_female_user = lite_female_user;
        }

        public void setLite_host(String lite_host) {
            this.lite_host = lite_host;
        }

        public void setLite_male_user(String lite_male_user) {
            this.lite_male_user = lite_male_user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(lite_male_user);
            dest.writeString(lite_female_user);
            dest.writeString(lite_host);
            dest.writeString(lite_all);
        }
    }

    /**
     * One url string followed by two booleans stored as bytes. The only constructor shown reads
     * from a Parcel.
     */
    public static class InAppPromo implements Parcelable {

        private String inapp_url;
        private boolean inapp_active, inapp_close_button;

        /**
         * Reads the url and then two bytes, each nonzero byte meaning true.
         */
        public InAppPromo(Parcel in) {
            inapp_url = in.readString();
            inapp_active = in.readByte() != 0;
            inapp_close_button = in.readByte() != 0;
        }

        /**
         * Found through InAppPromo's class loader by SettingsModel's readParcelable.
         */
        public static final Creator<InAppPromo> CREATOR = new Creator<InAppPromo>() {
            @Override
            public InAppPromo createFromParcel(Parcel in) {
                return new InAppPromo(in);
            }

            @Override
            public InAppPromo[] newArray(int size) {
                return new InAppPromo[size];
            }
        };

        public String getInapp_url() {
            return inapp_url;
        }

        /**
         * Boolean held directly, unlike most values in this file, which are strings.
         */
        public boolean isInapp_active() {
            return inapp_active;
        }

        public boolean isInapp_close_button() {
            return inapp_close_button;
        }

        public void setInapp_active(boolean inapp_active) {
            this.inapp_active = inapp_active;
        }

        public void setInapp_close_button(boolean inapp_close_button) {
            this.inapp_close_button = inapp_close_button;
        }

        public void setInapp_url(String inapp_url) {
            this.inapp_url = inapp_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(inapp_url);
            dest.writeByte((byte) (inapp_active ? 1 : 0));
            dest.writeByte((byte) (inapp_close_button ? 1 : 0));
        }
    }

    /**
     * Twenty-four strings that travel through the Parcel as strings in the order the Parcel
     * constructor reads them.
     */
    public static class PaymentGateway implements Parcelable {

        /**
         * Even the only_direct, only_gpay and web_payment switches are strings. Callers decide
         * which text counts as on.
         */
        private String cashfree_upi, razor_pay_upi, gpay_upi, phonepe_upi, paytm_upi, only_direct, only_gpay, upi_id, gpay_id, phonepe_id, upi_ids, mc, tr, pn, url, web_payment, web_payment_url, sap, steptopay_upi, steptopay_gpay_upi, steptopay_phonepe_upi, steptopay_paytm_upi, steptopay_webview, steptopay_web_payment_url;

        /**
         * Takes sap as the last argument, after the steptopay values, while the Parcel order puts
         * sap before them. Callers must follow this argument order, not the Parcel order.
         */
        public PaymentGateway(String cashfree_upi, String razor_pay_upi, String gpay_upi, String phonepe_upi, String paytm_upi, String only_direct, String only_gpay, String upi_id, String gpay_id, String phonepe_id, String upi_ids, String mc, String tr, String pn, String url, String web_payment, String web_payment_url, String steptopay_upi, String steptopay_gpay_upi, String steptopay_phonepe_upi, String steptopay_paytm_upi, String steptopay_webview, String steptopay_web_payment_url, String sap) {
            this.cashfree_upi = cashfree_upi;
            this.razor_pay_upi = razor_pay_upi;
            this.gpay_upi = gpay_upi;
            this.phonepe_upi = phonepe_upi;
            this.paytm_upi = paytm_upi;
            this.only_direct = only_direct;
            this.only_gpay = only_gpay;
            this.upi_id = upi_id;
            this.gpay_id = gpay_id;
            this.phonepe_id = phonepe_id;
            this.upi_ids = upi_ids;
            this.mc = mc;
            this.tr = tr;
            this.pn = pn;
            this.url = url;
            this.web_payment = web_payment;
            this.web_payment_url = web_payment_url;
            this.steptopay_upi = steptopay_upi;
            this.steptopay_gpay_upi = steptopay_gpay_upi;
            this.steptopay_phonepe_upi = steptopay_phonepe_upi;
            this.steptopay_paytm_upi = steptopay_paytm_upi;
            this.steptopay_webview = steptopay_webview;
            this.steptopay_web_payment_url = steptopay_web_payment_url;
            this.sap = sap;
        }

        /**
         * Reads the same sequence writeToParcel writes, ending with the steptopay values. A field added to one side
         * must be added at the same position in the other, or every later value shifts by one.
         */
        public PaymentGateway(Parcel in) {
            cashfree_upi = in.readString();
            razor_pay_upi = in.readString();
            gpay_upi = in.readString();
            phonepe_upi = in.readString();
            paytm_upi = in.readString();
            only_direct = in.readString();
            only_gpay = in.readString();
            upi_id = in.readString();
            gpay_id = in.readString();
            phonepe_id = in.readString();
            upi_ids = in.readString();
            mc = in.readString();
            tr = in.readString();
            pn = in.readString();
            url = in.readString();
            web_payment = in.readString();
            web_payment_url = in.readString();
            // sap occupies this slot, between web_payment_url and steptopay_upi, in both the read
            // and the write sequence.
            sap = in.readString();
            steptopay_upi = in.readString();
            steptopay_gpay_upi = in.readString();
            steptopay_phonepe_upi = in.readString();
            steptopay_paytm_upi = in.readString();
            steptopay_webview = in.readString();
            steptopay_web_payment_url = in.readString();
        }

        /**
         * SettingsModel uses this creator to rebuild its paymentPage list.
         */
        public static final Creator<PaymentGateway> CREATOR = new Creator<PaymentGateway>() {
            @Override
            public PaymentGateway createFromParcel(Parcel in) {
                return new PaymentGateway(in);
            }

            @Override
            public PaymentGateway[] newArray(int size) {
                return new PaymentGateway[size];
            }
        };

        public String getCashfree_upi() {
            return cashfree_upi;
        }

        public String getGpay_id() {
            return gpay_id;
        }

        public String getGpay_upi() {
            return gpay_upi;
        }

        public String getMc() {
            return mc;
        }

        /**
         * Returned as a raw string. Nothing here turns it into a boolean.
         */
        public String getOnly_direct() {
            return only_direct;
        }

        public String getOnly_gpay() {
            return only_gpay;
        }

        public String getPaytm_upi() {
            return paytm_upi;
        }

        public String getPhonepe_id() {
            return phonepe_id;
        }

        public String getPhonepe_upi() {
            return phonepe_upi;
        }

        public String getPn() {
            return pn;
        }

        public String getRazor_pay_upi() {
            return razor_pay_upi;
        }

        /**
         * Returns sap, possibly null.
         */
        public String getSap() {
            return sap;
        }

        public String getSteptopay_gpay_upi() {
            return steptopay_gpay_upi;
        }

        public String getSteptopay_paytm_upi() {
            return steptopay_paytm_upi;
        }

        public String getSteptopay_phonepe_upi() {
            return steptopay_phonepe_upi;
        }

        /**
         * The steptopay values are independent strings. No fallback to the non-steptopay fields
         * happens here.
         */
        public String getSteptopay_upi() {
            return steptopay_upi;
        }

        public String getSteptopay_web_payment_url() {
            return steptopay_web_payment_url;
        }

        public String getSteptopay_webview() {
            return steptopay_webview;
        }

        public String getTr() {
            return tr;
        }

        public String getUpi_id() {
            return upi_id;
        }

        /**
         * A single string. Callers split it if it holds several ids.
         */
        public String getUpi_ids() {
            return upi_ids;
        }

        public String getUrl() {
            return url;
        }

        /**
         * web_payment and web_payment_url are separate fields. Nothing here links one to the
         * other.
         */
        public String getWeb_payment() {
            return web_payment;
        }

        public String getWeb_payment_url() {
            return web_payment_url;
        }

        public void setCashfree_upi(String cashfree_upi) {
            this.cashfree_upi = cashfree_upi;
        }

        public void setGpay_id(String gpay_id) {
            this.gpay_id = gpay_id;
        }

        public void setGpay_upi(String gpay_upi) {
            this.gpay_upi = gpay_upi;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setOnly_direct(String only_direct) {
            this.only_direct = only_direct;
        }

        public void setOnly_gpay(String only_gpay) {
            this.only_gpay = only_gpay;
        }

        public void setPaytm_upi(String paytm_upi) {
            this.paytm_upi = paytm_upi;
        }

        public void setPhonepe_id(String phonepe_id) {
            this.phonepe_id = phonepe_id;
        }

        public void setPhonepe_upi(String phonepe_upi) {
            this.phonepe_upi = phonepe_upi;
        }

        public void setPn(String pn) {
            this.pn = pn;
        }

        public void setRazor_pay_upi(String razor_pay_upi) {
            this.razor_pay_upi = razor_pay_upi;
        }

        /**
         * Setting sap does not change its Parcel position, which stays fixed before the steptopay
         * values.
         */
        public void setSap(String sap) {
            this.sap = sap;
        }

        public void setSteptopay_gpay_upi(String steptopay_gpay_upi) {
            this.steptopay_gpay_upi = steptopay_gpay_upi;
        }

        public void setSteptopay_paytm_upi(String steptopay_paytm_upi) {
            this.steptopay_paytm_upi = steptopay_paytm_upi;
        }

        public void setSteptopay_phonepe_upi(String steptopay_phonepe_upi) {
            this.steptopay_phonepe_upi = steptopay_phonepe_upi;
        }

        public void setSteptopay_upi(String steptopay_upi) {
            this.steptopay_upi = steptopay_upi;
        }

        public void setSteptopay_web_payment_url(String steptopay_web_payment_url) {
            this.steptopay_web_payment_url = steptopay_web_payment_url;
        }

        public void setSteptopay_webview(String steptopay_webview) {
            this.steptopay_webview = steptopay_webview;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }

        public void setUpi_id(String upi_id) {
            this.upi_id = upi_id;
        }

        public void setUpi_ids(String upi_ids) {
            this.upi_ids = upi_ids;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeb_payment(String web_payment) {
            this.web_payment = web_payment;
        }

        public void setWeb_payment_url(String web_payment_url) {
            this.web_payment_url = web_payment_url;
        }

        /**
         * Returns 0 because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write sequence must stay identical to PaymentGateway(Parcel), ending with the steptopay values.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(cashfree_upi);
            dest.writeString(razor_pay_upi);
            dest.writeString(gpay_upi);
            dest.writeString(phonepe_upi);
            dest.writeString(paytm_upi);
            dest.writeString(only_direct);
            dest.writeString(only_gpay);
            dest.writeString(upi_id);
            dest.writeString(gpay_id);
            dest.writeString(phonepe_id);
            dest.writeString(upi_ids);
            dest.writeString(mc);
            dest.writeString(tr);
            dest.writeString(pn);
            dest.writeString(url);
            dest.writeString(web_payment);
            dest.writeString(web_payment_url);
            // sap is written here, before steptopay_upi, matching the read in the Parcel
            // constructor.
            dest.writeString(sap);
            dest.writeString(steptopay_upi);
            dest.writeString(steptopay_gpay_upi);
            dest.writeString(steptopay_phonepe_upi);
            dest.writeString(steptopay_paytm_upi);
            dest.writeString(steptopay_webview);
            dest.writeString(steptopay_web_payment_url);
        }
    }

    /**
     * Two url strings, banner first and payment second, in both read and write order.
     */
    public static class SpecialOffer implements Parcelable {

        private String banner_url, payment_url;

        public SpecialOffer(String banner_url, String payment_url) {
            this.banner_url = banner_url;
            this.payment_url = payment_url;
        }

        /**
         * Reads banner_url and then payment_url.
         */
        public SpecialOffer(Parcel in) {
            banner_url = in.readString();
            payment_url = in.readString();
        }

        /**
         * Found through SpecialOffer's class loader when SettingsModel reads
         * special_offer_details.
         */
        public static final Creator<SpecialOffer> CREATOR = new Creator<SpecialOffer>() {
            @Override
            public SpecialOffer createFromParcel(Parcel in) {
                return new SpecialOffer(in);
            }

            @Override
            public SpecialOffer[] newArray(int size) {
                return new SpecialOffer[size];
            }
        };

        public String getBanner_url() {
            return banner_url;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(banner_url);
            dest.writeString(payment_url);
        }
    }

    /**
     * Two strings per ticket entry: a url and a system value, parcelled in that order.
     */
    public static class TicketDetails implements Parcelable {

        private String ticket_url, ticket_system;

        public TicketDetails(String ticket_url, String ticket_system) {
            this.ticket_url = ticket_url;
            this.ticket_system = ticket_system;
        }

        /**
         * Reads ticket_url and then ticket_system.
         */
        public TicketDetails(Parcel in) {
            ticket_url = in.readString();
            ticket_system = in.readString();
        }

        /**
         * SettingsModel uses this creator to rebuild ticket_details.
         */
        public static final Creator<TicketDetails> CREATOR = new Creator<TicketDetails>() {
            @Override
            public TicketDetails createFromParcel(Parcel in) {
                return new TicketDetails(in);
            }

            @Override
            public TicketDetails[] newArray(int size) {
                return new TicketDetails[size];
            }
        };

        public String getTicket_system() {
            return ticket_system;
        }

        public String getTicket_url() {
            return ticket_url;
        }

        public void setTicket_system(String ticket_system) {
            this.ticket_system = ticket_system;
        }

        public void setTicket_url(String ticket_url) {
            this.ticket_url = ticket_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(ticket_url);
            dest.writeString(ticket_system);
        }
    }

    /**
     * Public fields with no accessors. is_party travels as one byte, then level as a string.
     */
    public static class PartyDetails implements Parcelable {
        public boolean is_party;
        /**
         * This level is a plain string, unrelated to SettingsModel's JsonObject level field.
         */
        public String level;

        public PartyDetails(boolean is_party, String level) {
            this.is_party = is_party;
            this.level = level;
        }

        /**
         * Reads the is_party byte (nonzero means true) and then the level string.
         */
        public PartyDetails(Parcel in) {
            is_party = in.readByte() != 0;
            level = in.readString();
        }

        /**
         * Found through PartyDetails' class loader when SettingsModel reads party.
         */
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeByte((byte) (is_party ? 1 : 0));
            dest.writeString(level);
        }
    }

    /**
     * A single boolean, parcelled as one byte.
     */
    public static class MenuDetails implements Parcelable {
        public boolean is_menu;


        public MenuDetails(boolean is_menu) {
            this.is_menu = is_menu;

        }

        /**
         * Any nonzero byte reads back as true.
         */
        public MenuDetails(Parcel in) {
            is_menu = in.readByte() != 0;
        }

        /**
         * Found through MenuDetails' class loader when SettingsModel reads menu.
         */
        public static final Creator<MenuDetails> CREATOR = new Creator<MenuDetails>() {
            @Override
            public MenuDetails createFromParcel(Parcel in) {
                return new MenuDetails(in);
            }

            @Override
            public MenuDetails[] newArray(int size) {
                return new MenuDetails[size];
            }
        };

        public boolean isIs_menu() {
            return is_menu;
        }

        public void setIs_menu(boolean is_menu) {
            this.is_menu = is_menu;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeByte((byte) (is_menu ? 1 : 0));
        }
    }

    /**
     * Three strings for the refer settings, parcelled in declaration order.
     */
    public static class ReferDetails implements Parcelable {

        private String refer_and_extra_earn, referal_url, referal_earning_return_percent;

        public ReferDetails(String refer_and_extra_earn, String referal_url, String referal_earning_return_percent) {
            this.refer_and_extra_earn = refer_and_extra_earn;
            this.referal_url = referal_url;
            this.referal_earning_return_percent = referal_earning_return_percent;
        }

        /**
         * Reads refer_and_extra_earn, referal_url and referal_earning_return_percent in write
         * order.
         */
        public ReferDetails(Parcel in) {
            refer_and_extra_earn = in.readString();
            referal_url = in.readString();
            referal_earning_return_percent = in.readString();
        }

        /**
         * Found through ReferDetails' class loader when SettingsModel reads refer_details.
         */
        public static final Creator<ReferDetails> CREATOR = new Creator<ReferDetails>() {
            @Override
            public ReferDetails createFromParcel(Parcel in) {
                return new ReferDetails(in);
            }

            @Override
            public ReferDetails[] newArray(int size) {
                return new ReferDetails[size];
            }
        };

        public String getRefer_and_extra_earn() {
            return refer_and_extra_earn;
        }

        /**
         * The percentage is text. Callers must parse it and handle null or non-numeric values.
         */
        public String getReferal_earning_return_percent() {
            return referal_earning_return_percent;
        }

        public String getReferal_url() {
            return referal_url;
        }

        public void setRefer_and_extra_earn(String refer_and_extra_earn) {
            this.refer_and_extra_earn = refer_and_extra_earn;
        }

        public void setReferal_earning_return_percent(String referal_earning_return_percent) {
            this.referal_earning_return_percent = referal_earning_return_percent;
        }

        public void setReferal_url(String referal_url) {
            this.referal_url = referal_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(refer_and_extra_earn);
            dest.writeString(referal_url);
            dest.writeString(referal_earning_return_percent);
        }
    }

}
