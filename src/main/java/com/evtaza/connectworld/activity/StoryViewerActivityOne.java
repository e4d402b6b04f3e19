/*
 * Full-screen story viewer that reads cached story JSON from preferences, turns each user entry
 * into a StoryViewerModel in a static list, and shows one ViewPager page per user plus a last page
 * that closes the activity. The inner adapter creates a fresh StoryViewerFragment for each page
 * and records it in fragmentMap by position. After creation, and after every page selection, a
 * runnable posted 500 ms later looks up the current page's fragment there and calls loadStories,
 * while a non-cancelable progress dialog stays up. The static list and activeInstance are shared
 * by all instances, so onDestroy clears the list only when the newest instance goes away. The
 * Player.Listener callbacks only call the interface defaults.
 */
package com.evtaza.connectworld.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.fragment.StoryViewerFragment;
import com.evtaza.connectworld.listener.EmptyListenerN;
import com.evtaza.connectworld.listener.StoryNavigationListener;
import com.evtaza.connectworld.model.StoryViewerModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.ExoplayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity passes itself as the StoryNavigationListener argument of every loadStories call,
 * through the listener field.
 */
public class StoryViewerActivityOne extends BaseCallActivity implements EmptyListenerN, StoryNavigationListener, Player.Listener {

    /**
     * Filled only in onCreate and handed to each fragment's loadStories; cleared at the start of
     * onCreate and when the newest instance is destroyed.
     */
    public static final ArrayList<StoryViewerModel> stories = new ArrayList<>();
    /**
     * Set to the instance that last ran onCreate, so onDestroy can tell whether a newer viewer now
     * owns the static list.
     */
    private static StoryViewerActivityOne activeInstance;
    /**
     * Stays 0 when the JSON fails to parse or its status is false, which leaves the pager with no
     * pages.
     */
    public static int pageCount;
    /**
     * Its size is the adapter's page count, and the strings serve only as page titles.
     */
    public ArrayList<String> positionLabels;
    /**
     * getItem overwrites the entry whenever a page's fragment is recreated, and nothing here
     * removes entries.
     */
    public HashMap<Integer, StoryViewerFragment> fragmentMap;
    public ViewPager viewPager;
    public PageAdapter pagerAdapter;
    public Handler handler;
    /**
     * Replaced on every page selection; all posts, including earlier ones still queued, are
     * dropped in onDestroy.
     */
    public Runnable pendingRunnable;
    public StoryNavigationListener listener;
    public Context context;
    public ProgressDialog loadingDialog;

    public API storyApi;
    public AppPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_story_viewer);
        storyApi = ApiClient.getRetrofit().create(API.class);
        preferences = AppPreferences.getInstance(StoryViewerActivityOne.this);

        setFirebaseEvent(preferences.getString("user_id"), "event_story_viewer_activity");

        Intent intent = getIntent();
        // Page to open first, default 0; it is applied after the adapter is set.
        int position = intent.getIntExtra("position", 0);

        context = this;
        listener = this;
        activeInstance = this;
        // The reset comes before parsing, so a parse failure leaves an empty list and pageCount 0,
        // not data from an earlier viewer.
        stories.clear();
        pageCount = 0;

        try {
            JSONObject jsonObject = new JSONObject(preferences.getString("story_data"));
            if (jsonObject.getBoolean("status")) {

                JSONArray jsonArrayStories = jsonObject.getJSONArray("user_story");

                // One page per user plus a trailing page that closes the viewer
                pageCount = jsonArrayStories.length() + 1;
                // With three user entries, pageCount is 4: pages 0 to 2 show those users and page
                // 3 closes the viewer.
                for (int i = 0; i < jsonArrayStories.length(); i++) {
                    JSONObject userStory = jsonArrayStories.getJSONObject(i);

                    JSONArray jsonArray = userStory.getJSONArray("stories");
                    // The model receives the raw stories array of that user together with the
                    // name, image and id strings.
                    StoryViewerModel storyViewerModel = new StoryViewerModel(jsonArray,
                            userStory.getString("user_name"),
                            userStory.getString("image"),
                            userStory.getString("user_id"));

                    stories.add(storyViewerModel);
                }
            }

        } catch (Exception e) {
            // A missing key stops the loop but keeps the models added so far, while pageCount
            // already holds the full length plus one. For example, if the third of three entries
            // lacks user_name, the list has 2 models and pageCount is 4.
            e.printStackTrace();
        }


        // Shown during each 500 ms wait before a load, and dismissed by the runnable once the
        // fragment has been told to load.
        loadingDialog = new ProgressDialog(StoryViewerActivityOne.this);
        loadingDialog.setMessage("Updating...");
        loadingDialog.setCancelable(false);


        fragmentMap = new HashMap<>();
        positionLabels = new ArrayList<>();
        // For pageCount 4 this yields "Position =0" through "Position =3", one label per page.
        for (int i = 0; i < StoryViewerActivityOne.pageCount; i++) {
            positionLabels.add("Position =" + i);
        }
        handler = new Handler();
        // The adapter keeps this same list, so getCount always equals its current size.
        pagerAdapter = new PageAdapter(getSupportFragmentManager(), positionLabels);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        // Set before the listener is added, so the first page is loaded by the runnable below, not
        // by onPageSelected.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index pageCount - 1 is the trailing page, so swiping onto it ends the viewer.
                if (position == StoryViewerActivityOne.pageCount - 1) {
                    finish();
                } else {
                    // The fragment is captured now, but the runnable reads the current item again
                    // when it runs. A second swipe within 500 ms therefore passes the newer index
                    // to the older fragment.
                    StoryViewerFragment fragment = fragmentMap.get(StoryViewerActivityOne.this.viewPager.getCurrentItem());

                    String title = StoryViewerActivityOne.this.positionLabels.get(StoryViewerActivityOne.this.viewPager.getCurrentItem());

                    loadingDialog.show();
                    // Overwriting the field does not cancel a load posted earlier; that one still
                    // runs.
                    StoryViewerActivityOne.this.pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            fragment.loadStories(stories, context, StoryViewerActivityOne.this.viewPager.getCurrentItem(), StoryViewerActivityOne.this.listener);
                            loadingDialog.dismiss();
                        }
                    };
                    // Runs on the main thread after 500 ms, and the dialog blocks touches until
                    // then.
                    StoryViewerActivityOne.this.handler.postDelayed(StoryViewerActivityOne.this.pendingRunnable, 500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadingDialog.show();
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Empty labels mean pageCount was 0 (failed parse or false status), so there is no
                // fragment to load and the viewer closes.
                if (positionLabels.isEmpty()) {
                    loadingDialog.dismiss();
                    finish();
                    return;
                }
                StoryViewerFragment fragment = fragmentMap.get(viewPager.getCurrentItem());

                String title = positionLabels.get(viewPager.getCurrentItem());


                // The index passed here tells the fragment which model in the shared list belongs
                // to this page.
                fragment.loadStories(stories, context, viewPager.getCurrentItem(), listener);
                loadingDialog.dismiss();
            }
        };
        handler.postDelayed(pendingRunnable, 500);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // For request 700, an OK result with no Intent or no data URI shows the no-video
            // alert. Other request codes are ignored.
            case 700:
                if (data == null) {
                    ExoplayerUtils.showAlert(R.string.alert_no_video_chosen_title, R.string.alert_no_video_chosen_title, this);
                } else {
                    if (data.getData() == null) {
                        ExoplayerUtils.showAlert(R.string.alert_no_video_chosen_title, R.string.alert_no_video_chosen_title, this);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so Back behaves as in the base activity.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The list is static, so the latest opening clears it here; an older instance destroyed
        // after a newer one was created leaves it alone.
        handler.removeCallbacksAndMessages(null);
        // The pending loads were removed just above, so no runnable is left to dismiss the dialog;
        // it is dismissed here instead.
        loadingDialog.dismiss();
        if (activeInstance == this) {
            stories.clear();
            activeInstance = null;
        }
        super.onDestroy();
    }

    /**
     * This and the other Player.Listener overrides below call the interface defaults, so they add
     * no behaviour of their own.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPause() {
        // Finishing on pause means the viewer does not outlive being covered or backgrounded. A
        // new opening rebuilds everything from preferences.
        finish();
        super.onPause();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.Listener.super.onPlaybackStateChanged(state);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    public void onStaticMetadataChanged(List<Metadata> metadataList) {
    }

    /**
     * Passing 0 to the superclass selects FragmentStatePagerAdapter's
     * BEHAVIOR_SET_USER_VISIBLE_HINT mode. Off-screen pages are destroyed and their state saved,
     * then rebuilt through getItem.
     */
    public class PageAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public List<String> titles;

        public PageAdapter(FragmentManager fm, List<String> titles) {
            super(fm, 0);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is made on every call and stored under its position. The activity
            // then reaches that page's live fragment through fragmentMap, not through the pager.
            StoryViewerFragment storyViewerFragment = new StoryViewerFragment();
            StoryViewerActivityOne.this.fragmentMap.put(position, storyViewerFragment);
            return storyViewerFragment;
        }

        @Override
        public int getCount() {
            // Equals pageCount, because the labels list is built with exactly that many entries.
            return this.titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);

            // Besides the normal teardown, a fragment is removed outright only if its position is
            // no longer below the count. The commit allows state loss so it succeeds even after
            // state has been saved.
            if (position >= this.getCount()) {
                FragmentManager fragmentManager = ((Fragment) object).getFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.remove((Fragment) object);
                transaction.commitAllowingStateLoss();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The cast throws ClassCastException for any other fragment type, and requireNonNull
            // rejects null. The return value 0 is read by ViewPager only during
            // notifyDataSetChanged.
            Objects.requireNonNull((StoryViewerFragment) object);
            return 0;
        }
    }
}
