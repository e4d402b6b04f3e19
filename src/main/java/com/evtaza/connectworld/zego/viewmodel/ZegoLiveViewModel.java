/*
 * Sends network requests for live sessions, calls, tips, PK battles, server time and subscription
 * checks, and hands each parsed reply to the screen through a LiveData holder. Each request method
 * builds a Retrofit call inside an AsyncTask and enqueues it, then the callback parses the body
 * and calls setValue on one holder. Observers should subscribe through the matching getter before
 * calling the request method, since every reply is pushed only once. A missing body usually posts
 * null, while a network failure or a parse error only logs and posts nothing, so observers cannot
 * tell those cases from a reply still on its way. gameUpdate, pkEndAPI and pkResultAPI post
 * nothing and only log the returned status.
 */
package com.evtaza.connectworld.zego.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.CallsModel;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.RealtimePKReqModel;
import com.evtaza.connectworld.model.StartLiveModel;
import com.evtaza.connectworld.model.UserDetailsModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suppresses the lint warning for the anonymous AsyncTasks below, which hold references to this
 * ViewModel and, in callAtten, to a caller's Context.
 */
@SuppressLint("StaticFieldLeak")
public class ZegoLiveViewModel extends AndroidViewModel {

    /**
     * The tag comes from ZegoVideoViewModel's simple name, so when filtering logs by tag, this
     * class's entries appear under that name and not ZegoLiveViewModel.
     */
    private static final String TAG = ZegoVideoViewModel.class.getSimpleName();
    /**
     * Filled by getLive with the whole reply object, whether its status is true or false, or with
     * null when the reply has no body.
     */
    private final MutableLiveData<JSONObject> mutableLiveData = new MutableLiveData<>();
    /**
     * Filled by insertCall with the deserialized CallsModel, or with null when the reply has no
     * body.
     */
    private final MutableLiveData<CallsModel> mutableInsertCall = new MutableLiveData<>();
    /**
     * Filled by updateMissedCall with the parsed reply, or with null when the reply has no body; a
     * parse failure leaves it unchanged.
     */
    private final MutableLiveData<JSONObject> mutableMissedCall = new MutableLiveData<>();
    private final MutableLiveData<ChatConversationMakin> mutableConversation = new MutableLiveData<>();
    private final MutableLiveData<UserDetailsModel> mutableUserDetailsModel = new MutableLiveData<>();
    /**
     * Filled by startLive with the deserialized StartLiveModel, or with null when the body is
     * missing.
     */
    private final MutableLiveData<StartLiveModel> mutableStartLiveModel = new MutableLiveData<>();
    /**
     * Filled by restartLive; a parse failure is sent to Crashlytics and nothing is posted.
     */
    private final MutableLiveData<JSONObject> mutableReStartLiveModel = new MutableLiveData<>();
    /**
     * Filled by fixLive, which posts null both for a missing body and for a body that fails to
     * parse.
     */
    private final MutableLiveData<JSONObject> mutableFixLiveModel = new MutableLiveData<>();
    /**
     * Filled by endLive with the parsed reply whatever its status, or with null when the body is
     * missing.
     */
    private final MutableLiveData<JSONObject> mutableEndLiveModel = new MutableLiveData<>();
    /**
     * Filled by callAtten only when the reply's status is true; other replies are shown as a Toast
     * and never reach observers.
     */
    private final MutableLiveData<JSONObject> mutableAttenData = new MutableLiveData<>();
    /**
     * Filled by getServerTime only when the reply contains a "server_time" string, because reading
     * that key for the log comes before setValue.
     */
    private MutableLiveData<JSONObject> mutableServerTimeData=new MutableLiveData<>();
    /**
     * Filled by pkStartAPI with the parsed reply, or with null when the body is missing.
     */
    private MutableLiveData<JSONObject> mutableStartPKData=new MutableLiveData<>();
    /**
     * Filled by pkMergeAPI with the reply plus an added "invite" key copied from the request
     * model.
     */
    private MutableLiveData<JSONObject> mutableMergePKData=new MutableLiveData<>();
    private final MutableLiveData<JSONObject> tipsModelData = new MutableLiveData<>();
    /**
     * Filled by insertTips with the parsed reply, or with null when the body is missing.
     */
    private final MutableLiveData<JSONObject> mutableTipsCall = new MutableLiveData<>();
    /**
     * Filled by endMenuTips with the parsed reply, or with null when the body is missing.
     */
    private final MutableLiveData<JSONObject> mutableTipsEndCall = new MutableLiveData<>();
    /**
     * Filled by subscriptionAvailableAPI with the parsed reply, or with null when the body is
     * missing.
     */
    private MutableLiveData<JSONObject> mutableSubsciptionData=new MutableLiveData<>();
    public ZegoLiveViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<JSONObject> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<JSONObject> getMutableTipsData() {
        return tipsModelData;
    }

    public MutableLiveData<CallsModel> getMutableInsertCall() {
        return mutableInsertCall;
    }

    public MutableLiveData<JSONObject> getMutableMissedCall() {
        return mutableMissedCall;
    }
    public MutableLiveData<JSONObject> getMutableSubsciptionData() {
        return mutableSubsciptionData;
    }


    public MutableLiveData<ChatConversationMakin> getMutableConversation() {
        return mutableConversation;
    }

    public MutableLiveData<JSONObject> getMutableFixLiveModel() {
        return mutableFixLiveModel;
    }

    public MutableLiveData<JSONObject> getMutableEndLiveModel() {
        return mutableEndLiveModel;
    }

    public MutableLiveData<JSONObject> getMutableReStartLiveModel() {
        return mutableReStartLiveModel;
    }

    public MutableLiveData<StartLiveModel> getMutableStartLiveModel() {
        return mutableStartLiveModel;
    }

    public MutableLiveData<JSONObject> getMutableAttenData() {
        return mutableAttenData;
    }

    public MutableLiveData<UserDetailsModel> getMutableUserDetailsModel() {
        return mutableUserDetailsModel;
    }

    public MutableLiveData<JSONObject> getMutableStartPKData() {
        return mutableStartPKData;
    }

    public MutableLiveData<JSONObject> getMutableServerTimeData() {
        return mutableServerTimeData;
    }

    public MutableLiveData<JSONObject> getMutableMergePKData() {
        return mutableMergePKData;
    }

    public MutableLiveData<JSONObject> getMutableTipsCall() {
        return mutableTipsCall;
    }

    public MutableLiveData<JSONObject> getMutableTipsEndCall() {
        return mutableTipsEndCall;
    }

    /**
     * Requests one page of live details for the given user. Observers must read "status"
     * themselves, because both results of the status check post the same object. If "status" is
     * missing, getBoolean throws a JSONException that is caught and logged, and nothing is posted.
     */
    public void getLive(int page_no, String current_Live_User_id) {
        // The AsyncTask's work is only to build and enqueue the Retrofit call; the reply comes
        // back later through the Callback and not through the task's result.
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                // A new API proxy is created from the secondary Retrofit instance on every
                // request, so calls share no per-request state in this class.
                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.getLiveDetail(page_no, current_Live_User_id);


                // enqueue returns at once and runs the HTTP request on Retrofit's own threads. The
                // callbacks run on Retrofit's default Android callback executor, which is what
                // lets them call setValue, since LiveData only accepts that call on the main
                // thread.
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());

                                // Both branches set the same value, so a false status reaches
                                // observers exactly as a true one does.
                                if (mainObject.getBoolean("status")) {
                                    mutableLiveData.setValue(mainObject);
                                } else {
                                    mutableLiveData.setValue(mainObject);
                                }
                            } catch (JSONException e) {
                                Log.e("Error", "" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // A missing body, for example from a non-2xx HTTP code, is reported as
                            // null so observers can stop waiting.
                            mutableLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        // Transport failures are only logged, so mutableLiveData receives no value
                        // for them.
                        Log.e(TAG, "getLive Error Message : " + t.getMessage());
                    }
                });


                // The return value is never used, because this task has no onPostExecute.
                return null;
            }
        };
        // execute() runs tasks one at a time on AsyncTask's shared serial executor. This task
        // therefore waits behind any other execute()-started task, though each one only enqueues a
        // call and finishes quickly.
        asyncTask.execute();
    }

    /**
     * Reports that a call was answered. The context is used only to show the server's "message" as
     * a Toast when status is false, which happens on the callback thread. Unlike most methods
     * here, a missing body posts nothing.
     */
    public void callAtten(Context context, String callLogId, String toUserID, String toUserType) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.callAttend(callLogId, toUserID, toUserType);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());

                                // Only a true status is posted, so observers of mutableAttenData
                                // never see a failed reply.
                                if (mainObject.getBoolean("status")) {
                                    mutableAttenData.setValue(mainObject);
                                } else {
                                    Toast.makeText(context, "" + mainObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e(TAG, "callAtten Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Closes a live session. durationCount is sent as a string, so 125 goes out as "125". This
     * method and the three call and tips methods below use the thread pool and do not queue behind
     * the serial tasks.
     */
    public void endLive(Context context, String userID, String userType, String duration, int durationCount, int liveID, String appVersion) {


        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.endLive(userID, userType, duration, String.valueOf(durationCount), liveID, appVersion);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                // The parsed reply is posted without checking its status, so
                                // observers decide from its contents whether the end succeeded.
                                mutableEndLiveModel.setValue(mainObject);
                            } catch (Exception e) {
                                // Parse failures are recorded as non-fatal in Crashlytics and
                                // leave mutableEndLiveModel unchanged.
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else {
                            mutableEndLiveModel.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e(TAG, "endLive Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        // THREAD_POOL_EXECUTOR lets this task start even when a serial task started with execute()
        // has not finished.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Starts a live session from the host's profile fields. AppConstants.pageSize, which is static
     * state shared across the app, goes into the request, and a successful reply resets it to
     * zero.
     */
    public void startLive(String imei_num, String userName, String device_token, String gender, String language, String user_id, String user_type, String bio, String category, String location, String age, String image, String callRate, String level, String random_Number,String followers, String following, String energy) {


        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                // AppConstants.pageSize is read when the background task runs, not when startLive
                // is called, so a change made between the two is included in the request.
                Call<StartLiveModel> call = api.startLive(imei_num, userName, device_token, gender, language, user_id, user_type, bio, category, location, age, image, callRate, level, random_Number, AppConstants.pageSize,followers,following,energy);


                call.enqueue(new Callback<StartLiveModel>() {
                    @Override
                    public void onResponse(@NonNull Call<StartLiveModel> call, @NonNull Response<StartLiveModel> response) {
                        StartLiveModel startLiveModel = null;
                        if (response.body() != null) {
                            startLiveModel = response.body();
                            // The reset happens only when a body arrives. After a null body or a
                            // transport failure, the next startLive sends the same pageSize again.
                            AppConstants.pageSize = 0;
                        }
                        // Runs for both outcomes: the model when a body arrived, null otherwise.
                        mutableStartLiveModel.setValue(startLiveModel);
                    }

                    @Override
                    public void onFailure(@NonNull Call<StartLiveModel> call, @NonNull Throwable t) {
                        Log.e(TAG, "StartLive Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Resumes an ended live session. user_id must be a decimal integer string: "42" is sent as 42,
     * while a value such as "" makes Integer.parseInt throw NumberFormatException in
     * doInBackground, outside any try.
     */
    public void restartLive(String user_id,String user_type, String live_id,String liveEndStatus) {


        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.restartLive(Integer.parseInt(user_id),user_type, live_id,liveEndStatus);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                mutableReStartLiveModel.setValue(mainObject);
                            } catch (Exception e) {
                                // As in endLive, parse errors go to Crashlytics and nothing is
                                // posted.
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else {
                            mutableReStartLiveModel.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e(TAG, "ReStartLive Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Sends the full host profile together with live_id, type and appVersion to update a running
     * session, and posts the parsed reply or null.
     */
    public void fixLive(String imei_num, String userName, String device_token, String gender, String language, String user_id, String user_type, String bio, String category, String location, String age, String image, String callRate, String level, String random_Number, int live_id, String type, String appVersion) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.fixLive(imei_num, userName, device_token, gender, language, user_id, user_type, bio, category, location, age, image, callRate, level, random_Number, live_id, type, appVersion);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        // Starts as null, so a missing body and a parse failure both post null
                        // below. This differs from the other JSON methods, where a parse failure
                        // posts nothing.
                        JSONObject mainObject = null;
                        if (response.body() != null) {
                            // Logs the raw body under the Check_OnlineData tag before parsing, so
                            // even an unparseable body can be seen in the log.
                            Log.e("Check_OnlineData", "fixLive onResponse : " + response.body().toString());
                            try {
                                mainObject = new JSONObject(response.body().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // setValue is outside the if, so observers always receive exactly one
                        // value for any reply that reaches onResponse.
                        mutableFixLiveModel.setValue(mainObject);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("Check_OnlineData", "fixLive onFailure : " + t.getMessage());

                        Log.e(TAG, "FixLive Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Registers an outgoing call. fromUserType and toUserType must be integer strings, because
     * they are parsed with Integer.parseInt before the request is built; "1" becomes 1.
     */
    public void insertCall(String fromUserID, String toUserID, String fromUserType, String toUserType, String callType, String deviceToken, String fromUserName, String toUserName, String toUserImage, String fromuserImage, String callService, String channel, String callTime) {

        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<CallsModel> call = api.callStart(fromUserID, toUserID, Integer.parseInt(fromUserType), Integer.parseInt(toUserType), callType, deviceToken, fromUserName, toUserName, toUserImage, fromuserImage, callService, channel, callTime);


                call.enqueue(new Callback<CallsModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CallsModel> call, @NonNull Response<CallsModel> response) {
                        // Null unless a body arrives, so observers get null for an empty reply and
                        // the CallsModel otherwise.
                        CallsModel callsModel = null;
                        if (response.body() != null) {
                            callsModel = response.body();
                        }
                        mutableInsertCall.setValue(callsModel);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallsModel> call, @NonNull Throwable t) {
                        Log.e(TAG, "insertCall Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        // Runs on the thread pool, like endLive, so registering a call is not held up by other
        // serial tasks.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Marks a call log entry as missed for the calling user.
     */
    public void updateMissedCall(String callLogId, String fromUserID, String from_user_type) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.missedCall(callLogId, fromUserID, from_user_type);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            // A parse failure skips setValue inside the try, so nothing is posted
                            // for malformed JSON, while a missing body posts null.
                            JSONObject mainObject = null;
                            try {
                                mainObject = new JSONObject(response.body().toString());
                                mutableMissedCall.setValue(mainObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableMissedCall.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e(TAG, "updateMissedCall Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Starts a tip-menu session between two users, identified by menuId and both users' ids and
     * types, and posts the parsed reply to mutableTipsCall.
     */
    public void insertTips(String menuId, String fromUserID, String toUserID, String fromUserType, String toUserType) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.tipsCallStart(menuId, fromUserID, toUserID, fromUserType, toUserType);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            JSONObject mainObject = null;
                            try {
                                mainObject = new JSONObject(response.body().toString());
                                // setValue is inside the try, so malformed JSON reaches no
                                // observer.
                                mutableTipsCall.setValue(mainObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableTipsCall.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e(TAG, "insertCall Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Ends the tip-menu session identified by menu_history_id and posts the reply to
     * mutableTipsEndCall.
     */
    public void endMenuTips(String menu_history_id) {


        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.tipsCallEnd(menu_history_id);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                mutableTipsEndCall.setValue(mainObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableTipsEndCall.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e(TAG, "insertCall Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        // Uses the thread pool so that ending a tip session can run next to starting one without
        // waiting in the serial queue.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends a game configuration update for the user and only logs the reply's status under
     * Check_PK_Result; no LiveData is updated.
     */
    public void gameUpdate(String user_id,String userType, String type) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.luckyGameConfig(user_id,userType, type);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                // A missing "status" key makes getBoolean throw a JSONException,
                                // which the catch below handles, so nothing is logged for that
                                // reply.
                                Log.d("Check_PK_Result", mainObject.getBoolean("status") ? "status" + mainObject.getBoolean("status") : "status" + mainObject.getBoolean("status"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("Check_PK_Result", "Response null");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }



    /**
     * Requests a new PK for the user. Note that the API takes userID first and isInvite second,
     * while this method takes isInvite first.
     */
    public void pkStartAPI(Boolean isInvite, String userID, String userType) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.pkstart(userID, isInvite,userType);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            JSONObject mainObject = null;
                            try {
                                mainObject = new JSONObject(response.body().toString());
                                // The whole reply is posted, so observers read the PK id and any
                                // other fields from the JSONObject themselves.
                                mutableStartPKData.setValue(mainObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableStartPKData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Ends a PK between two hosts, identified by currentPK_id and both hosts' ids and user types.
     * The result is only logged under Check_PK_End, so callers get no confirmation through
     * LiveData.
     */
    public void pkEndAPI(String Host1,String Host2,String currentPK_id,String host1_user_type,String host2_user_type) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.pkEnd(Host1,Host2,currentPK_id,host1_user_type,host2_user_type);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                Log.d("Check_PK_End", mainObject.getBoolean("status") ? "status" + mainObject.getBoolean("status") : "status" + mainObject.getBoolean("status"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("Check_PK_End", "Response null");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Reports the final score of a PK. Host1, Host2, host1_coin and host2_coin must be decimal
     * integer strings; "250" becomes 250. A non-numeric value throws NumberFormatException in
     * doInBackground before any request is sent.
     */
    public void pkResultAPI(String Host1,String Host2,String currentPK_id,String host1_coin,String host2_coin,String result,String end_status,String end_host_id,String status,String host1_user_type,String host2_user_type, int is_pk_manual) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.pkResult(Integer.parseInt(Host1),Integer.parseInt(Host2),currentPK_id,Integer.parseInt(host1_coin),Integer.parseInt(host2_coin),result,status,end_status,end_host_id,host1_user_type,host2_user_type,is_pk_manual);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                // Only the reply's status is logged; the reply is not published to
                                // observers.
                                Log.d("Check_PK_Result", mainObject.getBoolean("status") ? "status" + mainObject.getBoolean("status") : "status" + mainObject.getBoolean("status"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("Check_PK_Result", "Response null");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Merges this host into an existing PK. host1 and its user type come from the request model
     * and host2 comes from the argument. Both host ids are parsed as integers, so the model's
     * host1 value must be numeric.
     */
    public void pkMergeAPI(String host2, String currentPK_id, String host2UserType, RealtimePKReqModel realtimePKReqModel) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.pkmerge(Integer.parseInt(realtimePKReqModel.getHost1()), Integer.parseInt(host2),currentPK_id,realtimePKReqModel.getHost1_usertype(),host2UserType);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        // The try wraps both branches, because put can also throw JSONException;
                        // when it does, nothing is posted.
                        try {
                            if (response.body() != null) {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                // Copies the request model's invite value into the reply, so an
                                // observer knows which kind of request led to the merge without
                                // keeping its own state.
                                mainObject.put("invite",realtimePKReqModel.getInvite());
                                mutableMergePKData.setValue(mainObject);
                            } else {
                                mutableMergePKData.setValue(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }
    /**
     * Fetches the server clock, which callers can use in place of the device clock.
     */
    public void getServerTime() {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.getServerTime();


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                // getString throws JSONException when "server_time" is absent,
                                // which skips the setValue below. A reply without that key is
                                // therefore dropped rather than posted.
                                Log.e("Check_PK", "getServerTime " + mainObject.getString("server_time"));
                                mutableServerTimeData.setValue(mainObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableServerTimeData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("Check_Error", "StartLive Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }
    /**
     * Asks the server whether a subscription is available for the given user id and user type, and
     * posts the parsed reply to mutableSubsciptionData.
     */
    public void subscriptionAvailableAPI(String userID, String userType) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {

                API api = ApiClient.getRetrofitSecondary().create(API.class);
                Call<JsonElement> call = api.subAvailable(userID, userType);


                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            JSONObject mainObject = null;
                            try {
                                mainObject = new JSONObject(response.body().toString());
                                // A parse failure skips this setValue, so observers see nothing;
                                // only a missing body posts null.
                                mutableSubsciptionData.setValue(mainObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableSubsciptionData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        // Failures are logged under the shared Check_Error tag, and the message
                        // text does not name this method, so the log line alone does not show
                        // which request failed.
                        Log.e("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });


                return null;
            }
        };
        asyncTask.execute();
    }
}
