/*
 * Sends call-related requests to the backend through the secondary Retrofit client and publishes
 * results as LiveData for screens to observe. Each request method starts an AsyncTask whose
 * background step only builds and enqueues a Retrofit call, so the method returns at once and the
 * response arrives later in a callback. Four of the six requests write to a matching LiveData
 * field, read through the getters at the end; updateMissedCall and connectedCall only log.
 * Callbacks use setValue, which LiveData permits only on the main thread, so they rely on Retrofit
 * delivering callbacks there. Network failures are logged and post nothing, so observers then see
 * no change.
 */
package com.evtaza.connectworld.zego.viewmodel;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.evtaza.connectworld.model.CallEndModel;
import com.evtaza.connectworld.model.CallsModel;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class ZegoVideoViewModel extends AndroidViewModel {

    private static final String TAG = ZegoVideoViewModel.class.getSimpleName();
    /**
     * Profile details from getCallRate; set to null when a response arrives without a body.
     */
    private final MutableLiveData<NewUserProfileDetailModel> mutableCallRateModel = new MutableLiveData<>();
    /**
     * Result of callStart; null for a missing body, untouched when the body reports a false
     * status.
     */
    private final MutableLiveData<CallsModel> mutableCallsModel = new MutableLiveData<>();
    /**
     * Result of callEnd, or null when the response has no body.
     */
    private final MutableLiveData<CallEndModel> mutableCallEndData = new MutableLiveData<>();

    /**
     * Whole parsed response of checkApproval as an org.json object, or null for an empty body.
     */
    private final MutableLiveData<JSONObject> mutableCheckApproval = new MutableLiveData<>();

    public ZegoVideoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests the profile of toUserId; a null userType is sent as an empty string, and the result
     * is delivered only through mutableCallRateModel.
     */
    public void getCallRate(String toUserId, @Nullable String userType) {
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {
                String newUserType = "";
                if (userType != null) {
                    newUserType = userType;
                }

                // doInBackground returns null as soon as the call is queued; the response is
                // handled in the callback below, not by the AsyncTask.
                ApiClient.getRetrofitSecondary().create(API.class).getProfileDetails(toUserId, newUserType).enqueue(new Callback<NewUserProfileDetailModel>() {
                    @Override
                    public void onResponse(@NotNull retrofit2.Call<NewUserProfileDetailModel> call, @NotNull Response<NewUserProfileDetailModel> response) {
                        NewUserProfileDetailModel newData = null;
                        if (response.body() != null) {
                            newData = response.body();
                        }
                        // A null body, which Retrofit gives for non-2xx responses, still reaches
                        // observers as null, unlike the failure path, which posts nothing.
                        mutableCallRateModel.setValue(newData);
                    }

                    @Override
                    public void onFailure(@NotNull retrofit2.Call<NewUserProfileDetailModel> call, @NotNull Throwable t) {
                        Log.e(TAG, "getCallRate Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    @MainThread
    public void callStart(String fromUserID, String toUserID, String fromUserType, String toUserType, String callType, String deviceToken, String fromUserName, String toUserName, String toUserImage, String fromUserImage, String callService, String channel, String callTime) {
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {
                ApiClient.getRetrofitSecondary().create(API.class).callStart(fromUserID, toUserID, Integer.parseInt(fromUserType), Integer.parseInt(toUserType), callType, deviceToken, fromUserName, toUserName, toUserImage, fromUserImage, callService, channel, callTime).enqueue(new Callback<CallsModel>() {
                    @Override
                    public void onResponse(@NotNull retrofit2.Call<CallsModel> call, @NotNull Response<CallsModel> response) {

                        CallsModel newData = null;
                        if (response.body() != null) {

                            // A body whose status is false returns here without touching
                            // mutableCallsModel, so observers keep the previous value rather than
                            // receiving null.
                            if (!response.body().isStatus())
                                return;

                            newData = response.body();
                        }
                        mutableCallsModel.setValue(newData);
                    }

                    @Override
                    public void onFailure(@NotNull retrofit2.Call<CallsModel> call, @NotNull Throwable t) {
                        Log.e(TAG, "callStart Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    @MainThread
    public void updateMissedCall(String callLogId, String from_user_id, String from_user_type) {
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {
                ApiClient.getRetrofitSecondary().create(API.class).missedCall(callLogId, from_user_id, from_user_type).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NotNull retrofit2.Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                // The Gson JsonElement is turned back into text and reparsed with
                                // org.json; a missing or non-boolean status makes getBoolean throw
                                // JSONException, which is recorded to Crashlytics instead of
                                // propagating.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                if (jsonObject.getBoolean("status")) {
                                    Log.e("Message ", "" + jsonObject.getString("message"));
                                }
                            } catch (JSONException ex) {
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull retrofit2.Call<JsonElement> call, @NotNull Throwable t) {
                        Log.e(TAG, "updateMissedCall Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    @MainThread
    public void callEnd(String callLogId, String duration, int callDurationCount, String coinSpent, String fromUserType, String toUserType, String callTime, String callEndUser, String callService, String call_rate) {
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {
                ApiClient.getRetrofitSecondary().create(API.class).callEnd(callLogId, duration, callDurationCount, coinSpent, fromUserType, toUserType, callTime, callEndUser, callService, call_rate).enqueue(new Callback<CallEndModel>() {
                    @Override
                    public void onResponse(@NotNull retrofit2.Call<CallEndModel> call, @NotNull Response<CallEndModel> response) {
                        if (response.body() != null) {
                            try {
                                // Only the assignment and setValue sit in this try, so a recorded
                                // exception comes from setValue itself, such as an observer it
                                // calls synchronously or a call off the main thread.
                                CallEndModel newData = response.body();
                                mutableCallEndData.setValue(newData);

                            } catch (Exception ex) {
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        } else {
                            // Unlike a false status in callStart, an empty body here does reach
                            // observers, as null.
                            mutableCallEndData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull retrofit2.Call<CallEndModel> call, @NotNull Throwable t) {
                        Log.e(TAG, "callEnd Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    @MainThread
    public void checkApproval(String userId) {
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {
                ApiClient.getRetrofitSecondary().create(API.class).checkApproval(userId).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NotNull retrofit2.Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                // If the text does not parse, the exception is recorded and
                                // nothing is posted, unlike the null posted for an empty body.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                mutableCheckApproval.setValue(jsonObject);
                            } catch (Exception ex) {
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        } else {
                            mutableCheckApproval.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull retrofit2.Call<JsonElement> call, @NotNull Throwable t) {
                        Log.e(TAG, "callEnd Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();

    }

    @MainThread
    public void connectedCall(String callLogID, String toUserID, String toUserType) {
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {
                ApiClient.getRetrofitSecondary().create(API.class).callConnected(callLogID, toUserID, toUserType).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NotNull retrofit2.Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.body().toString());
                                if (jsonObject.getBoolean("status")) {
                                    Log.e("Message ", "" + jsonObject.getString("message"));
                                }
                            } catch (JSONException ex) {
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull retrofit2.Call<JsonElement> call, @NotNull Throwable t) {
                        Log.e(TAG, "updateMissedCall Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Returns the live instance itself rather than a read-only LiveData, so callers can observe it
     * and also set its value.
     */
    public MutableLiveData<NewUserProfileDetailModel> getMutableCallRateModel() {
        return mutableCallRateModel;
    }

    public MutableLiveData<CallsModel> getMutableCallsModel() {
        return mutableCallsModel;
    }

    public MutableLiveData<CallEndModel> getMutableCallEndData() {
        return mutableCallEndData;
    }

    public MutableLiveData<JSONObject> getMutableCheckApproval() {
        return mutableCheckApproval;
    }
}
