/*
 * Posts a JSON push payload to the FCM send endpoint through Volley, reading the server key from
 * preferences held in a static field, so the most recent constructor call sets them for all
 * instances.
 */
package com.evtaza.connectworld.firebase;

import android.content.Context;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evtaza.connectworld.AppPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FcmNotificationSender {
    public static AppPreferences appConfig;
    private static RequestQueue sQueue;

    public FcmNotificationSender(AppPreferences config) {
        appConfig = config;
    }

    public void sendPushNotification(JSONObject jData, Context context) {
        String key = "key=" + appConfig.getAdConfig("fcm_key");

        RequestQueue queue;
        // The class lock ensures only one queue is built and started even if sends race, and later
        // calls reuse it, keeping the cache directory from the first caller's context.
        synchronized (FcmNotificationSender.class) {
            if (sQueue == null) {
                HurlStack mHttpStack = new HurlStack();
                Network network = new BasicNetwork(mHttpStack);
                sQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), network);
                sQueue.start();
            }
            queue = sQueue;
        }
        // The endpoint can be overridden with the connectworld.fcmSendUrl system property, and the
        // request runs asynchronously, so this method returns as soon as it is queued.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(System.getProperty("connectworld.fcmSendUrl", "https://fcm.googleapis.com/fcm/send"), jData, FcmSuccessListener.INSTANCE, FcmErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", key);
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        queue.add(jsonObjectRequest);
    }
}
