package com.evtaza.zegoexpress;

import android.app.Application;
import android.util.Base64;
import android.view.TextureView;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The app's single wrapper around the Zego engine: creates it, logs the user into one room at a
 * time, publishes and plays streams, keeps the room's users and streams, and hands the engine's
 * room events to the one ExpressEventListener set in eventListener.
 * <p>
 * Reached four ways: Holder.INSTANCE and holder.instance from Java, ExpressManager.instance and
 * ExpressManager.Companion.instance from Kotlin; all are the same object.
 */
public final class ExpressManager {

    /** Error code given to login and extra-info callbacks when initSDK has not created the engine. */
    private static final int ERROR_NO_ENGINE = -1;
    /** Role bits of joinRoom: publish the microphone, publish the camera. */
    private static final int ROLE_PUBLISH_MIC = 4;
    private static final int ROLE_PUBLISH_CAMERA = 8;
    private static final long TOKEN_LIFETIME_SECONDS = 24 * 60 * 60;

    public static final ExpressManager instance = new ExpressManager();
    public static final Holder holder = new Holder();
    public static final Holder Companion = holder;

    public static final class Holder {
        public static final ExpressManager INSTANCE = ExpressManager.instance;
        public final ExpressManager instance = ExpressManager.instance;

        private Holder() {
        }
    }

    /** Receives the room events; one listener at a time, set by the screen that is in the room. */
    public ExpressEventListener eventListener;
    /** How startPlayingStream callers fit remote video into their views. */
    public ZegoViewMode playViewMode = ZegoViewMode.ASPECT_FILL;

    private ZegoExpressEngine engine;
    private String roomID;
    private boolean autoPlay;
    private final LinkedHashMap<String, ZegoUser> roomUsers = new LinkedHashMap<>();
    private final LinkedHashMap<String, StreamInfo> roomStreams = new LinkedHashMap<>();
    private final HashMap<String, String> streamUsers = new HashMap<>();

    private final IZegoEventHandler engineHandler = new IZegoEventHandler() {
        @Override
        public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
            if (eventListener != null) {
                eventListener.onRoomStateChanged(roomID, reason, errorCode, extendedData);
            }
        }

        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
            if (roomID.equals(ExpressManager.this.roomID)) {
                for (ZegoUser user : userList) {
                    if (updateType == ZegoUpdateType.ADD) {
                        roomUsers.put(user.userID, user);
                    } else {
                        roomUsers.remove(user.userID);
                    }
                }
            }
            if (eventListener != null) {
                eventListener.onRoomUserUpdate(roomID, updateType, userList);
            }
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            if (roomID.equals(ExpressManager.this.roomID)) {
                for (ZegoStream stream : streamList) {
                    if (updateType == ZegoUpdateType.ADD) {
                        StreamInfo info = new StreamInfo(stream.streamID);
                        info.label = stream.user.userName;
                        roomStreams.put(stream.streamID, info);
                        streamUsers.put(stream.streamID, stream.user.userID);
                        if (autoPlay) {
                            playStream(stream.streamID);
                        }
                    } else {
                        roomStreams.remove(stream.streamID);
                        streamUsers.remove(stream.streamID);
                        stopPlayingStream(stream.streamID);
                    }
                }
            }
            if (eventListener != null) {
                eventListener.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
            }
        }

        @Override
        public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {
            if (eventListener != null) {
                eventListener.onRoomExtraInfoUpdate(roomID, roomExtraInfoList);
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            if (eventListener != null) {
                eventListener.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
            }
        }

        @Override
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            StreamInfo info = roomStreams.get(streamID);
            if (info == null) {
                return;
            }
            info.cameraOn = state == ZegoRemoteDeviceState.OPEN;
            if (eventListener != null) {
                eventListener.onRoomUserDeviceUpdate(info.cameraOn ? MediaToggle.cameraOpen : MediaToggle.cameraClose, streamUsers.get(streamID), roomID);
            }
        }

        @Override
        public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            StreamInfo info = roomStreams.get(streamID);
            if (info == null) {
                return;
            }
            info.micOn = state == ZegoRemoteDeviceState.OPEN;
            if (eventListener != null) {
                eventListener.onRoomUserDeviceUpdate(info.micOn ? MediaToggle.micUnmute : MediaToggle.micMute, streamUsers.get(streamID), roomID);
            }
        }

        @Override
        public void onCapturedSoundLevelUpdate(float soundLevel) {
            if (eventListener != null) {
                eventListener.onCapturedSoundLevelUpdate(soundLevel);
            }
        }

        @Override
        public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
            if (eventListener != null) {
                eventListener.onRemoteSoundLevelUpdate(soundLevels);
            }
        }

        @Override
        public void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {
            if (eventListener != null) {
                eventListener.onRoomTokenWillExpire(roomID, remainTimeInSecond);
            }
        }
    };

    private ExpressManager() {
    }

    /** Creates the engine for appId once; later calls keep the engine already made. */
    public void initSDK(Application application, long appId) {
        if (engine == null) {
            ZegoEngineProfile profile = new ZegoEngineProfile();
            profile.appID = appId;
            profile.application = application;
            engine = ZegoExpressEngine.createEngine(profile, engineHandler);
        }
        setupEventCallbacks();
    }

    /** Points the engine's events at this manager again. */
    public void setupEventCallbacks() {
        if (engine != null) {
            engine.setEventHandler(engineHandler);
        }
    }

    /**
     * Logs user into roomID with token, leaving the room it was in, and publishes nothing (role,
     * 15 for calls and live or 3 for party and audience, matters only to joinRoom). The result
     * goes to callback: 0 on success, otherwise the engine's error code.
     */
    public void loginRoom(String roomID, ZegoUser user, String token, int role, IZegoRoomLoginCallback callback) {
        if (engine == null) {
            if (callback != null) {
                callback.onRoomLoginResult(ERROR_NO_ENGINE, new JSONObject());
            }
            return;
        }
        logoutRoom();
        this.roomID = roomID;
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.token = token;
        config.isUserStatusNotify = true;
        engine.loginRoom(roomID, user, config, new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                if (errorCode != 0 && Objects.equals(roomID, ExpressManager.this.roomID)) {
                    clearRoom();
                }
                if (callback != null) {
                    callback.onRoomLoginResult(errorCode, extendedData);
                }
            }
        });
    }

    /**
     * Logs in like loginRoom and takes part in the room: every stream announced in it is played
     * (sound only) as it appears, and after a successful login the user's own stream (stream id =
     * user id) is published when role has the microphone (4) or camera (8) bit.
     */
    public void joinRoom(String roomID, ZegoUser user, String token, int role, IZegoRoomLoginCallback callback) {
        loginRoom(roomID, user, token, role, new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                if (errorCode == 0 && Objects.equals(roomID, ExpressManager.this.roomID)) {
                    if ((role & (ROLE_PUBLISH_MIC | ROLE_PUBLISH_CAMERA)) != 0) {
                        engine.enableCamera((role & ROLE_PUBLISH_CAMERA) != 0);
                        engine.muteMicrophone((role & ROLE_PUBLISH_MIC) == 0);
                        startPublishing(user.userID);
                    }
                }
                if (callback != null) {
                    callback.onRoomLoginResult(errorCode, extendedData);
                }
            }
        });
        // Streams the engine announces for this room from now on are played as they appear.
        autoPlay = engine != null;
    }

    private void startPublishing(String streamID) {
        ZegoPublisherConfig config = new ZegoPublisherConfig();
        config.roomID = roomID;
        engine.startPublishingStream(streamID, config, ZegoPublishChannel.MAIN);
    }

    /** Plays streamID from the current room without a view (sound only). */
    public void playStream(String streamID) {
        startPlayingStream(streamID, null, playViewMode);
    }

    /** Plays streamID from the current room into view, fitted by viewMode. */
    public void startPlayingStream(String streamID, TextureView view, ZegoViewMode viewMode) {
        if (engine == null) {
            return;
        }
        ZegoCanvas canvas = new ZegoCanvas(view);
        canvas.viewMode = viewMode;
        ZegoPlayerConfig config = new ZegoPlayerConfig();
        config.roomID = roomID;
        engine.startPlayingStream(streamID, canvas, config);
    }

    public void stopPlayingStream(String streamID) {
        if (engine != null) {
            engine.stopPlayingStream(streamID);
        }
    }

    /** Sets key to value in roomID's extra info; the others in the room are told. */
    public void setRoomExtraInfo(String key, String value, IZegoRoomSetRoomExtraInfoCallback callback, String roomID) {
        if (engine == null) {
            if (callback != null) {
                callback.onRoomSetRoomExtraInfoResult(ERROR_NO_ENGINE);
            }
            return;
        }
        engine.setRoomExtraInfo(roomID, key, value, callback);
    }

    /** Logs out of the current room; the engine stops publishing and playing with it. */
    public void logoutRoom() {
        clearRoom();
        if (engine != null) {
            engine.logoutRoom();
        }
    }

    /** Logs out of roomID if it is the current room. */
    public void logoutRoom(String roomID) {
        if (roomID != null && roomID.equals(this.roomID)) {
            logoutRoom();
        }
    }

    /** Stops the preview and publishing, then logs out of the current room. */
    public void leaveRoom() {
        if (engine != null) {
            engine.stopPreview();
            engine.stopPublishingStream();
        }
        logoutRoom();
    }

    /** Leaves roomID if it is the current room. */
    public void leaveRoom(String roomID) {
        if (roomID != null && roomID.equals(this.roomID)) {
            leaveRoom();
        }
    }

    public void leaveCurrentRoom() {
        leaveRoom();
    }

    private void clearRoom() {
        roomID = null;
        autoPlay = false;
        roomUsers.clear();
        roomStreams.clear();
        streamUsers.clear();
    }

    /**
     * A room token for userID: "payload.signature", both Base64 (URL-safe), where payload is
     * "appId:userId:issuedAt:expiresAt:nonce" (seconds) and signature its HMAC-SHA256 under
     * secret. Empty when there is no secret to sign with.
     */
    public static String generateToken(String userID, long appId, String secret) {
        if (secret == null || secret.isEmpty()) {
            return "";
        }
        long issuedAt = System.currentTimeMillis() / 1000;
        String payload = appId + ":" + userID + ":" + issuedAt + ":" + (issuedAt + TOKEN_LIFETIME_SECONDS) + ":" + new SecureRandom().nextInt(Integer.MAX_VALUE);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] signature = mac.doFinal(payload.getBytes(StandardCharsets.UTF_8));
            int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags) + "." + Base64.encodeToString(signature, flags);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    /** The room events the app's screens handle. */
    public interface ExpressEventListener {
        void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData);

        void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList);

        void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData);

        void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList);

        /** A remote user's camera or microphone changed (userID is the stream's publisher). */
        void onRoomUserDeviceUpdate(MediaToggle updateType, String userID, String roomID);

        void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData);

        void onCapturedSoundLevelUpdate(float soundLevel);

        void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels);

        void onRoomTokenWillExpire(String roomID, int remainTimeInSecond);
    }
}
