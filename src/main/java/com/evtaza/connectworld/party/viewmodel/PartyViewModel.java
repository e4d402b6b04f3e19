/*
 * Sends the party room requests (create, delete, take seat, leave seat, list and multi-gift) and
 * exposes each result through its own MutableLiveData field. Each method builds a Retrofit service
 * from ApiClient.getRetrofitSecondary and enqueues one call, mostly from inside a throwaway
 * AsyncTask whose background step only starts the call. Results are written with setValue from the
 * Retrofit callback, so each new reply replaces the previous one. A missing body posts null, but
 * on a network failure every method here only logs, which leaves the last value in place for
 * observers.
 */
package com.evtaza.connectworld.party.viewmodel;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evtaza.connectworld.gift.model.SendGiftModelV1;
import com.evtaza.connectworld.party.model.EmojiResponse;
import com.evtaza.connectworld.party.model.PartyListResponse;
import com.evtaza.connectworld.party.model.PartyRoomInfo;
import com.evtaza.connectworld.party.model.RoomListResponse;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.model.ThemeResponse;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyViewModel extends AndroidViewModel {

    public static final String TAG = "PartyViewModel";
    /**
     * Receives the room returned by createPartyRoom, or null when the response has no body.
     */
    public final MutableLiveData<PartyRoomInfo> createdRoom = new MutableLiveData<>();
    /**
     * Set by deletePartyRoom to the parsed JSON reply, or null for an unsuccessful status or an
     * empty body. An unparsable body leaves the old value.
     */
    public final MutableLiveData<JSONObject> deleteResult = new MutableLiveData<>();
    public final MutableLiveData<PartyListResponse> swipeUpResult = new MutableLiveData<>();
    /**
     * takeSeatResult and exitSeatResult follow the same rules as deleteResult for their seat
     * calls.
     */
    public final MutableLiveData<JSONObject> takeSeatResult = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> exitSeatResult = new MutableLiveData<>();
    /**
     * emojiList and partyThemes are filled by GetEmojiTask and GetPartyThemesTask, which post null
     * on failure as well as on a missing body.
     */
    public final MutableLiveData<EmojiResponse> emojiList = new MutableLiveData<>();
    public final MutableLiveData<ThemeResponse> partyThemes = new MutableLiveData<>();
    /**
     * Set by getPartyRoomList for each page requested. A later page replaces the earlier value
     * rather than adding to it.
     */
    public final MutableLiveData<RoomListResponse> partyRoomList = new MutableLiveData<>();
    /**
     * Set by sendMultipleGift to the server's reply, or null when the reply has no body.
     */
    public final MutableLiveData<SendGiftModelV1> giftResult = new MutableLiveData<>();


    public PartyViewModel(Application application) {
        super(application);
    }


    /**
     * Uploads a new room as a multipart form. The picture goes as a file part when imageFile is
     * given; otherwise the profilePic string is sent in its place. Every other argument becomes a
     * text part.
     */
    public void createPartyRoom(String userID, String name, File imageFile, String gender, String age,
                                String level, String language, String location, String userType, int roomType,String profilePic) {
        Log.e("Check_JKPartyMessage", "createPartyRoom userID : " + userID + " name : " + name +
                " gender : " + gender + " age : " + age + " level : " +
                level + " language : " + language + " location : " +
                location + " userType : " + userType + " roomType : " +
                roomType+" profilePic : " +
                profilePic);
        // With a file, req_ProfilePic only feeds body_ProfilePic. Without a file, req_ProfilePic
        // itself is sent and body_ProfilePic stays null.
        RequestBody req_ProfilePic=null;
        MultipartBody.Part body_ProfilePic=null;
        if(imageFile!=null){
            req_ProfilePic = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // The part is named room_pic and uses the file's own name, for example photo.jpg, as
            // the upload file name.
            body_ProfilePic = MultipartBody.Part.createFormData("room_pic", imageFile.getName(), req_ProfilePic);
        }
        else {
            req_ProfilePic = RequestBody.create(MediaType.parse("multipart/form-data"), profilePic);
        }

        RequestBody req_userID = RequestBody.create(MediaType.parse("multipart/form-data"), userID);
        RequestBody req_roomName = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody req_gender = RequestBody.create(MediaType.parse("multipart/form-data"), gender);
        RequestBody req_age = RequestBody.create(MediaType.parse("multipart/form-data"), age);
        RequestBody req_level = RequestBody.create(MediaType.parse("multipart/form-data"), level);
        RequestBody req_language = RequestBody.create(MediaType.parse("multipart/form-data"), language);
        RequestBody req_location = RequestBody.create(MediaType.parse("multipart/form-data"), location);
        RequestBody req_userType = RequestBody.create(MediaType.parse("multipart/form-data"), userType);
        // roomType is turned into text by string concatenation, so 2 is sent as the part "2".
        RequestBody req_roomType = RequestBody.create(MediaType.parse("multipart/form-data"), roomType + "");
        API api = ApiClient.getRetrofitSecondary().create(API.class);
        Call<PartyRoomInfo> result=null;
        // Choosing between the file part and the text body decides which createParty overload
        // runs.
        if(imageFile!=null) {
             result = api.createParty(req_userID, req_roomName, body_ProfilePic, req_gender, req_age,
                    req_level, req_language, req_location, req_userType, req_roomType);
        }
        else{
            result = api.createParty(req_userID, req_roomName, req_ProfilePic, req_gender, req_age,
                    req_level, req_language, req_location, req_userType, req_roomType);
        }
        result.enqueue(new Callback<PartyRoomInfo>() {
            @Override
            public void onResponse(Call<PartyRoomInfo> call, Response<PartyRoomInfo> response) {
                Log.e("Check_JKPartyMessage", "createPartyRoom onResponse 1 : " + response.body());
                Log.e("Check_JKPartyMessage", "createPartyRoom onResponse 2 : " + new Gson().toJson(response.body()));
                // A response without a body, such as an unsuccessful status, gives
                // createdRoom.setValue(null). The isSuccessful flag is not checked here.
                if (response.body() != null) {
                    // The try guards only the assignment and setValue. An exception there is
                    // logged, and createdRoom keeps its previous value.
                    try {
                        PartyRoomInfo partyRoomInfo = response.body();
                        createdRoom.setValue(partyRoomInfo);
                    } catch (Exception e) {
                        Log.e("Error", "" + e.getMessage());
                    }
                } else {
                    createdRoom.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<PartyRoomInfo> call, Throwable t) {
                Log.e("Check_JKPartyMessage", "getLive Error Message : " + t.getMessage());
            }
        });
    }

    /**
     * Asks the server to delete room partyID and posts the reply to deleteResult as an org.json
     * JSONObject. The AsyncTask's background step only enqueues the call; parsing and posting
     * happen in the callback.
     */
    public void deletePartyRoom(int partyID) {
        Log.e("Check_JKParty", "deletePartyRoom partyID : " + partyID);
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                Call<JsonElement> result = ApiClient.getRetrofitSecondary().create(API.class).deletePartyRoom(partyID);
                result.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Log.e("Check_JKParty", "deletePartyRoom onResponse : " + new Gson().toJson(response.body()));
                        try {
                            // Unlike createPartyRoom, this requires both a successful status and a
                            // body. If either is missing, null is posted.
                            if (response.isSuccessful() && response.body() != null) {
                                // The Gson JsonElement is turned back into JSON text and parsed
                                // again. A body of {"status":true} yields a JSONObject with status
                                // true, while an array or a bare value makes the constructor
                                // throw, which the catch logs without posting anything.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                deleteResult.setValue(jsonObject);
                            } else {
                                deleteResult.setValue(null);
                            }
                        } catch (Exception e) {
                            Log.e("Check_JKParty", "deletePartyRoom onResponse Error : " + e.getMessage());
                            Log.e("Check_PartyAPI", "deletePartyRoom Error : " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.e("Check_JKParty", "deletePartyRoom onFailure : " + t.getMessage());
                        Log.e(TAG, "deletePartyRoom Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Claims seat seatNo in room partyID for userID and posts the parsed reply to takeSeatResult.
     * It uses the same success check, JSON re-parse and catch as deletePartyRoom.
     */
    public void takeSeatPartyRoom(int seatNo, int partyID, String userID) {
        Log.e("Check_JKParty", "takeSeatPartyRoom seatNo : " + seatNo + " partyID : " + partyID + " userID : " + userID);
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                Call<JsonElement> result = ApiClient.getRetrofitSecondary().create(API.class).takeSeatPartyRoom(seatNo, partyID, userID);
                result.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Log.e("Check_JKParty", "takeSeatPartyRoom onResponse : " + new Gson().toJson(response.body()));
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                takeSeatResult.setValue(jsonObject);
                            } else {
                                takeSeatResult.setValue(null);
                            }
                        } catch (Exception e) {
                            Log.e("Check_JKParty", "takeSeatPartyRoom Error : " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.e("Check_JKParty", "takeSeatPartyRoom onFailure : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Frees seat seatNo in room partyID and posts to exitSeatResult under the same rules. Unlike
     * the other calls, it logs nothing before sending.
     */
    public void exitSeatPartyRoom(int seatNo, int partyID) {
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                Call<JsonElement> result = ApiClient.getRetrofitSecondary().create(API.class).exitSeatPartyRoom(seatNo, partyID);
                result.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                exitSeatResult.setValue(jsonObject);
                            } else {
                                exitSeatResult.setValue(null);
                            }
                        } catch (Exception e) {
                            Log.e("Check_PartyAPI", "exitSeatPartyRoom Error : " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.e("Check_PartyAPI", "exitSeatPartyRoom Error : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }


    /**
     * Loads page pageNo of the party room list into partyRoomList. Only the body is checked, and a
     * missing body posts null.
     */
    public void getPartyRoomList(int pageNo) {
        Log.e("Check_CreateRoom12345", "getPartyRoomList");
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                Call<RoomListResponse> result = ApiClient.getRetrofitSecondary().create(API.class).partyRoomList(pageNo);
                result.enqueue(new Callback<RoomListResponse>() {
                    @Override
                    public void onResponse(Call<RoomListResponse> call, Response<RoomListResponse> response) {
                        Log.e("Check_CreateRoom12345", "getPartyRoomList onResponse : " + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            partyRoomList.setValue(response.body());
                        } else {
                            partyRoomList.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<RoomListResponse> call, Throwable t) {
                        Log.e("Check_CreateRoom12345", "getPartyRoomList onFailure : " + t.getMessage());
                        Log.e(TAG, "settingsData Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Sends gift giftID with giftCount from fromUserID, passing toUserID and the userDetails seat
     * list, and posts the reply to giftResult.
     */
    public void sendMultipleGift(String toUserID, String fromUserID, String fromUserType, List<SeatState> userDetails,
                                  String giftID, String giftCount, String authToken) {
        Log.e("Check_JKPartyMessage", "sendMultipleGift toUserID : " + toUserID + " fromUserID : " + fromUserID +
                " fromUserType : " + fromUserType + " giftID : " + giftID + " giftCount : " + giftCount);

        Log.e("Check_JKGift", "sendMultipleGift fromUserType : " + fromUserType);
        Log.e("Check_JKPartyMessage", "sendMultipleGift userDetails : " + new Gson().toJson(userDetails));

        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                // userDetails is sent as one JSON string made by Gson, so an empty list goes as
                // []. The list is serialized when the background step runs, so changes made to it
                // before then are included.
                Call<SendGiftModelV1> result = ApiClient.getRetrofitSecondary().create(API.class).sendMultipleGift(toUserID, fromUserID, fromUserType,
                        new Gson().toJson(userDetails), giftID, giftCount, "API_USER_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER", authToken);
                result.enqueue(new Callback<SendGiftModelV1>() {
                    @Override
                    public void onResponse(Call<SendGiftModelV1> call, Response<SendGiftModelV1> response) {
                        Log.e("Check_JKPartyMessage", "sendMultipleGift onResponse : " + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            giftResult.setValue(response.body());
                        } else {
                            giftResult.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<SendGiftModelV1> call, Throwable t) {
                        Log.e("Check_JKGift", "sendMultipleGift onFailure : " + t.getMessage());
                        Log.e(TAG, "settingsData Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }
}
