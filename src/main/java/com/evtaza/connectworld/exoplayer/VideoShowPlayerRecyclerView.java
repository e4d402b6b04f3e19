/*
 * RecyclerView that owns one ExoPlayer and one PlayerView and moves that view between rows so only
 * the chosen item shows video. Scrolling to rest calls updatePlayback, which picks the row,
 * detaches the view and records the row's media container; PlayerEventListener then adds the view
 * there once the player is ready. The listeners read and write activeIndex, currentItemView,
 * mediaContainer and isPlayerAttached too, and the layout manager must be a LinearLayoutManager.
 */
package com.evtaza.connectworld.exoplayer;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.milky.lite.R;
import com.evtaza.connectworld.model.V1DiscoverModel;

import java.util.ArrayList;
import java.util.List;

public class VideoShowPlayerRecyclerView extends RecyclerView implements CacheDataSource.EventListener {

    public static final int DEFAULT_POSITION = 0;

    // UI
    public PlayerView playerView;
    public View currentItemView;
    // vars
    public List<V1DiscoverModel.LiveData> mediaObjects = new ArrayList<>();
    public int screenWidth = 0, screenHeight = 0;
    public SimpleExoPlayer exoPlayer;
    /**
     * Adapter position of the row picked to play, or -1 when none.
     */
    public int activeIndex = -1;
    public FrameLayout mediaContainer;
    public boolean isPlayerAttached;

    public VideoShowPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        context.getApplicationContext();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        playerView = new PlayerView(context);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        playerView.setUseController(false);
        playerView.setPlayer(exoPlayer);
        if (exoPlayer != null) {
            exoPlayer.setVolume(1.0f);
        }

        addOnScrollListener(new PlayerScrollListener(this));
        addOnChildAttachStateChangeListener(new AttachStateListener(this));
        exoPlayer.addListener(new PlayerEventListener(this));
    }

    /**
     * Maps the adapter position to a child index by subtracting the first visible position; a
     * position with no child gives 0. A top at y 1200 on a 2000-pixel screen gives 800; a top at y
     * -300 with screenWidth 1080 gives 780.
     */
    public final int getItemScreenOffset(final int position) {
        View view = getChildAt(position - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return (location[1] < 0 ? screenWidth + location[1] : screenHeight - location[1]);
    }

    public void updatePlayback(boolean isEnd) {
        int newPlayingPos = -1;
        if (!isEnd) {
            int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // Only the first two visible rows compete; for example positions 5 to 8 become 5 and
            // 6.
            if (endPosition - startPosition > 1) {
                endPosition = startPosition + 1;
            }

            // something is wrong. return.
            if (startPosition < 0 || endPosition < 0) {
                return;
            }

            // The row with the larger offset wins and a tie goes to the later row: offsets 400 and
            // 600 for positions 3 and 4 pick 4.
            if (startPosition != endPosition) {
                int startPositionVideoHeight = getItemScreenOffset(startPosition);
                int endPositionVideoHeight = getItemScreenOffset(endPosition);
                newPlayingPos = startPositionVideoHeight > endPositionVideoHeight ? startPosition : endPosition;
            } else {
                newPlayingPos = startPosition;
            }
        } else {
            if (mediaObjects.size() == 0) {
                return;
            }
            // Reached from the bottom of the list or a playback error; an empty list keeps the
            // current choice.
            newPlayingPos = mediaObjects.size() - 1;
        }
        if (newPlayingPos == activeIndex) {
            return;
        }

        // activeIndex is set before the row is looked up, so if the child is missing it still
        // holds the new position and a repeat call for it returns early.
        activeIndex = newPlayingPos;
        if (playerView == null) {
            return;
        }

        // Detaching clears isPlayerAttached, so the next ready event adds the view to the new
        // container.
        playerView.setVisibility(INVISIBLE);
        removePlayerView(playerView);
        View child = getChildAt(newPlayingPos - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        if (child == null) {
            return;
        }
        // The tag must hold the row's ItemViewHolder; a null tag clears activeIndex so the row can
        // be chosen again.
        ItemViewHolder holder = (ItemViewHolder) child.getTag();
        if (holder == null) {
            activeIndex = -1;
            return;
        }
        currentItemView = holder.itemView;
        mediaContainer = currentItemView.findViewById(R.id.media_container);
        playerView.setPlayer(exoPlayer);
    }

    /**
     * Only a view that still has a parent is removed; removal drops the attached flag and clears
     * the current row's click listener.
     */
    public final void removePlayerView(PlayerView playerView) {
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(playerView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isPlayerAttached = false;
            currentItemView.setOnClickListener(null);
        }
    }

    @Override
    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {

    }

    @Override
    public void onCacheIgnored(int reason) {

    }

    /**
     * Stores the caller's list itself, so later changes to it are seen by updatePlayback.
     */
    public void setMediaObjects(List<V1DiscoverModel.LiveData> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }
}
