/* Stand-in for the Zego Express RTC engine (im.zego.zegoexpress.ZegoExpressEngine, not served by
   Maven Central): rooms, their users, streams and extra info are kept in this process and shared by
   every engine created here, so engines see each other log in, publish, stop and leave. Each
   engine's event handler and the result callbacks are called on the Android main looper. No audio
   or video is captured, sent or shown. Error codes: 1 bad argument, 2 not logged into that room,
   3 stream id already published by someone else in the room. */
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import org.json.JSONObject;

/**
 * All shared state sits behind LOCK: the room table and the login, publish and play fields of
 * every engine. An engine must log into a room before it can publish or play there. Streams asked
 * for in the playing map stay in PLAY_REQUESTING until some member publishes that id. Then they
 * get PLAYING together with the publisher's camera and microphone state, and they drop back to
 * PLAY_REQUESTING when that publisher stops. Logging out ends this engine's publishing and
 * playing, tells the remaining members, and deletes the room once it is empty.
 */
public final class ZegoExpressEngine {

    private static final int ERROR_BAD_ARGUMENT = 1;
    private static final int ERROR_NOT_IN_ROOM = 2;
    private static final int ERROR_STREAM_TAKEN = 3;

    private static final Object LOCK = new Object();
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static ZegoExpressEngine defaultEngine;

    /** One room: the engines logged into it, the streams published in it and its extra info. */
    private static final class Room {
        final ArrayList<ZegoExpressEngine> members = new ArrayList<>();
        final LinkedHashMap<String, ZegoStream> streams = new LinkedHashMap<>();
        final LinkedHashMap<String, ZegoExpressEngine> publishers = new LinkedHashMap<>();
        final LinkedHashMap<String, ZegoRoomExtraInfo> extraInfo = new LinkedHashMap<>();
    }

    private final ZegoEngineProfile profile;
    private volatile IZegoEventHandler eventHandler;

    // Room login
    private String roomID;
    private ZegoUser user;
    private boolean userStatusNotify;

    // Publishing and preview
    private String publishingStreamID;
    private ZegoPublishChannel publishChannel = ZegoPublishChannel.MAIN;
    private ZegoCanvas previewCanvas;
    private boolean cameraEnabled = true;
    private boolean microphoneMuted;
    private boolean frontCamera = true;
    private ZegoVideoConfig videoConfig;
    private ZegoVideoMirrorMode mirrorMode;
    private ZegoANSMode ansMode;
    private IZegoCustomVideoCaptureHandler customVideoCaptureHandler;

    // Playing: stream id -> canvas (may be null) for every stream asked to play in the current room
    private final LinkedHashMap<String, ZegoCanvas> playing = new LinkedHashMap<>();
    private boolean allPlayStreamAudioMuted;
    private int allPlayStreamVolume = 100;

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    /** Creates an engine. The first engine created is the one getEngine() returns. */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        ZegoExpressEngine engine = new ZegoExpressEngine(profile, eventHandler);
        synchronized (LOCK) {
            if (defaultEngine == null) {
                defaultEngine = engine;
            }
        }
        return engine;
    }

    /** The app's engine, or null before createEngine. */
    public static ZegoExpressEngine getEngine() {
        synchronized (LOCK) {
            return defaultEngine;
        }
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    // ---------------------------------------------------------------- rooms

    /** Logs into roomID (leaving any room this engine was in first). */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        if (isEmpty(roomID) || user == null || isEmpty(user.userID)) {
            emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGIN_FAILED, ERROR_BAD_ARGUMENT, new JSONObject()));
            if (callback != null) {
                onMain(() -> callback.onRoomLoginResult(ERROR_BAD_ARGUMENT, new JSONObject()));
            }
            return;
        }
        synchronized (LOCK) {
            if (this.roomID != null) {
                logoutLocked();
            }
            Room room = ROOMS.get(roomID);
            if (room == null) {
                room = new Room();
                ROOMS.put(roomID, room);
            }
            ArrayList<ZegoUser> others = new ArrayList<>();
            for (ZegoExpressEngine member : room.members) {
                others.add(member.user);
            }
            ArrayList<ZegoStream> streams = new ArrayList<>(room.streams.values());
            ArrayList<ZegoRoomExtraInfo> extraInfo = new ArrayList<>(room.extraInfo.values());

            this.roomID = roomID;
            this.user = user;
            this.userStatusNotify = config != null && config.isUserStatusNotify;
            room.members.add(this);

            emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject()));
            emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
            if (callback != null) {
                onMain(() -> callback.onRoomLoginResult(0, new JSONObject()));
            }
            if (userStatusNotify && !others.isEmpty()) {
                emit(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, others));
            }
            if (!streams.isEmpty()) {
                emit(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
            }
            if (!extraInfo.isEmpty()) {
                emit(h -> h.onRoomExtraInfoUpdate(roomID, extraInfo));
            }
            for (ZegoExpressEngine member : room.members) {
                if (member != this && member.userStatusNotify) {
                    member.emit(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, list(user)));
                }
            }
        }
    }

    /** Logs out of the room this engine is in, if any. */
    public void logoutRoom() {
        synchronized (LOCK) {
            if (roomID != null) {
                logoutLocked();
            }
        }
    }

    /** Logs out of roomID if this engine is in it. */
    public void logoutRoom(String roomID) {
        synchronized (LOCK) {
            if (roomID != null && roomID.equals(this.roomID)) {
                logoutLocked();
            }
        }
    }

    /** Stops publishing and playing, leaves the room and tells the others. Holds LOCK. */
    private void logoutLocked() {
        String leftRoomID = roomID;
        ZegoUser leftUser = user;
        stopPublishingLocked();
        for (String streamID : new ArrayList<>(playing.keySet())) {
            playing.remove(streamID);
            emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
        }
        Room room = ROOMS.get(leftRoomID);
        if (room != null) {
            room.members.remove(this);
            for (ZegoExpressEngine member : room.members) {
                if (member.userStatusNotify) {
                    member.emit(h -> h.onRoomUserUpdate(leftRoomID, ZegoUpdateType.DELETE, list(leftUser)));
                }
            }
            if (room.members.isEmpty()) {
                ROOMS.remove(leftRoomID);
            }
        }
        roomID = null;
        user = null;
        userStatusNotify = false;
        emit(h -> h.onRoomStateChanged(leftRoomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject()));
    }

    /** Sets one key of the room's extra info; the other users in the room are told. */
    public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback) {
        int errorCode;
        synchronized (LOCK) {
            Room room = roomID != null && roomID.equals(this.roomID) ? ROOMS.get(roomID) : null;
            if (isEmpty(key)) {
                errorCode = ERROR_BAD_ARGUMENT;
            } else if (room == null) {
                errorCode = ERROR_NOT_IN_ROOM;
            } else {
                errorCode = 0;
                ZegoRoomExtraInfo info = new ZegoRoomExtraInfo(key, value, user, System.currentTimeMillis());
                room.extraInfo.put(key, info);
                for (ZegoExpressEngine member : room.members) {
                    if (member != this) {
                        member.emit(h -> h.onRoomExtraInfoUpdate(roomID, list(info)));
                    }
                }
            }
        }
        if (callback != null) {
            onMain(() -> callback.onRoomSetRoomExtraInfoResult(errorCode));
        }
    }

    // ---------------------------------------------------------------- publishing

    /** Publishes streamID in the room of config (or the room logged into); the room is told. */
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        synchronized (LOCK) {
            String targetRoomID = config != null && config.roomID != null ? config.roomID : roomID;
            Room room = targetRoomID != null && targetRoomID.equals(roomID) ? ROOMS.get(roomID) : null;
            int errorCode = 0;
            if (isEmpty(streamID)) {
                errorCode = ERROR_BAD_ARGUMENT;
            } else if (room == null) {
                errorCode = ERROR_NOT_IN_ROOM;
            } else if (room.publishers.containsKey(streamID) && room.publishers.get(streamID) != this) {
                errorCode = ERROR_STREAM_TAKEN;
            }
            if (errorCode != 0) {
                int code = errorCode;
                emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, code, new JSONObject()));
                return;
            }
            if (streamID.equals(publishingStreamID)) {
                return;
            }
            stopPublishingLocked();
            publishingStreamID = streamID;
            publishChannel = channel != null ? channel : ZegoPublishChannel.MAIN;
            ZegoStream stream = new ZegoStream(user, streamID);
            room.streams.put(streamID, stream);
            room.publishers.put(streamID, this);
            emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
            emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
            IZegoCustomVideoCaptureHandler capture = customVideoCaptureHandler;
            ZegoPublishChannel startedChannel = publishChannel;
            if (capture != null) {
                onMain(() -> capture.onStart(startedChannel));
            }
            String streamRoomID = roomID;
            for (ZegoExpressEngine member : room.members) {
                if (member != this) {
                    member.emit(h -> h.onRoomStreamUpdate(streamRoomID, ZegoUpdateType.ADD, list(stream), new JSONObject()));
                }
                if (member.playing.containsKey(streamID)) {
                    member.startedPlaying(streamID, this);
                }
            }
        }
    }

    public void stopPublishingStream() {
        synchronized (LOCK) {
            stopPublishingLocked();
        }
    }

    /** Takes this engine's stream out of its room; the room is told, its players wait again. */
    private void stopPublishingLocked() {
        String streamID = publishingStreamID;
        if (streamID == null) {
            return;
        }
        publishingStreamID = null;
        Room room = ROOMS.get(roomID);
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        IZegoCustomVideoCaptureHandler capture = customVideoCaptureHandler;
        ZegoPublishChannel stoppedChannel = publishChannel;
        if (capture != null) {
            onMain(() -> capture.onStop(stoppedChannel));
        }
        if (room == null) {
            return;
        }
        ZegoStream stream = room.streams.remove(streamID);
        room.publishers.remove(streamID);
        String streamRoomID = roomID;
        for (ZegoExpressEngine member : room.members) {
            if (member != this) {
                member.emit(h -> h.onRoomStreamUpdate(streamRoomID, ZegoUpdateType.DELETE, list(stream), new JSONObject()));
            }
            if (member.playing.containsKey(streamID)) {
                member.emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
            }
        }
    }

    /**
     * The canvas is only kept here and no camera image is ever drawn into its view, unlike the
     * Zego SDK, which renders the local preview there.
     */
    public void startPreview(ZegoCanvas canvas) {
        synchronized (LOCK) {
            previewCanvas = canvas;
        }
    }

    public void stopPreview() {
        synchronized (LOCK) {
            previewCanvas = null;
        }
    }

    // ---------------------------------------------------------------- playing

    /** Plays streamID from the room of config (or the room logged into) once it is published there. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        synchronized (LOCK) {
            String targetRoomID = config != null && config.roomID != null ? config.roomID : roomID;
            Room room = targetRoomID != null && targetRoomID.equals(roomID) ? ROOMS.get(roomID) : null;
            if (isEmpty(streamID) || room == null) {
                int code = isEmpty(streamID) ? ERROR_BAD_ARGUMENT : ERROR_NOT_IN_ROOM;
                emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, code, new JSONObject()));
                return;
            }
            boolean alreadyAsked = playing.containsKey(streamID);
            // The canvas is only stored in the map, and no remote video is drawn into it, unlike
            // the Zego SDK, which renders the played stream into the canvas's view.
            playing.put(streamID, canvas);
            if (alreadyAsked) {
                return;
            }
            emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
            ZegoExpressEngine publisher = room.publishers.get(streamID);
            if (publisher != null) {
                startedPlaying(streamID, publisher);
            }
        }
    }

    public void stopPlayingStream(String streamID) {
        synchronized (LOCK) {
            if (streamID != null && playing.containsKey(streamID)) {
                playing.remove(streamID);
                emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
            }
        }
    }

    /** Tells this engine that streamID plays now, with its publisher's camera and microphone state. */
    private void startedPlaying(String streamID, ZegoExpressEngine publisher) {
        ZegoRemoteDeviceState camera = publisher.cameraEnabled ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE;
        ZegoRemoteDeviceState mic = publisher.microphoneMuted ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN;
        emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject()));
        emit(h -> h.onRemoteCameraStateUpdate(streamID, camera));
        emit(h -> h.onRemoteMicStateUpdate(streamID, mic));
    }

    /**
     * The flag is only recorded and silences nothing, since no audio plays, whereas the Zego SDK
     * mutes the audio of every played stream.
     */
    public void muteAllPlayStreamAudio(boolean mute) {
        synchronized (LOCK) {
            allPlayStreamAudioMuted = mute;
        }
    }

    /**
     * The volume is only recorded and changes no sound, whereas the Zego SDK applies it to every
     * played stream.
     */
    public void setAllPlayStreamVolume(int volume) {
        synchronized (LOCK) {
            allPlayStreamVolume = volume;
        }
    }

    // ---------------------------------------------------------------- devices and settings

    /** Turns the camera on or off; players of this engine's stream are told. */
    public void enableCamera(boolean enable) {
        synchronized (LOCK) {
            cameraEnabled = enable;
            ZegoRemoteDeviceState state = enable ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE;
            for (ZegoExpressEngine player : playersOfOwnStream()) {
                String streamID = publishingStreamID;
                player.emit(h -> h.onRemoteCameraStateUpdate(streamID, state));
            }
        }
    }

    /** Mutes or unmutes the microphone; players of this engine's stream are told. */
    public void muteMicrophone(boolean mute) {
        synchronized (LOCK) {
            microphoneMuted = mute;
            ZegoRemoteDeviceState state = mute ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN;
            for (ZegoExpressEngine player : playersOfOwnStream()) {
                String streamID = publishingStreamID;
                player.emit(h -> h.onRemoteMicStateUpdate(streamID, state));
            }
        }
    }

    /** Engines in the room playing the stream this engine publishes. Holds LOCK. */
    private ArrayList<ZegoExpressEngine> playersOfOwnStream() {
        ArrayList<ZegoExpressEngine> players = new ArrayList<>();
        Room room = publishingStreamID != null ? ROOMS.get(roomID) : null;
        if (room != null) {
            for (ZegoExpressEngine member : room.members) {
                if (member.playing.containsKey(publishingStreamID)) {
                    players.add(member);
                }
            }
        }
        return players;
    }

    /**
     * This setting and the video config, mirror mode and noise suppression settings below are only
     * stored. Nothing reads them back, whereas the Zego SDK applies them to camera choice,
     * encoding, mirroring and audio processing.
     */
    public void useFrontCamera(boolean enable) {
        synchronized (LOCK) {
            frontCamera = enable;
        }
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        synchronized (LOCK) {
            videoConfig = config;
        }
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode) {
        synchronized (LOCK) {
            this.mirrorMode = mirrorMode;
        }
    }

    public void setANSMode(ZegoANSMode mode) {
        synchronized (LOCK) {
            ansMode = mode;
        }
    }

    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        synchronized (LOCK) {
            customVideoCaptureHandler = handler;
        }
    }

    // ---------------------------------------------------------------- delivery

    /** Calls this engine's event handler (the one set when the call runs) on the main looper. */
    private void emit(Consumer<IZegoEventHandler> event) {
        onMain(() -> {
            IZegoEventHandler handler = eventHandler;
            if (handler != null) {
                event.accept(handler);
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> ArrayList<T> list(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
