/*
 * A RecyclerView that previews one live room at a time. playVisibleVideo picks the more visible of
 * the first two visible rows, takes that row's ChatUserViewHolder views and logs out of the
 * previously joined room. It then logs into the selected user's room and restarts a 10-second
 * VideoPlayerCountDownTimer. Zego room callbacks then drive those views: the stream plays into the
 * row's texture when the matched user joins, the avatar returns when they leave or their stream is
 * removed, and status text follows the room extra info. setMediaObjects and hostFragment must be
 * set before playVisibleVideo runs, because it reads both.
 */
package com.evtaza.connectworld.exoplayer;

import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.fragment.NewLiveFragment;
import com.evtaza.connectworld.listener.LiveFragmentListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.zegoexpress.ExpressManager;
import com.evtaza.zegoexpress.MediaToggle;

import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VideoPlayerRecyclerView extends RecyclerView implements ZegoListener, ExpressManager.ExpressEventListener {

    private static final String TAG = "Check_First_Video";
    public AppCompatImageView userImg, coverImage, liveIndicator, previewUserImg;
    public TextureView videoTexture;
    public AppCompatTextView statusText;
    public SVGAImageView progressBar, liveAnimation;
    public FrameLayout previewFrameLayout;
    public List<V1DiscoverModel.LiveData> mediaObjects = new ArrayList<>();
    /**
     * Measured once from the default display in the constructor and not updated on rotation.
     */
    public int screenWidth = 0, screenHeight = 0;
    /**
     * playPosition is -1 when no row is bound; startPosition and endPosition keep their last
     * values between calls.
     */
    public int playPosition = -1, endPosition, startPosition;
    public AppPreferences preferences;
    public CountDownTimer autoPlayTimer;
    public Utils zegoHelper = new Utils();
    public String currentUserId = "";
    /**
     * playingUserId is the room last logged into, used to log out before the next login;
     * currentUserId is the user whose room and stream events update the bound views.
     */
    public String playingUserId;
    public boolean isStreamPlaying = false;
    public LiveFragmentListener hostFragment;
    public RecyclerView.OnScrollListener childAttachListener;


    public VideoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getApplicationContext();
        preferences = AppPreferences.getInstance(context);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;

        childAttachListener = new VideoPlayerScrollListener(this);
        addOnChildAttachStateChangeListener(new VideoPlayerChildAttachListener(this));
    }

    public void setMediaObjects(List<V1DiscoverModel.LiveData> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /**
     * Returns how much of the item at the given adapter position is visible on the screen,
     * or 0 if that item is not laid out.
     */
    public final int getVisibleVideoSurfaceHeight(int playPosition) {
        // Converts an adapter position to a child index, e.g. position 7 with first visible 5
        // gives child 2.
        int at = playPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        View child = getChildAt(at);
        if (child == null) {
            return 0;
        }

        int[] location = new int[2];
        child.getLocationInWindow(location);

        // A row whose top is above the window scores top plus screenWidth (top -300 with width
        // 1080 gives 780); otherwise it scores screenHeight minus top (top 1200 with height 1920
        // gives 720).
        if (location[1] < 0) {
            return location[1] + screenWidth;
        } else {
            return screenHeight - location[1];
        }
    }

    /**
     * Chooses a target row, rebinds the preview views to it and joins its room; it returns early,
     * without touching the room, when the target is already playing or the row's view or holder is
     * missing.
     */
    public void playVisibleVideo(boolean isEndOfList) {

        Log.e(TAG, "isEndOfList " + isEndOfList);
        int targetPosition;
        if (!isEndOfList) {
            startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

            Log.e(TAG, "startPosition " + startPosition);
            Log.e(TAG, "endPosition " + endPosition);
            // Limits the candidates to the first visible row and the one after it, e.g. first 3
            // and last 6 become 3 and 4.
            if (endPosition - startPosition > 1) {
                endPosition = startPosition + 1;
            }
            // something is wrong. return.
            if (startPosition < 0 || endPosition < 0) {
                return;
            }
            // if there is more than 1 list-item on the screen
            if (startPosition != endPosition) {
                int startPositionVideoHeight = getVisibleVideoSurfaceHeight(startPosition);
                int endPositionVideoHeight = getVisibleVideoSurfaceHeight(endPosition);

                // On equal visible heights the lower row, endPosition, wins.
                targetPosition =
                        startPositionVideoHeight > endPositionVideoHeight ? startPosition : endPosition;
            } else {
                targetPosition = startPosition;
            }
        } else {
            // hostFragment must be a NewLiveFragment here or the cast throws; the target becomes
            // the last item, which is -1 for an empty list, and startPosition and endPosition keep
            // their previous values.
            if (mediaObjects.size() > 0) {
                ((NewLiveFragment) hostFragment).loadMore();
            }
            targetPosition =
                    mediaObjects.size() - 1;
        }

        // When both positions are 0, the reset makes the same-position check below fail, so row 0
        // is rebound and its room rejoined on every call.
        if (startPosition == 0 && endPosition == 0) {
            playPosition = -1;
        }
        Log.e(TAG, "targetPosition " + targetPosition);
        Log.e(TAG, "playPosition " + playPosition);
        // video is already playing so return
        if (targetPosition == playPosition) {
            return;
        }

        // set the position of the list-item that is to be played
        playPosition = targetPosition;

        int currentPosition = targetPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

        View child = getChildAt(currentPosition);
        Log.e(TAG, "child " + child);
        if (child == null) {
            return;
        }

        // The adapter must store the holder as the row view's tag; if it is missing, playPosition
        // is reset so that a later call tries this row again.
        ChatUserViewHolder holder = (ChatUserViewHolder) child.getTag();
        Log.e(TAG, "holder " + holder);

        if (holder == null) {
            playPosition = -1;
            return;
        }
        // These fields are shared with every callback below, so a room event always updates the
        // most recently bound row.
        coverImage = holder.thumbnailImg;
        userImg = holder.userImg;
        statusText = holder.userStatusTxt;
        progressBar = holder.previewLoadingSvga;
        liveAnimation = holder.callBtnSvga;
        liveIndicator = holder.chatBtnImg;
        videoTexture = holder.fullViewTexture;
        previewUserImg = holder.previewUserImg;
        previewFrameLayout = holder.previewFrame;

        if (mediaObjects.size() > 0) {
            currentUserId = mediaObjects.get(targetPosition).getUser_id();
        }

        // Leaves the previous room first, so only one preview room is joined at a time.
        if (playingUserId != null) {
            ExpressManager.Holder.INSTANCE.logoutRoom(playingUserId);
        }

        isStreamPlaying = false;

        progressBar.setVisibility(VISIBLE);
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
        }

        // 2 * 5 * 1000 = 10000 ms in total, ticking every 1000 ms; any running timer was cancelled
        // just above.
        autoPlayTimer = new VideoPlayerCountDownTimer(this, 2 * 5 * 1000, 1000).start();

        if (mediaObjects.size() > 0) {
            // The room ID is the item user's ID, the local display name comes from the "name"
            // preference, and this view receives the join result.
            zegoHelper.loginRoom(mediaObjects.get(targetPosition).getUser_id(), preferences.getStringValue("name"), preferences, this);
            playingUserId = mediaObjects.get(targetPosition).getUser_id();
        }

        progressBar.clearAnimation();
        progressBar.startAnimation();

    }

    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {

    }

    @Override
    public void onJoinFailed() {
        Log.e("Check_LiveFrag", "VideoPlayerRecyclerview onJoinFailed");
        // A failed join hides the preview and loader and shows the avatar instead.
        previewFrameLayout.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        userImg.setVisibility(VISIBLE);
    }

    @Override
    public void onJoinSuccess(String roomID) {
        // Registers this view for later room, user and stream events from the shared
        // ExpressManager.
        ExpressManager.Holder.INSTANCE.eventListener = this;
    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel publisher) {

    }

    @Override
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
        Log.e("Check_NewFrag", "VideoPlayerRecycler onPublisherStateUpdate streamID : " + streamID);
    }

    @Override
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {

    }

    @Override
    public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {
        // Each extra-info value is parsed as a JSON object. A "hostID" key marks the room live,
        // and a "hoststatus" of BUSY or OFFLINE sets the text and ends the timer through a direct
        // onFinish call. autoPlayTimer must already exist, which playVisibleVideo guarantees.
        for (ZegoRoomExtraInfo roomExtraInfo : roomExtraInfoList) {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(roomExtraInfo.value);
            for (String ekey : object.keySet()) {
                if ("hostID".equals(ekey)) {
                    statusText.setText("live");
                    liveAnimation.setVisibility(VISIBLE);
                    liveIndicator.setVisibility(GONE);
                }
                if ("hoststatus".equals(ekey)) {
                    String hoststatus = (String) object.get(ekey);
                    if (LiveRoomType.BUSY.name().equals(hoststatus)) {
                        statusText.setText("Video Busy");
                    } else if (LiveRoomType.OFFLINE.name().equals(hoststatus)) {
                        statusText.setText("Offline");
                    } else {
                        continue;
                    }
                    autoPlayTimer.onFinish();
                }
            }
        }
    }

    @Override
    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
        Log.e("Check_NewFrag", "VideoPlayerRecycler onRoomStateChanged : " + reason.name());
    }

    @Override
    public void onRoomTokenWillExpire(String roomId, int remainTime) {

    }

    @Override
    public void onRoomUserDeviceUpdate(MediaToggle updateType, String deviceName, String roomID) {
        Log.e("Check_LiveFrag", "VideoPlayerRecyclerview onRoomUserDeviceUpdate roomID : " + roomID + " updateType : " + updateType);
    }

    @Override
    public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
        // The user matches if they are either the previewed user or the local user from the
        // "user_id" preference. The stream is then played using that user's ID as the stream ID.
        if (updateType == ZegoUpdateType.ADD) {
            for (int i = 0; i < userList.size(); i++) {
                ZegoUser user = userList.get(i);
                if (user.userID.equals(currentUserId) || user.userID.equals(preferences.getStringValue("user_id"))) {
                    TextureView playView = videoTexture;
                    ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                    expressManager.startPlayingStream(user.userID, playView, expressManager.playViewMode);
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }
                    previewFrameLayout.setVisibility(VISIBLE);
                    userImg.setVisibility(GONE);
                    previewUserImg.setVisibility(GONE);
                }
            }
        } else if (updateType == ZegoUpdateType.DELETE) {
            // A matching user leaving reverts the row to the avatar, with the loader and preview
            // hidden.
            for (int i = 0; i < userList.size(); i++) {
                ZegoUser user = userList.get(i);
                if (user.userID.equals(currentUserId) || user.userID.equals(preferences.getStringValue("user_id"))) {
                    progressBar.setVisibility(GONE);
                    previewFrameLayout.setVisibility(GONE);
                    userImg.setVisibility(VISIBLE);
                    previewUserImg.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        // Stream events are matched only against currentUserId. Adding a stream sets
        // isStreamPlaying, and removing it reverts the row the same way a user leaving does.
        for (int i = 0; i < streamList.size(); i++) {
            ZegoStream stream = streamList.get(i);
            if (updateType == ZegoUpdateType.ADD && stream.user.userID.equals(currentUserId)) {
                isStreamPlaying = true;

            } else if (updateType == ZegoUpdateType.DELETE && stream.user.userID.equals(currentUserId)) {
                Log.e("Check_NewFrag", "VideoPlayerRecycler onRoomStreamUpdate roomID : " + roomID);
                progressBar.setVisibility(GONE);
                previewFrameLayout.setVisibility(GONE);
                userImg.setVisibility(VISIBLE);
                previewUserImg.setVisibility(GONE);
                Log.e("Check_NewFrag", "VideoPlayerRecycler onRoomStreamUpdate progressBar : " + progressBar.getVisibility());
                Log.e("Check_NewFrag", "VideoPlayerRecycler onRoomStreamUpdate previewFrameLayout : " + previewFrameLayout.getVisibility());
                Log.e("Check_NewFrag", "VideoPlayerRecycler onRoomStreamUpdate userImg : " + userImg.getVisibility());
                Log.e("Check_NewFrag", "VideoPlayerRecycler onRoomStreamUpdate previewUserImg : " + previewUserImg.getVisibility());
            }
        }
    }


}
