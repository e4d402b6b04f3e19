/*
 * Wraps a set of Retrofit endpoints for agent binding, redeem-code checks, support details, user
 * cards, reward bonuses, purchases, chests, event tracking and menu items, and publishes each
 * reply through a MutableLiveData that screens observe through the getters. Every request method
 * starts an AsyncTask whose doInBackground only builds and enqueues the call, so the task ends at
 * once and the result arrives later in the Retrofit callback. Some fields are shared between
 * methods: mutablePurchaseData is written by diamondPurchase and googleInApppurchase, and
 * menuModelData by the add, edit and delete menu methods, so an observer sees whichever reply
 * landed last. Replies typed as JsonElement are reparsed into org.json JSONObject before being
 * posted or inspected.
 */
package com.evtaza.connectworld.zego.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.AgentBindDetailModel;
import com.evtaza.connectworld.model.AvailableChest;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.model.RedeemVerifyModel;
import com.evtaza.connectworld.model.S2PModel;
import com.evtaza.connectworld.model.SupportModel;
import com.evtaza.connectworld.model.UserData;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Silences lint's StaticFieldLeak warning, which the anonymous AsyncTask subclasses below raise
 * because each one keeps a reference to this ViewModel.
 */
@SuppressLint("StaticFieldLeak")
public class CommonViewModel extends AndroidViewModel {
    /**
     * Log tag used by most callbacks; the purchase, chest and menu paths log under their own
     * literal tags instead.
     */
    private static final String TAG = CommonViewModel.class.getSimpleName();
    /**
     * Written only by getUpdateCard, with the body or null.
     */
    private final MutableLiveData<UserData> mutableUserData = new MutableLiveData<>();
    /**
     * Written only by verifyToken, and only when the body is null or its status is true.
     */
    private final MutableLiveData<RedeemVerifyModel> mutableVerifyModel = new MutableLiveData<>();
    private final MutableLiveData<SupportModel> mutableSupprotModel = new MutableLiveData<>();
    /**
     * Holds the reward reply reparsed as a JSONObject, or null when the body was null.
     */
    private final MutableLiveData<JSONObject> mutableRewardBonus = new MutableLiveData<>();
    /**
     * Shared by diamondPurchase and googleInApppurchase; the in-app path marks its model with
     * setInApp(true) so observers can tell the two apart.
     */
    private final MutableLiveData<DiamondPurchaseSuccessModel> mutablePurchaseData = new MutableLiveData<>();
    /**
     * Fed by availableChest, which posts null on both an empty body and a transport failure.
     */
    private final MutableLiveData<AvailableChest> mutableAvailableChestData = new MutableLiveData<>();
    private final MutableLiveData<JSONObject> mutableGoogleValidateData = new MutableLiveData<>();
    /**
     * Written only by agentBinding, and only when a body arrives and parses.
     */
    private final MutableLiveData<JSONObject> mutableAgentBindingData = new MutableLiveData<>();
    /**
     * The three AgentBindDetailModel streams are kept separate so each verify flow (plain, manual,
     * master) has its own observer and one reply cannot trigger another flow's screen.
     */
    private final MutableLiveData<AgentBindDetailModel> mutableVerifyAgent = new MutableLiveData<>();
    private final MutableLiveData<AgentBindDetailModel> mutableManualVerifyAgent = new MutableLiveData<>();
    private final MutableLiveData<AgentBindDetailModel> mutableVerifyMasterAgent = new MutableLiveData<>();
    /**
     * Written by getS2P with the body or null.
     */
    private final MutableLiveData<S2PModel> mutableS2PModel = new MutableLiveData<>();
    private final MutableLiveData<MenuModel> menuModelMutableLiveData = new MutableLiveData<>();
    /**
     * Common result stream for addMenuData, editMenuData and deleteMenuData, exposed through
     * getMutableMenuData at the end of the class.
     */
    private final MutableLiveData<JSONObject> menuModelData = new MutableLiveData<>();

    /**
     * The Application passed here is what getApplication returns later, used by verifyToken to
     * show its Toast.
     */
    public CommonViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<MenuModel> getMenuModelMutableLiveData() {
        return menuModelMutableLiveData;
    }

    public MutableLiveData<S2PModel> getMutableS2PModel() {
        return mutableS2PModel;
    }

    public MutableLiveData<AgentBindDetailModel> getMutableVerifyAgent() {
        return mutableVerifyAgent;
    }

    public MutableLiveData<UserData> getMutableUserData() {
        return mutableUserData;
    }

    public MutableLiveData<RedeemVerifyModel> getMutableVerifyModel() {
        return mutableVerifyModel;
    }

    public MutableLiveData<JSONObject> getMutableRewardBonus() {
        return mutableRewardBonus;
    }

    public MutableLiveData<SupportModel> getMutableSupprotModel() {
        return mutableSupprotModel;
    }

    /**
     * Observers of this stream receive results from two different purchase paths, so they should
     * check the model's in-app flag when the source matters.
     */
    public MutableLiveData<DiamondPurchaseSuccessModel> getMutablePurchaseData() {
        return mutablePurchaseData;
    }

    public MutableLiveData<AvailableChest> getMutableAvalableChestData() {
        return mutableAvailableChestData;
    }

    public MutableLiveData<JSONObject> getMutableGoogleValidateData() {
        return mutableGoogleValidateData;
    }

    public MutableLiveData<JSONObject> getMutableAgentBindingData() {
        return mutableAgentBindingData;
    }

    public MutableLiveData<AgentBindDetailModel> getMutableManualVerifyAgent() {
        return mutableManualVerifyAgent;
    }

    public MutableLiveData<AgentBindDetailModel> getMutableVerifyMasterAgent() {
        return mutableVerifyMasterAgent;
    }

    /**
     * Verifies a master agent ID for a given user and user type and posts the reply to
     * mutableVerifyMasterAgent; a null body posts null and a failure only logs, leaving the
     * previous value.
     */
    public void verifyMasterAgentID(String userID, String userType, String masterAgentID) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // A fresh API proxy is created from the secondary Retrofit client on every call;
                // nothing is cached between requests.
                Call<AgentBindDetailModel> call = ApiClient.getRetrofitSecondary().create(API.class).verifyMaterAgentID(userID, userType, masterAgentID);
                call.enqueue(new Callback<AgentBindDetailModel>() {
                    @Override
                    public void onResponse(Call<AgentBindDetailModel> call, Response<AgentBindDetailModel> response) {
                        // Posting null on an empty body lets the observer react to a reply with no
                        // content, whereas a transport failure goes to onFailure and posts
                        // nothing.
                        if (response.body() != null) {
                            try {
                                AgentBindDetailModel agentBindDetailModel = response.body();
                                mutableVerifyMasterAgent.setValue(agentBindDetailModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableVerifyMasterAgent.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AgentBindDetailModel> call, Throwable t) {
                        Log.d(TAG, "Error Message : " + t.getMessage());
                    }
                });
                // enqueue returns immediately, so the task has no result of its own; the real
                // outcome is delivered only through the callback.
                return null;
            }
        }.execute();
    }

    /**
     * Same pattern as verifyMasterAgentID, but the result goes to mutableVerifyAgent, a separate
     * stream.
     */
    public void verifyAgentID(String userID, String AgentID) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // This has the same flow as verifyMasterAgentID but without the user type. A null
                // response.body() posts null, and a failure leaves the last value in place.
                Call<AgentBindDetailModel> call = ApiClient.getRetrofitSecondary().create(API.class).verifyAgentID(userID, AgentID);
                call.enqueue(new Callback<AgentBindDetailModel>() {
                    @Override
                    public void onResponse(Call<AgentBindDetailModel> call, Response<AgentBindDetailModel> response) {
                        if (response.body() != null) {
                            try {
                                AgentBindDetailModel agentBindDetailModel = response.body();
                                mutableVerifyAgent.setValue(agentBindDetailModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableVerifyAgent.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AgentBindDetailModel> call, Throwable t) {
                        Log.d(TAG, "Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Manual verification takes only the user ID; its reply goes to mutableManualVerifyAgent with
     * the same null and failure handling as the other verify calls.
     */
    public void manualVerifyAgentID(String userID) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                Call<AgentBindDetailModel> call = ApiClient.getRetrofitSecondary().create(API.class).verifyMannualAgentID(userID);
                call.enqueue(new Callback<AgentBindDetailModel>() {
                    @Override
                    public void onResponse(Call<AgentBindDetailModel> call, Response<AgentBindDetailModel> response) {
                        if (response.body() != null) {
                            try {
                                AgentBindDetailModel agentBindDetailModel = response.body();
                                mutableManualVerifyAgent.setValue(agentBindDetailModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableManualVerifyAgent.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AgentBindDetailModel> call, Throwable t) {
                        Log.d(TAG, "Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Checks a redeem token for the user and posts the RedeemVerifyModel; an invalid code shows a
     * Toast and is not posted, so observers only see valid replies or null.
     */
    public void verifyToken(String userID, String userType, String verifyToken) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // Basic auth header built from the app's key pair
                String API_KEY = AppConstants.appPackageKey + ":" + AppConstants.apiKey;
                // With a package key of a and an API key of b the string is a:b, which Base64
                // turns into YTpi, giving the header Basic YTpi; NO_WRAP keeps a trailing newline
                // out of the header value.
                String header = "Basic " + Base64.encodeToString(API_KEY.getBytes(), Base64.NO_WRAP);
                Call<RedeemVerifyModel> call = ApiClient.getRetrofitSecondary().create(API.class).verifyToken(userID, userType, verifyToken, header);
                call.enqueue(new Callback<RedeemVerifyModel>() {
                    @Override
                    public void onResponse(Call<RedeemVerifyModel> call, Response<RedeemVerifyModel> response) {
                        if (response.body() != null) {
                            // A false status stops here before setValue, so the LiveData keeps its
                            // old value and the user only sees the Toast.
                            if (!response.body().isStatus()) {
                                Toast.makeText(getApplication().getApplicationContext(), "Code Invalid !!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // At this point the body is either null or has a true status, so the
                        // ternary simply posts the body as it is.
                        mutableVerifyModel.setValue((response.body() != null) ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<RedeemVerifyModel> call, Throwable t) {
                        Log.d(TAG, "Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Fetches support details with no parameters; the result goes to mutableSupprotModel.
     */
    public void getSupport() {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                Call<SupportModel> call = ApiClient.getRetrofitSecondary().create(API.class).getSupportUser();
                call.enqueue(new Callback<SupportModel>() {
                    @Override
                    public void onResponse(Call<SupportModel> call, Response<SupportModel> response) {
                        // Posts whatever response.body() holds, including null. A failure only logs.
                        mutableSupprotModel.setValue((response.body() != null) ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<SupportModel> call, Throwable t) {
                        Log.d(TAG, "getSupport() Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Asks the server to update the card for the given user and user type and posts the returned
     * UserData.
     */
    public void getUpdateCard(String userID, String userType) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                Call<UserData> call = ApiClient.getRetrofitSecondary().create(API.class).updateCard(userID, userType);
                call.enqueue(new Callback<UserData>() {
                    @Override
                    public void onResponse(Call<UserData> call, Response<UserData> response) {
                        // Posts response.body() or null into mutableUserData. A failure leaves the
                        // previous user data in place.
                        mutableUserData.setValue((response.body() != null) ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<UserData> call, Throwable t) {
                        Log.d(TAG, "settingsData Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * bonusDiamond is passed through as text without being checked here. A null response.body() posts
     * null, while a parse error or failure posts nothing.
     */
    public void getRewardBonus(String userID, String userType, String bonusDiamond) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // bonusDiamond goes to the API exactly as passed, alongside the user ID and type.
                Call<JsonElement> call = ApiClient.getRetrofitSecondary().create(API.class).getRewardBonus(userID, userType, bonusDiamond);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                // The text of response.body() is parsed again as an org.json object. A
                                // top-level array or bare value throws, the exception is caught,
                                // and nothing is posted for that response.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                mutableRewardBonus.setValue(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mutableRewardBonus.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d(TAG, "getRewardBonus() Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * The six inputs are logged under the Check_S2P tag before the request goes out, so a failed
     * reply can be matched to what was sent.
     */
    public void getS2P(String userID, String planID, String planName, String version, String refer, String paymentID) {
        Log.e("Check_S2P", "CommonViewModel getS2P userID : " + userID + " planID : " + planID + " planName : "
                + planName + " version : " + version + " refer : " + refer + " paymentID : " + paymentID);
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // Uses the secondary client; the reply is posted to mutableS2PModel.
                Call<S2PModel> call = ApiClient.getRetrofitSecondary().create(API.class).getS2P(userID, planID, planName, version, refer, paymentID);
                call.enqueue(new Callback<S2PModel>() {
                    @Override
                    public void onResponse(Call<S2PModel> call, Response<S2PModel> response) {
                        // Posts response.body() or null. A failure is logged under both the Check_S2P
                        // tag and TAG but posts nothing.
                        mutableS2PModel.setValue((response.body() != null) ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<S2PModel> call, Throwable t) {
                        Log.e("Check_S2P", "CommonViewModel getS2P onFailure : " + t.getMessage());
                        Log.d(TAG, "getS2P Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Reports a completed diamond purchase through the primary Retrofit client and posts the reply
     * to the shared mutablePurchaseData.
     */
    public void diamondPurchase(String user_id, String user_type, String diamond_purchase_plan_id, String payment_method, String plan_id, String plan_type, String amount,
                                String gateway, String payment_id, String version, String refer, String authHeader, String paymentId, String OrderId) {
        Log.e("Check_PaymentType", "ViewModel diamondPurchase amount : " + amount);
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // The API method takes paymentId and OrderId before authHeader, so the argument
                // order here differs from this method's own parameter order; keep the two in step
                // when editing either signature. Both payment_id and paymentId are sent.
                Call<DiamondPurchaseSuccessModel> call = ApiClient.getRetrofit().create(API.class).diamondPurchaseSuccess(user_id, user_type, diamond_purchase_plan_id, payment_method, plan_id, plan_type, amount, gateway, payment_id, version, refer, paymentId, OrderId, authHeader);
                call.enqueue(new Callback<DiamondPurchaseSuccessModel>() {
                    @Override
                    public void onResponse(Call<DiamondPurchaseSuccessModel> call, Response<DiamondPurchaseSuccessModel> response) {
                        // An empty body posts null, which observers of the shared purchase stream
                        // see just as they would a failure below.
                        mutablePurchaseData.setValue(response.body() != null ? response.body() : null);
                    }

                    // A transport failure posts null, just like an empty response.body(). Observers
                    // cannot distinguish a network error from an empty answer.
                    @Override
                    public void onFailure(Call<DiamondPurchaseSuccessModel> call, Throwable t) {
                        Log.d("Check_Error", "validateGoogleInApp Error Message : " + t.getMessage());
                        mutablePurchaseData.setValue(null);
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Sends the same fourteen values as diamondPurchase to the initiate endpoint on the primary
     * client.
     */
    public void diamondPurchaseIntiate(String user_id, String user_type, String diamond_purchase_plan_id, String payment_method, String plan_id, String plan_type, String amount,
                                       String gateway, String payment_id, String version, String refer, String authHeader, String paymentId, String OrderId) {
        Log.e("Check_PaymentType", "ViewModel diamondPurchase amount : " + amount);
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // The argument order matches diamondPurchase: paymentId and OrderId come before
                // authHeader in the API call.
                Call<DiamondPurchaseSuccessModel> call = ApiClient.getRetrofit().create(API.class).diamondPurchaseInitiate(user_id, user_type, diamond_purchase_plan_id, payment_method, plan_id, plan_type, amount, gateway, payment_id, version, refer, paymentId, OrderId, authHeader);
                call.enqueue(new Callback<DiamondPurchaseSuccessModel>() {
                    // Nothing is posted for this reply, so no LiveData changes when the initiate
                    // call returns; only a failure leaves a log line.
                    @Override
                    public void onResponse(Call<DiamondPurchaseSuccessModel> call, Response<DiamondPurchaseSuccessModel> response) {

                    }

                    @Override
                    public void onFailure(Call<DiamondPurchaseSuccessModel> call, Throwable t) {
                        Log.d("Check_Error", "validateGoogleInApp Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * device_token goes out with the user fields on the same call. The status is logged before
     * posting when response.body() is present.
     */
    public void availableChest(String user_id, String user_type, String device_token) {
        // Uses the primary Retrofit client, the same one as the purchase calls.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                Call<AvailableChest> call = ApiClient.getRetrofit().create(API.class).getAvailableDiamond(user_id, user_type, device_token);
                call.enqueue(new Callback<AvailableChest>() {
                    @Override
                    public void onResponse(Call<AvailableChest> call, Response<AvailableChest> response) {
                        // The status is read only when a body exists, so an empty reply skips the
                        // log line and goes straight to posting null.
                        if (response.body() != null) {
                            Log.e("Check_PaymentType", "ViewModel diamondPurchase onResponse Status : " + response.body().isStatus());
                        }
                        mutableAvailableChestData.setValue(response.body() != null ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<AvailableChest> call, Throwable t) {
                        // Unlike most calls in this class, a failure here also clears the stream
                        // by posting null.
                        Log.d("Check_Error", "validateGoogleInApp Error Message : " + t.getMessage());
                        mutableAvailableChestData.setValue(null);
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Sends a Google in-app purchase token with product, package, quantity and user details
     * through the primary client; a reply is posted to mutablePurchaseData, and a failure only
     * logs.
     */
    public void googleInApppurchase(String productID, String packageName, String purchaseToken, String quantity, String user_id,
                                    String user_type, String version, String payment_id, String ref, String is_notify) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                Call<DiamondPurchaseSuccessModel> call = ApiClient.getRetrofit().create(API.class).googleInappPurchase(productID, packageName, purchaseToken,
                        quantity, user_id, user_type, version, payment_id, ref, is_notify);
                call.enqueue(new Callback<DiamondPurchaseSuccessModel>() {
                    @Override
                    public void onResponse(Call<DiamondPurchaseSuccessModel> call, Response<DiamondPurchaseSuccessModel> response) {
                        // This logs before the null check. Gson writes a null value as the text
                        // null, so an empty response.body() is still logged safely.
                        Log.e("Check_INAPP", "googleInApppurchase response.body() : " + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            DiamondPurchaseSuccessModel diamondPurchaseSuccessModel = response.body();
                            // Sets the in-app flag on the model before posting, which is how
                            // observers of the shared purchase stream know this result came from
                            // the Google path and not from diamondPurchase.
                            diamondPurchaseSuccessModel.setInApp(true);
                            // Serialising the toString text with Gson logs it as a quoted JSON
                            // string, not as an object.
                            Log.e("Check_INAPP", "googleInApppurchase response.body() : " + new Gson().toJson(response.body().toString()));
                            mutablePurchaseData.setValue(diamondPurchaseSuccessModel);
                        } else {
                            mutablePurchaseData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<DiamondPurchaseSuccessModel> call, Throwable t) {
                        // A failure here posts nothing, so the shared purchase stream keeps
                        // whatever diamondPurchase or an earlier in-app call last wrote.
                        Log.d("Check_Error", "validateGoogleInApp Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();

    }

    /**
     * Binds the user to an agent with the given user type and posts the reparsed JSON reply to
     * mutableAgentBindingData.
     */
    public void agentBinding(String userID, String AgentID, String UserType) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                Call<JsonElement> call = ApiClient.getRetrofitSecondary().create(API.class).agentBinding(userID, AgentID, UserType);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Unlike the other JSON calls, a null response.body() posts nothing here. An
                        // observer waiting on agent binding hears nothing in that case.
                        if (response.body() != null) {
                            try {
                                // A reply whose text is not a JSON object throws JSONException,
                                // which is caught below, so nothing is posted for it.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                mutableAgentBindingData.setValue(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d(TAG, "Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Sends a tracking message for the user; when the server answers with a true status, the
     * session file for the given activity is cleared. Nothing is posted to any LiveData.
     */
    public void eventTrackApi(String userid, String message, Activity activity) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // Prefixing with an empty string turns a null userid or message into the text null
                // before it is sent.
                Call<JsonElement> call = ApiClient.getRetrofitSecondary().create(API.class).eventTracking(""+userid,""+message);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try{
                            // All parsing sits inside one try block, so an empty body, a reply
                            // that is not an object or a missing status key all end quietly at the
                            // catch.
                            if(response.body()!=null){
                                JSONObject jsonObject=new JSONObject(response.body().toString());
                                // getString coerces a JSON boolean true to the text true, so both
                                // a boolean and a string status match here; any other value leaves
                                // the session untouched.
                                if(jsonObject.getString("status").equalsIgnoreCase("true")){
                                    // The activity captured from the caller is used after the
                                    // reply arrives, so it must still be around when the callback
                                    // runs.
                                    Utils.clearSessionFile(activity);
                                    Log.d(TAG, ""+jsonObject.getString("message"));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d(TAG, "Event Track Error Message 2 : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Each successful add, edit or delete posts the parsed reply to menuModelData. A null
     * response.body() posts null, and a failure only logs.
     */
    public void addMenuData(String user_id, String title, String description, String diamonds, String duration, String type) {
        // The inputs go to the API exactly as given; diamonds and duration stay strings here and
        // are not checked.
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // Uses the secondary client; the parsed reply is posted to the shared
                // menuModelData.
                Call<JsonElement> call = ApiClient.getRetrofitSecondary().create(API.class)
                        .addMenu(user_id, title, description, diamonds, duration, type);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // A reply that does not parse as a JSON object is caught below and
                                // posts nothing, so observers hear nothing for that request.
                                menuModelData.setValue(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            menuModelData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }
    /**
     * Edits an existing menu item identified by menu_id, also sending its status and type, and
     * posts the reply to the same menuModelData stream as add and delete.
     */
    public void editMenuData(String menu_id, String title, String description, String diamonds, String duration, String status,String type) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // status and type are sent after the other fields, matching the order of the
                // editMenu API method.
                Call<JsonElement> call = ApiClient.getRetrofitSecondary().create(API.class)
                        .editMenu(menu_id, title, description, diamonds, duration,status,type);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                menuModelData.setValue(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty body posts null, which observers see the same way as an
                            // empty reply from add or delete.
                            menuModelData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Deletes a menu item by menu_id and type; the reply lands in menuModelData, so an observer
     * cannot tell it from an add or edit reply unless the JSON itself says so.
     */
    public void deleteMenuData(String menu_id, String type) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                Call<JsonElement> call = ApiClient.getRetrofitSecondary().create(API.class)
                        .deleteMenu(menu_id, type);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                // A reply that is not a JSON object ends in the catch below and
                                // posts nothing for this delete.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                menuModelData.setValue(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            menuModelData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // A failure only logs, leaving the last add, edit or delete result in
                        // place.
                        Log.d("Check_Error", "StartPK Error Message : " + t.getMessage());
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Exposes the stream that addMenuData, editMenuData and deleteMenuData all write to.
     */
    public MutableLiveData<JSONObject> getMutableMenuData() {
        return menuModelData;
    }

}
