/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit.create turns each
 * method into a Call that sends one request to a path relative to the base URL when it is executed
 * or enqueued. Each method fixes how its arguments travel: as URL query parameters (@Query), as a
 * form-encoded body (@FormUrlEncoded with @Field), or as a multipart body (@Multipart with @Part).
 * Responses are decoded either into the app's model types or into raw Gson JsonElement or
 * JsonObject trees that the caller reads by field name. The interface holds no state, and a Call
 * object can run only once, so a retry needs clone().
 */
package com.evtaza.connectworld.retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.gift.model.SendGiftModelV1;
import com.evtaza.connectworld.luckynumber.entity.BettingSuccessModel;
import com.evtaza.connectworld.model.AgentBindDetailModel;
import com.evtaza.connectworld.model.AvailableChest;
import com.evtaza.connectworld.model.BlockModel;
import com.evtaza.connectworld.model.CallEndModel;
import com.evtaza.connectworld.model.CallsModel;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.ChatConversationResponse;
import com.evtaza.connectworld.model.ChatRoomAddMsgResponse;
import com.evtaza.connectworld.model.ConversationListModel;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.model.EndUserGiftModel;
import com.evtaza.connectworld.model.Followers;
import com.evtaza.connectworld.model.FollowingUsers;
import com.evtaza.connectworld.model.GiftCount;
import com.evtaza.connectworld.model.HostUserGiftModel;
import com.evtaza.connectworld.model.LeaderBoardModel;
import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;
import com.evtaza.connectworld.model.PkLiveInviteApiModel;
import com.evtaza.connectworld.model.PostUploadmodel;
import com.evtaza.connectworld.model.RedeemVerifyModel;
import com.evtaza.connectworld.model.S2PModel;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.model.StartLiveModel;
import com.evtaza.connectworld.model.SubscriptionModel;
import com.evtaza.connectworld.model.SupportModel;
import com.evtaza.connectworld.model.UserData;
import com.evtaza.connectworld.model.UserDetailModel;
import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.model.UsersDetailsModel;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.model.profileList;
import com.evtaza.connectworld.party.model.EmojiResponse;
import com.evtaza.connectworld.party.model.PartyListResponse;
import com.evtaza.connectworld.party.model.PartyRoomInfo;
import com.evtaza.connectworld.party.model.RoomListResponse;
import com.evtaza.connectworld.party.model.ThemeResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The server sees only the HTTP method, the path and the annotation strings. Renaming a Java
 * parameter changes nothing on the wire, but editing an annotation string does. Overloads that
 * share a name differ in argument count or argument types, and that difference decides which path
 * or field set is used.
 */
public interface API {
    /**
     * Every value, including amount and order_id, goes into the URL query string. The JSON
     * Content-Type header is still attached even though none of these values is put in the body.
     * The last argument becomes a per-call Authorization header. Null query or header values are
     * left out of the request rather than sent empty.
     */
    @Headers("Content-Type: application/json")
    @POST("diamond_purchase.php")
    Call<DiamondPurchaseSuccessModel> diamondPurchaseSuccess(@Query("user_id") String userId, @Query("user_type") String userType, @Query("diamond_purchase_plan_id") String diamond_purchase_plan_id, @Query("payment_method") String payment_method, @Query("plan_id") String plan_id, @Query("plan_type") String plan_type, @Query("amount") String amount, @Query("gateway") String gateway, @Query("payment_id") String payment_id, @Query("version") String version, @Query("refer") String refer, @Query("tid") String tid, @Query("order_id") String order_id, @Header("Authorization") String Autehorization);

    /**
     * Has exactly the same parameter list as diamondPurchaseSuccess and differs only in its path,
     * so one set of values can feed both calls. A field added to one signature is not added to the
     * other.
     */
    @Headers("Content-Type: application/json")
    @POST("diamond_purchase_initiate.php")
    Call<DiamondPurchaseSuccessModel> diamondPurchaseInitiate(@Query("user_id") String userId, @Query("user_type") String userType, @Query("diamond_purchase_plan_id") String diamond_purchase_plan_id, @Query("payment_method") String payment_method, @Query("plan_id") String plan_id, @Query("plan_type") String plan_type, @Query("amount") String amount, @Query("gateway") String gateway, @Query("payment_id") String payment_id, @Query("version") String version, @Query("refer") String refer, @Query("tid") String tid, @Query("order_id") String order_id, @Header("Authorization") String Autehorization);

    /**
     * Unlike the two diamond purchase calls, this sends its values as form fields and adds no
     * Authorization header. quantity and is_notify are Strings, so their text form is whatever the
     * caller passes, and a null field is dropped from the form.
     */
    @FormUrlEncoded
    @POST("google_inapp_purchase.php")
    Call<DiamondPurchaseSuccessModel> googleInappPurchase(@Field("product_id") String productId, @Field("package_name") String package_name, @Field("purchase_token") String purchase_token, @Field("quantity") String quantity, @Field("user_id") String user_id, @Field("user_type") String user_type, @Field("version") String version, @Field("payment_id") String payment_id, @Field("ref") String ref, @Field("is_notify") String is_notify);

    @FormUrlEncoded
    @POST("tips_send.php")
    Call<JsonElement> tipSend(@Field("menu_id") String menu_id);

    /**
     * Posts to the same referral_api.php as intentReferral but sends only the id field, with no
     * intent value.
     */
    @FormUrlEncoded
    @POST("referral_api.php")
    Call<JsonElement> TriggerReferral(@Field("id") String user_id);

    /**
     * The three-argument overload goes to video_call/call_attend.php. The one-argument callAttend
     * further down goes to version1/call_attend_v1.php instead, so the number of arguments picks
     * the endpoint.
     */
    @FormUrlEncoded
    @POST("video_call/call_attend.php")
    Call<JsonElement> callAttend(@Field("call_log_id") String call_log_id, @Field("to_user_id") String to_user_id, @Field("to_user_type") String to_user_type);

    /**
     * All three inputs, including the verify token, are placed in the URL query. The Authorization
     * value is sent as a request header.
     */
    @Headers("Content-Type: application/json")
    @POST("verify_token.php")
    Call<RedeemVerifyModel> verifyToken(@Query("user_id") String u_id, @Query("user_type") String u_type, @Query("verify_token") String v_token, @Header("Authorization") String Authorization);

    /**
     * Same three form fields as the three-argument callAttend, keyed by call_log_id, but posted to
     * call_connected.php.
     */
    @FormUrlEncoded
    @POST("video_call/call_connected.php")
    Call<JsonElement> callConnected(@Field("call_log_id") String call_log_id, @Field("to_user_id") String to_user_id, @Field("to_user_type") String to_user_type);


    /**
     * Overload for a room with an uploaded picture. room_pic is a ready-made MultipartBody.Part,
     * so its form name and filename come from how the caller built it, not from an annotation. A
     * null part or RequestBody is skipped, so unset fields are absent from the body rather than
     * empty.
     */
    @Multipart
    @POST("party/create_party.php")
    Call<PartyRoomInfo> createParty(@Part("owner_id") RequestBody ownerId,
                                    @Part("room_title") RequestBody room_title,
                                    @Part MultipartBody.Part room_pic,
                                    @Part("gender") RequestBody gender,
                                    @Part("age") RequestBody age,
                                    @Part("level") RequestBody level,
                                    @Part("owner_language") RequestBody owner_language,
                                    @Part("owner_location") RequestBody owner_location,
                                    @Part("user_type") RequestBody user_type,
                                    @Part("room_type") RequestBody room_type);

    /**
     * Same path and part names as the previous overload, but room_pic is a plain RequestBody sent
     * under the name room_pic. Both overloads take ten arguments, so Java picks one by the static
     * type of the third argument. A bare null literal there matches both and will not compile
     * without a cast.
     */
    @Multipart
    @POST("party/create_party.php")
    Call<PartyRoomInfo> createParty(@Part("owner_id") RequestBody ownerId,
                                    @Part("room_title") RequestBody room_title,
                                    @Part("room_pic") RequestBody room_pic,
                                    @Part("gender") RequestBody gender,
                                    @Part("age") RequestBody age,
                                    @Part("level") RequestBody level,
                                    @Part("owner_language") RequestBody owner_language,
                                    @Part("owner_location") RequestBody owner_location,
                                    @Part("user_type") RequestBody user_type,
                                    @Part("room_type") RequestBody room_type);

    /**
     * party_id is a primitive int, so it is always sent as decimal text and can never be left out
     * the way a null String field can.
     */
    @FormUrlEncoded
    @POST("party/delete_party.php")
    Call<JsonElement> deletePartyRoom(@Field("party_id") int party_id);

    /**
     * The ints and the String are all form-encoded as text. For example, seat 3 in party 42 sends
     * seat_no=3 and party_id=42 alongside user_id.
     */
    @FormUrlEncoded
    @POST("party/take_seat.php")
    Call<JsonElement> takeSeatPartyRoom(@Field("seat_no") int seat_no, @Field("party_id") int party_id, @Field("user_id") String user_id);

    /**
     * Mirrors takeSeatPartyRoom without user_id, so the seat is named only by seat number and
     * party.
     */
    @FormUrlEncoded
    @POST("party/exit_seat.php")
    Call<JsonElement> exitSeatPartyRoom(@Field("seat_no") int seat_no, @Field("party_id") int party_id);

    /**
     * The int argument named id is a page number. It is sent as page, beside current_Live_Uid.
     */
    @GET("party/get_party_details.php")
    Call<PartyListResponse> swipeUpPartyRoomList(@Query("current_Live_Uid") String current_Live_Uid, @Query("page") int id);

    /**
     * The argument id again carries the page number under the query key page.
     */
    @GET("party/party_list.php")
    Call<RoomListResponse> partyRoomList(@Query("page") int id);

    @GET("party/emoji.php")
    Call<EmojiResponse> getEmoji(@Query("page") int id);

    /**
     * Takes no arguments, so every call requests the same URL.
     */
    @GET("party/party_themes.php")
    Call<ThemeResponse> getPartyThemes();

    /**
     * Carries two forms of message. The MultipartBody.Part uses whatever form name the caller
     * built it with, and message1 is a text part named message. Either may be null and is then
     * left out of the body. The remaining text parts keep the body non-empty, which multipart
     * encoding requires.
     */
    @Multipart
    @POST("chat/chat_add_message.php")
    Call<ChatRoomAddMsgResponse> chatAddedMsg(@Part("user_from") RequestBody user_from,
                                              @Part("user_to") RequestBody user_to,
                                              @Part("added_time") RequestBody added_time,
                                              @Part("type") RequestBody type,
                                              @Part("file_type") RequestBody file_type,
                                              @Part MultipartBody.Part message,
                                              @Part("message") RequestBody message1,
                                              @Part("conversation_id") RequestBody conversation_id);

    /**
     * page_no takes the argument named ID. A null conversation_id drops that key from the query
     * entirely instead of sending it blank.
     */
    @GET("chat/chat_conversation.php")
    Call<ChatConversationResponse> chatConversation(@Query("conversation_id") String conversation_id,
                                                    @Query("page_no") int ID);

    /**
     * Each of the nine values is a String form field covering both sides of the conversation. Any
     * field passed as null is dropped, so a missing name or image is absent rather than empty.
     */
    @FormUrlEncoded
    @POST("chat/conversation_making.php")
    Call<ChatConversationMakin> chatConversationMaking(@Field("user_from") String user_from, @Field("user_to") String user_to, @Field("to_device") String to_device, @Field("to_name") String to_name, @Field("to_image") String to_image, @Field("from_name") String from_name, @Field("from_image") String from_image, @Field("from_device") String from_device, @Field("energy") String energy);

    /**
     * Paged like chatConversation: the int named ID is sent as page_no.
     */
    @GET("chat/conversation_list.php")
    Call<ConversationListModel> getConversationList(@Query("user_id") String user_id,
                                                    @Query("page_no") int ID);

    /**
     * Parameterless GET whose reply stays an untyped JsonElement.
     */
    @GET("recent_active_user.php")
    Call<JsonElement> getRecentActiveUser();

    /**
     * The int named ID is sent as page_no next to user_id.
     */
    @GET("chat/chat_user_list.php")
    Call<UserListResponse> getChattedUsetList(@Query("user_id") String user_id,
                                              @Query("page_no") int ID);

    /**
     * Parameterless GET decoded into a single UserDetailModel. Compare getRankList, which expects
     * a JSON array.
     */
    @GET("rank_list.php")
    Call<UserDetailModel> getRankListChat();

    /**
     * A form POST used as a paged read: the int argument is sent as pageno, together with
     * user_type and app_name.
     */
    @FormUrlEncoded
    @POST("blog_list.php")
    Call<JsonElement> getBlogList(@Field("user_type") String user_type, @Field("app_name") String app_name, @Field("pageno") int id);

    /**
     * bonus_diamond is a String, so the amount reaches the server exactly as the caller formatted
     * it.
     */
    @FormUrlEncoded
    @POST("bonus_diamond.php")
    Call<JsonElement> getRewardBonus(@Field("user_id") String user_id, @Field("user_type") String user_type, @Field("bonus_diamond") String bonus_diamond);

    /**
     * Parameterless GET. The time comes back as a JsonElement for the caller to parse itself.
     */
    @GET("time.php")
    Call<JsonElement> getServerTime();

    @GET("live/host_subscription_list.php")
    Call<SubscriptionModel> getSubscriptionListData(@Query("user_id") String user_id);

    @GET("gift/get_gift_count.php")
    Call<GiftCount> getGiftCount(@Query("user_id") String user_id);

    @GET("gift/gift.php")
    Call<GiftModel> getGiftsData();

    /**
     * order_amount is a String field, so its text form (for example 100 versus 100.00) is whatever
     * the caller produces.
     */
    @FormUrlEncoded
    @POST("cash_free_order.php")
    Call<JsonElement> generateToken(@Field("order_id") String order_id, @Field("order_amount") String order_amount);

    /**
     * The wire names differ from the Java names: userId is sent as from_user_id, id as to_user_id,
     * userType as from_user_type and agentUseType as to_user_type.
     */
    @FormUrlEncoded
    @POST("menu/menu_start.php")
    Call<JsonElement> tipsCallStart(@Field("menu_id") String menu_id, @Field("from_user_id") String userId, @Field("to_user_id") String id, @Field("from_user_type") String userType, @Field("to_user_type") String agentUseType);

    /**
     * The session is identified only by menu_history_id.
     */
    @FormUrlEncoded
    @POST("menu/menu_end.php")
    Call<JsonElement> tipsCallEnd(@Field("menu_history_id") String menu_history_id);

    /**
     * The one-argument overload of callAttend, routed to the version1 path.
     */
    @FormUrlEncoded
    @POST("version1/call_attend_v1.php")
    Call<JsonElement> callAttend(@Field("call_log_id") String call_log_id);

    /**
     * editMenu, addMenu and deleteMenu all post to menu/menu_api.php, so the server can tell them
     * apart only by the type value and which fields are present. Edit sends menu_id together with
     * status.
     */
    @FormUrlEncoded
    @POST("menu/menu_api.php")
    Call<JsonElement> editMenu(@Field("menu_id") String menu_id, @Field("menu_title") String menu_title, @Field("menu_description") String menu_description, @Field("diamond") String diamond, @Field("duration") String duration, @Field("status") String status, @Field("type") String type);

    /**
     * Sends user_id instead of menu_id and has no status field.
     */
    @FormUrlEncoded
    @POST("menu/menu_api.php")
    Call<JsonElement> addMenu(@Field("user_id") String user_id, @Field("menu_title") String menu_title, @Field("menu_description") String menu_description, @Field("diamond") String diamond, @Field("duration") String duration, @Field("type") String type);

    /**
     * Sends only menu_id and type.
     */
    @FormUrlEncoded
    @POST("menu/menu_api.php")
    Call<JsonElement> deleteMenu(@Field("menu_id") String menu_id, @Field("type") String type);


    /**
     * Fetches a static JSON path with no parameters or headers.
     */
    @GET("story_list.json")
    Call<JsonElement> HomeStory();

    /**
     * A POST that carries only query parameters and no Content-Type header, so the request body is
     * empty. verifyAgentID and verifyMannualAgentID below follow the same pattern with fewer
     * arguments.
     */
    @POST("verify_master_agent.php")
    Call<AgentBindDetailModel> verifyMaterAgentID(@Query("user_id") String u_id, @Query("user_type") String u_type, @Query("master_agent_id") String master_agent_id);

    @POST("verify_agent.php")
    Call<AgentBindDetailModel> verifyAgentID(@Query("user_id") String u_id, @Query("agent_id") String agent_id);

    @POST("verify_manual_agent.php")
    Call<AgentBindDetailModel> verifyMannualAgentID(@Query("user_id") String u_id);

    /**
     * The argument u_token is sent in the URL as device_token. All three values are Strings, so
     * any null drops out of the query.
     */
    @GET("available_chest.php")
    Call<AvailableChest> getAvailableDiamond(@Query("user_id") String u_id, @Query("user_type") String u_type, @Query("device_token") String u_token);

    /**
     * client_id, client_secret and auth_token travel as form fields here. The purchase and
     * verify-token calls instead pass an Authorization header.
     */
    @FormUrlEncoded
    @POST("gift/gift_send_api.php")
    Call<SendGiftModelV1> sendV1Gift(@Field("gift_id") String gift_id, @Field("user_from") String user_from, @Field("user_from_type") String user_from_type, @Field("user_to") String user_to, @Field("user_to_type") String user_to_type, @Field("gift_count") String gift_count, @Field("client_id") String client_id, @Field("client_secret") String client_secret, @Field("auth_token") String auth_token);

    /**
     * This seven-argument overload sends auth_token and user_detail but no client_id,
     * client_secret or user_to_type.
     */
    @FormUrlEncoded
    @POST("gift/gift_send_multiple.php")
    Call<SendGiftModelV1> sendMultipleGift(@Field("gift_id") String gift_id, @Field("user_from") String user_from, @Field("user_from_type") String user_from_type, @Field("user_to") String user_to, @Field("gift_count") String gift_count, @Field("auth_token") String auth_token, @Field("user_detail") String user_detail);

    /**
     * This nine-argument overload posts to the same path and adds client_id and client_secret. Its
     * argument order differs from the seven-argument form (user_to comes first), so positional
     * arguments cannot be reused between the two.
     */
    @FormUrlEncoded
    @POST("gift/gift_send_multiple.php")
    Call<SendGiftModelV1> sendMultipleGift(@Field("user_to") String user_to, @Field("user_from") String user_from, @Field("user_from_type") String user_from_type, @Field("user_detail") String user_detail, @Field("gift_id") String gift_id, @Field("gift_count") String gift_count, @Field("client_id") String client_id, @Field("client_secret") String client_secret, @Field("auth_token") String auth_token);

    /**
     * Has no parameters, so Retrofit sends the POST with an empty body. The reply is returned raw.
     */
    @POST("empty_response.php")
    Call<JsonElement> sendReport();

    /**
     * Ten form fields. The int id is sent as pageno, and the argument named milky_version is sent
     * under the key version.
     */
    @FormUrlEncoded
    @POST("discover.php")
    Call<V1DiscoverModel> getDiscover(@Field("lang") String lang, @Field("tab") String tab, @Field("pageno") int id, @Field("version") String milky_version, @Field("diamond") String diamond, @Field("bean") String bean, @Field("cards") String cards, @Field("user_id") String user_id, @Field("follow_type") String follow_type, @Field("sub_type") String sub_type);

    /**
     * unblockListApi below takes the same two fields, from_user_id and to_user_id, and differs
     * only in path.
     */
    @FormUrlEncoded
    @POST("block/block.php")
    Call<JsonElement> blockListApi(@Field("from_user_id") String userId, @Field("to_user_id") String id);

    @FormUrlEncoded
    @POST("block/unblock.php")
    Call<JsonElement> unblockListApi(@Field("from_user_id") String userId, @Field("to_user_id") String id);

    /**
     * status_flag is a String, so the flag's text form is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("block/offline_online_status_update.php")
    Call<JsonElement> setOnlineStatus(@Field("user_id") String user_id, @Field("user_type") String user_type, @Field("status_flag") String status_flag);

    /**
     * Paged GET: the int id is sent as page_no.
     */
    @GET("block/get_block_list.php")
    Call<BlockModel> getBlockListApi(@Query("user_id") String userId, @Query("page_no") int id);

    /**
     * All six values are String form fields, so a null transaction_id or refer is omitted from the
     * form.
     */
    @FormUrlEncoded
    @POST("s2p.php")
    Call<S2PModel> getS2P(@Field("user_id") String user_id, @Field("plan_id") String plan_id, @Field("plan_name") String plan_name, @Field("version") String version, @Field("refer") String refer, @Field("transaction_id") String transaction_id);

    /**
     * Declared as a JsonObject rather than a JsonElement, so the reply must be a JSON object. The
     * int user_ID is sent as page_no.
     */
    @FormUrlEncoded
    @POST("call_history.php")
    Call<JsonObject> getCallHistory(@Field("client_id") String client_id, @Field("client_secret") String client_secret, @Field("auth_token") String auth_token, @Field("user_id") String user_id, @Field("page_no") int user_ID);

    @FormUrlEncoded
    @POST("login/profile_details.php")
    Call<NewUserProfileDetailModel> getProfileDetails(@Field("user_id") String user_id, @Field("user_type") String user_type);

    /**
     * Decoded as a List, so the response body must be a JSON array rather than an object.
     */
    @GET("leader_board.php")
    Call<List<LeaderBoardModel>> getRankList();

    /**
     * Sends seventeen String form fields. profile_image is plain text here, whereas guest
     * registration uploads the image as a file part.
     */
    @FormUrlEncoded
    @POST("login/google_login_register.php")
    Call<LoginModel> getnewgoogleloginregister(@Field("imei_number") String imei_number, @Field("user_name") String user_name, @Field("device_token") String device_token, @Field("gender") String gender, @Field("email") String email, @Field("gmail_user_id") String gmail_user_id, @Field("language") String language, @Field("bio") String bio, @Field("category") String category, @Field("mobile_number") String mobile_number, @Field("country_code") String country_code, @Field("location") String location, @Field("age") String age, @Field("origin") String origin, @Field("profile_image") String profile_image, @Field("referral") String referral, @Field("app_version") String app_version);

    /**
     * Every text value is a RequestBody part, and the image is a trailing MultipartBody.Part whose
     * name comes from how it was built. Null parts are skipped.
     */
    @Multipart
    @POST("login/guest_register.php")
    Call<LoginModel> getnewguestregister(@Part("imei_number") RequestBody imei_number, @Part("user_name") RequestBody user_name, @Part("device_token") RequestBody device_token, @Part("gender") RequestBody gender, @Part("language") RequestBody language, @Part("bio") RequestBody bio, @Part("category") RequestBody category, @Part("mobile_number") RequestBody mobile_number, @Part("country_code") RequestBody country_code, @Part("location") RequestBody location, @Part("age") RequestBody age, @Part("referral") RequestBody referral, @Part("app_version") RequestBody app_version, @Part MultipartBody.Part profile_image);

    /**
     * device_token is sent in the URL query along with user_type and user_id.
     */
    @GET("login/profile_page1.php")
    Call<profileList> getprofiledata(@Query("user_type") String user_type, @Query("user_id") String user_id, @Query("device_token") String device_token);

    /**
     * The four form values are Strings, so each is sent exactly as the caller formatted it.
     */
    @FormUrlEncoded
    @POST("milky_lite_setting.php")
    Call<SettingsModel> settings(@Field("diamond") String diamond, @Field("cards") String cards, @Field("bean") String bean, @Field("version") String version);

    /**
     * Both values go in the query string even though the JSON Content-Type header is set.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile_verify.php")
    Call<JsonElement> mobileVerify(@Query("user_id") String user_id, @Query("mobile_number") String mobile_number);

    /**
     * user_id is an int here, so it is always sent, while the same key is a String in most other
     * calls.
     */
    @FormUrlEncoded
    @POST("live/restart_live.php")
    Call<JsonElement> restartLive(@Field("user_id") int user_id, @Field("user_type") String user_type, @Field("live_id") String live_id, @Field("type") String type);

    /**
     * page is a primitive int and is always sent. The seven String filters are dropped when null.
     */
    @FormUrlEncoded
    @POST("search_api.php")
    Call<V1DiscoverModel> search(@Field("name") String name, @Field("user_id") String user_id, @Field("language") String language, @Field("location") String location, @Field("bio") String bio, @Field("gender") String gender, @Field("type") String type, @Field("page") int page);

    /**
     * The argument audio_rate is sent as call_rate and created_date as level. live_id is a
     * primitive int and is always present.
     */
    @FormUrlEncoded
    @POST("live/live_fix.php")
    Call<JsonElement> fixLive(@Field("imei_number") String imei_number, @Field("user_name") String user_name, @Field("device_token") String device_token, @Field("gender") String gender, @Field("language") String language, @Field("user_id") String user_id, @Field("user_type") String user_type, @Field("bio") String bio, @Field("category") String category, @Field("location") String location, @Field("age") String age, @Field("profile_image") String profile_image, @Field("call_rate") String audio_rate, @Field("level") String created_date, @Field("random_token") String random_token, @Field("live_id") int live_id, @Field("type") String type, @Field("app_version") String app_version);

    /**
     * The host ids are Strings here, while pkResult and pkmerge send the same host1 and host2 keys
     * as ints.
     */
    @FormUrlEncoded
    @POST("pk/pk_end_status_update.php")
    Call<JsonElement> pkEnd(@Field("host1") String host1, @Field("host2") String host2, @Field("pk_id") String pk_id, @Field("host1_user_type") String host1_user_type, @Field("host2_user_type") String host2_user_type);

    /**
     * The host ids, coin counts and is_pk_manual are ints and are always sent. The remaining
     * values are Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("pk/pk_result.php")
    Call<JsonElement> pkResult(@Field("host1") int host1, @Field("host2") int host2, @Field("pk_id") String pk_id, @Field("host1_coin") int host1_coin, @Field("host2_coin") int host2_coin, @Field("result") String result, @Field("status") String status, @Field("end_status") String end_status, @Field("end_host_id") String end_host_id, @Field("host1_user_type") String host1_user_type, @Field("host2_user_type") String host2_user_type, @Field("is_pk_manual") int is_pk_manual);

    /**
     * imagefile may be null, in which case the profile edit is sent without an image part.
     */
    @Multipart
    @POST("login/profile_edit.php")
    Call<LoginModel> editprofile(@Part("user_id") RequestBody user_id, @Part("user_type") RequestBody user_type, @Part("name") RequestBody name, @Part("user_bio") RequestBody userbio, @Part("age") RequestBody age, @Part("mobile_number") RequestBody mobile_number, @Part("location") RequestBody location, @Part("language") RequestBody language, @Part("category") RequestBody category, @Part MultipartBody.Part imagefile);


    /**
     * Paged GET: the int id is sent as pageno next to current_Live_Uid.
     */
    @GET("pk/pk_invite_live_details.php")
    Call<PkLiveInviteApiModel> pkInviteApi(@Query("current_Live_Uid") String current_Live_Uid, @Query("pageno") int id);

    @GET("get_supportuser_detail.php")
    Call<SupportModel> getSupportUser();

    /**
     * The argument other_userid is sent as user_id. The call also carries the client_id,
     * client_secret and auth_token form fields.
     */
    @FormUrlEncoded
    @POST("special_user_profile_detail.php")
    Call<UsersDetailsModel> getSpecialUserDetails(@Field("client_id") String client_id, @Field("client_secret") String client_secret, @Field("auth_token") String auth_token, @Field("user_id") String other_userid, @Field("coin") String coin);


    /**
     * duration and duration_count are both Strings, while live_id is a primitive int that is
     * always sent.
     */
    @FormUrlEncoded
    @POST("live/end_live.php")
    Call<JsonElement> endLive(@Field("user_id") String user_id, @Field("user_type") String user_type, @Field("duration") String duration, @Field("duration_count") String duration_count, @Field("live_id") int live_id, @Field("app_version") String app_version);

    /**
     * Uses the same field mapping as fixLive: audio_rate becomes call_rate and created_date
     * becomes level. is_notification is an int and is always present.
     */
    @FormUrlEncoded
    @POST("live/start_live.php")
    Call<StartLiveModel> startLive(@Field("imei_number") String imei_number, @Field("user_name") String user_name, @Field("device_token") String device_token, @Field("gender") String gender, @Field("language") String language, @Field("user_id") String user_id, @Field("user_type") String user_type, @Field("bio") String bio, @Field("category") String category, @Field("location") String location, @Field("age") String age, @Field("profile_image") String profile_image, @Field("call_rate") String audio_rate, @Field("level") String created_date, @Field("random_token") String random_token, @Field("is_notification") int is_notification, @Field("followers") String followers, @Field("following") String following, @Field("energy") String energy);

    /**
     * invite is a boxed Boolean. It is sent as true or false, and a null leaves the field out.
     */
    @FormUrlEncoded
    @POST("pk/pk_start.php")
    Call<JsonElement> pkstart(@Field("host1") String host1, @Field("invite") Boolean invite, @Field("host1_user_type") String host1_user_type);

    /**
     * The host ids are ints here, unlike pkEnd's Strings for the same keys.
     */
    @FormUrlEncoded
    @POST("pk/pk_merge.php")
    Call<JsonElement> pkmerge(@Field("host1") int host1, @Field("host2") int host2, @Field("pk_id") String pk_id, @Field("host1_user_type") String host1_user_type, @Field("host2_user_type") String host2_user_type);

    /**
     * The page comes first and current_Live_Uid second, the reverse of swipeUpPartyRoomList and
     * pkInviteApi.
     */
    @GET("live/get_live_details.php")
    Call<JsonElement> getLiveDetail(@Query("pageno") int id, @Query("current_Live_Uid") String currentLiveUid);

    /**
     * The argument named data is sent as track_value.
     */
    @FormUrlEncoded
    @POST("tracking.php")
    Call<JsonElement> eventTracking(@Field("user_id") String userId, @Field("track_value") String data);

    /**
     * Both filters are query values, so a null gift_id is simply omitted.
     */
    @GET("gift/from_user_gift_count.php")
    Call<EndUserGiftModel> getFromUserGift(@Query("user_id") String userId, @Query("gift_id") String giftId);

    @GET("gift/get_gift_received_details.php")
    Call<HostUserGiftModel> getGiftReceivedDetails(@Query("gift_id") String giftId);

    /**
     * Identified by user_id together with user_type.
     */
    @FormUrlEncoded
    @POST("login/delete_user.php")
    Call<JsonElement> deleteAccount(@Field("user_id") String userId, @Field("user_type") String userType);

    /**
     * One form covers every login route, keyed by login_type. String fields a route does not use
     * can be passed as null and are dropped, while the int check is always sent.
     */
    @FormUrlEncoded
    @POST("login/login.php")
    Call<LoginModel> getlogindetails(@Field("login_type") String login_type, @Field("user_id") String user_id, @Field("password") String password, @Field("mobile_number") String mobile_number, @Field("country_code") String country_code, @Field("gmail_app_id") String gmail_app_id, @Field("facebook_app_id") String facebook_app_id, @Field("imei_number") String imei_number, @Field("check") int check, @Field("app_version") String app_version, @Field("device_token") String device_token, @Field("referral") String referal);

    /**
     * The user types are ints here, while callEnd, missedCall and missedTips send user types as
     * Strings.
     */
    @FormUrlEncoded
    @POST("video_call/call_start.php")
    Call<CallsModel> callStart(@Field("from_user_id") String from_user_id, @Field("to_user_id") String to_user_id, @Field("from_user_type") int from_user_type, @Field("to_user_type") int to_user_type, @Field("call_type") String call_type, @Field("device_token") String device_token, @Field("from_name") String from_name, @Field("to_name") String to_name, @Field("to_image") String to_image, @Field("from_image") String from_image, @Field("call_service") String call_service, @Field("channel") String channel, @Field("call_time") String callTime);

    /**
     * missedTips below sends the same three fields and differs only in path.
     */
    @FormUrlEncoded
    @POST("video_call/missed_call.php")
    Call<JsonElement> missedCall(@Field("call_log_id") String call_log_id, @Field("from_user_id") String from_user_id, @Field("from_user_type") String from_user_type);

    @FormUrlEncoded
    @POST("video_call/missed_tips.php")
    Call<JsonElement> missedTips(@Field("call_log_id") String call_log_id, @Field("from_user_id") String from_user_id, @Field("from_user_type") String from_user_type);

    /**
     * call_duration_count is a primitive int and is always sent. The argument rate is sent as
     * call_rate.
     */
    @FormUrlEncoded
    @POST("video_call/call_end.php")
    Call<CallEndModel> callEnd(@Field("call_log_id") String call_log_id, @Field("call_duration") String call_duration, @Field("call_duration_count") int call_duration_count, @Field("spend") String spend, @Field("from_user_type") String from_user_type, @Field("to_user_type") String to_user_type, @Field("call_time") String call_time, @Field("call_end_user") String call_end_user, @Field("call_service") String call_service, @Field("call_rate") String rate);

    /**
     * Form-encoded binding of user_id to agent_id, with user_type.
     */
    @FormUrlEncoded
    @POST("web-agent-api.php")
    Call<JsonElement> agentBinding(@Field("user_id") String user_id, @Field("agent_id") String agent_id, @Field("user_type") String user_type);

    /**
     * POST with only query parameters under a JSON Content-Type header.
     */
    @Headers({"Content-Type: application/json"})
    @POST("card_update.php")
    Call<UserData> updateCard(@Query("user_id") String user_id, @Query("user_type") String user_type);

    /**
     * Mixes encodings: id and user_type are multipart parts converted by the registered
     * request-body converter, title is a URL query value, and file is a prebuilt part.
     */
    @Multipart
    @POST("poststory/create_story.php")
    Call<PostUploadmodel> userUploadStory(@Part("id") int mediaName, @Query("title") String title, @Part("user_type") String follow_type, @Part MultipartBody.Part file);

    /**
     * Only the file is a multipart part. id, title and user_type all go in the URL query, and the
     * file part alone satisfies multipart's need for at least one part.
     */
    @Multipart
    @POST("poststory/create_post.php")
    Call<PostUploadmodel> userUploadPost(@Query("id") int mediaName, @Query("title") String title, @Query("user_type") String follow_type, @Part MultipartBody.Part file);



    /**
     * like is a primitive int and is always sent. The argument named userID is sent as post_id.
     */
    @FormUrlEncoded
    @POST("poststory/post_like_and_dislike.php")
    Call<JsonElement> UserPostLikeDislike(@Field("like") int Liked, @Field("post_id") String userID);

    @FormUrlEncoded
    @POST("poststory/post_delete.php")
    Call<JsonElement> postDelete(@Field("post_id") String post_id);


    /**
     * A POST with only query parameters and a JSON Content-Type header. The to_ and from_ ids and
     * types identify both sides.
     */
    @Headers({"Content-Type: application/json"})
    @POST("follow/unfollow.php")
    Call<JsonElement> unFollowUser(@Query("to_user_id") String user_id, @Query("to_user_type") String user_type, @Query("from_user_id") String from_userId, @Query("from_user_type") String from_user_type);

    /**
     * Sends names and image values for both users in the URL query, so long values lengthen the
     * URL.
     */
    @Headers({"Content-Type: application/json"})
    @POST("follow/follow.php")
    Call<JsonElement> followUser(@Query("to_user_id") String to_user_id, @Query("to_user_type") String to_user_type, @Query("to_user_name") String to_user_name, @Query("to_user_image") String to_user_image, @Query("from_user_id") String user_id, @Query("from_user_type") String user_type, @Query("from_user_name") String from_name, @Query("from_user_image") String from_user_image);

    /**
     * Paged by the int page_no, which is passed in the query of a POST.
     */
    @Headers({"Content-Type: application/json"})
    @POST("follow/followers.php")
    Call<Followers> getFollowers(@Query("user_id") String user_id, @Query("page_no") int page_no);

    @Headers({"Content-Type: application/json"})
    @POST("follow/following.php")
    Call<FollowingUsers> getFollowingUser(@Query("user_id") String user_id, @Query("page_no") int page_no);


    /**
     * Lists posts through a GET keyed only by user_id.
     */
    @GET("poststory/user_post_list.php")
    Call<JsonElement> newUserPostList(@Query("user_id") String userID);

    @FormUrlEncoded
    @POST("approval-check-api.php")
    Call<JsonElement> checkApproval(@Field("user_id") String user_id);

    /**
     * The argument named token is sent as host.
     */
    @FormUrlEncoded
    @POST("sub_test.php")
    Call<JsonElement> subAvailable(@Field("host") String token, @Field("host1_user_type") String user_type);

    /**
     * intent is sent as the text true or false next to id, on the same path as TriggerReferral.
     */
    @FormUrlEncoded
    @POST("referral_api.php")
    Call<JsonElement> intentReferral(@Field("id") String user_id,@Field("intent") boolean intent);

    /**
     * The argument uID is sent as user_id.
     */
    @FormUrlEncoded
    @POST("lucky_game_config.php")
    Call<JsonElement> luckyGameConfig(@Field("user_id") String uID,@Field("user_type") String user_type,@Field("type") String type);

    /**
     * A GET whose betting details go entirely into the URL query. The value for object is
     * URL-encoded by Retrofit, so a long value lengthens the URL.
     */
    @GET("betapi/betapi.php")
    Call<BettingSuccessModel> luckyGameBetting(@Query("user_id") String uID, @Query("object") String gift_user_detail, @Query("contest_id") String contest_id, @Query("room_id") String room_id);

}
