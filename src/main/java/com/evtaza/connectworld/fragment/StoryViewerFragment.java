/*
 * Shows one story owner's stories full screen. loadStories parses the owner's JSON list into
 * parallel url, type, date and duration arrays, sizes a segmented progress view from the
 * durations, and passes each segment to showMedia, which switches between an image view, a video
 * player view and an audio avatar. The progress view's onNext, onPrev and onComplete callbacks
 * move currentIndex and, at the end, the host pager. Taps on the reverse and skip areas move the
 * current bar, and holds pause it. loadStories must run after onCreateView, and storyList,
 * currentIndex and storyCount are static, so all instances share them.
 */
package com.evtaza.connectworld.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.StoryViewerActivityOne;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.listener.StoryNavigationListener;
import com.google.gson.JsonElement;
import com.evtaza.connectworld.model.StoryViewerModel;
import com.evtaza.connectworld.model.UsersDetailsModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import jp.shts.android.storiesprogressview.PausableProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryViewerFragment extends BaseFragment implements StoriesProgressView.StoriesListener, CacheDataSource.EventListener, View.OnClickListener {
    /**
     * Being static, this list is overwritten by each loadStories call, and every instance reads
     * the newest value.
     */
    public static ArrayList<StoryViewerModel> storyList;
    /**
     * currentIndex points into the parallel arrays below and loadStories resets it to 0;
     * storyCount is the number of entries the parse kept.
     */
    public static int currentIndex = 0, storyCount;
    public com.evtaza.connectworld.AppPreferences userPrefs = null;
    public View rootView;
    public StoriesProgressView storiesProgressView;
    public View reverseView, skipView;
    public AppCompatImageView mainImageView;
    public Toolbar toolbar;
    public AppCompatImageView thumbnailView;
    public ProgressBar videoProgressBar;
    public LottieAnimationView imageLoadingView;
    public PlayerView playerView;
    /**
     * awaitingPlayback is set from the start of a video or audio story until the player first
     * reports READY; imageShowing and mediaReady then decide whether a touch release may resume
     * progress and the player.
     */
    public boolean awaitingPlayback = false, imageShowing = false, mediaReady = false;
    public ConstraintLayout profileConstraintLayout;
    public LinearLayoutCompat profileButton;
    public TextView lastSeenText, userNameText;
    public CircleImageView userImageView, audioUserImageView;
    // Touch held longer than holdThreshold (ms) is treated as a hold, not a tap
    public long touchDownTime = 0, holdThreshold = 500;
    public LottieAnimationView audioIndicatorView;
    public FirebaseAnalytics analytics3;
    public Menu menu;
    public UsersDetailsModel.UserDetailBean userDetail;
    public int storyIndex;
    /**
     * fileUrls, mediaTypes, mediaDates and mediaDurations are parallel arrays for the current
     * owner, indexed by currentIndex and trimmed to storyCount by loadStories.
     */
    public String[] fileUrls;
    public String[] mediaTypes, mediaDates;
    public Context context;
    /**
     * Values are milliseconds: 3000 for an image, otherwise the duration MediaPlayer reports.
     */
    public long[] mediaDurations;
    public StoryNavigationListener storyListener;
    /**
     * Kept so showMedia can detach the previous listener before adding a new one, and
     * onDestroyView can detach the last one.
     */
    private Player.Listener playerStateListener;
    public StoryViewerFragment() {
    }

    /**
     * Shared by the reverse and skip areas: a press pauses progress, player and audio animation, a
     * release resumes them, and the press length decides whether the release also counts as a
     * click.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    touchDownTime = System.currentTimeMillis();
                    // Handler() binds to the calling thread's looper, so with a delay of 0 the
                    // pause runs after the current touch event has been dispatched, not inside it.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            // Check if the touch is still being held
                            if (touchDownTime !=0) {
                                storiesProgressView.pause();
                            }
                        }
                    }, 0);

                    // The player is paused the same way, through a posted PausePlayerRunnable, and
                    // only when a player exists.
                    if(player != null) {
                        new Handler().postDelayed(new PausePlayerRunnable(StoryViewerFragment.this), 0);
                    }
                    audioIndicatorView.pauseAnimation();
                    break;
                }

                case MotionEvent.ACTION_UP:

                    long released = System.currentTimeMillis();
                    final int count = storyCount;

                    // Playback resumes only once the story's media has reached READY, so a release
                    // during buffering leaves the player as it is.
                    if(player != null && mediaReady) {
                        new Handler().postDelayed(new ResumePlaybackRunnable(StoryViewerFragment.this), 0);
                    }
                    // Progress restarts only when imageShowing is set, which happens at once for
                    // images and on READY for video and audio.
                    if(imageShowing) {
                        new Handler().postDelayed(new ScheduledRefreshRunnable(StoryViewerFragment.this), 0);
                    }
                    audioIndicatorView.resumeAnimation();

                    // Returning true consumes the release, so the view's onClick never fires.
                    // Pressed at 1000 ms and released at 1700 ms gives 700 > 500, a hold. Released
                    // at 1300 ms gives 300, so the code falls through to return false and the tap
                    // reaches onClick as a skip or reverse.
                    if (holdThreshold < released - touchDownTime) {
                        return true;
                    }


            }
            // ACTION_DOWN and all other actions return false, so the clickable view keeps tracking
            // the gesture and a later short ACTION_UP can become a click.
            return false;
        }
    };

    // Starts the progress of the story being shown
    public static void scheduleStoryAdvance(StoryViewerFragment fragment) {
        // Posts the same runnable as resumeProgress; it is called once an image is set or the
        // player first reaches READY.
        new Handler().postDelayed(new ScheduledRefreshRunnable(fragment), 0);
    }

    // Load stories
    public void loadStories(ArrayList<StoryViewerModel> storyList, Context context, int storyIndex, StoryNavigationListener storyListener) {
        // An empty list skips all setup and goes to the else branch at the end.
        if (storyList.size() != 0) {
            this.storiesProgressView = null;
            this.storyList = null;

            this.context= context;
            this.analytics3 = FirebaseAnalytics.getInstance(context);
            this.userPrefs = com.evtaza.connectworld.AppPreferences.getInstance(context);

            awaitingPlayback = false;
            this.storyList = storyList;
            this.storyIndex = storyIndex;
            this.storyListener = storyListener;

            // Only the selected user's JSON is parsed. Each entry needs the string keys "file",
            // "type" and "date". A missing key throws inside the loop, and the catch keeps only
            // the entries read completely before it.
            String jsonArrayString = storyList.get(storyIndex).getJsonArray().toString();

            int parsed = 0;
            //Convert String to JSONArray
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayString);

                //Create arrays of appropriate length
                fileUrls = new String[jsonArray.length()];
                mediaTypes = new String[jsonArray.length()];
                mediaDates = new String[jsonArray.length()];
                mediaDurations = new long[jsonArray.length()];

                //Access each entry in stories
                for(int i=0; i<jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    //Set url
                    fileUrls[i] = jsonObject.getString("file");
                    //Set media type
                    mediaTypes[i] = jsonObject.getString("type");
                    //Set media date
                    mediaDates[i] = jsonObject.getString("date");

                    //Set duration
                    if(!jsonObject.getString("type").equals("image")) {
                        // MediaPlayer.create prepares the media synchronously, so each video or
                        // audio entry costs one full prepare on this thread. It returns null when
                        // the media can't be opened; getDuration then throws and ends the loop at
                        // that entry, like a missing key.
                        MediaPlayer durationPlayer = MediaPlayer.create(getActivity(), Uri.parse(jsonObject.getString("file")));
                        mediaDurations[i] = durationPlayer.getDuration();
                        durationPlayer.release();
                    }
                    else
                        mediaDurations[i] = 3000L;
                    parsed = i + 1;
                }
                //Set story count
                this.storyCount = mediaTypes.length;
            }
            catch (Exception e) {
                e.printStackTrace();
                //Keep only the entries that were read completely
                this.storyCount = parsed;
                // Example: three entries where the third lacks "date" leave parsed = 2, so the
                // four arrays are cut to length 2 and storyCount is 2. If the JSON itself fails to
                // parse, parsed stays 0, the arrays become empty and setup stops; the null
                // fallback covers a first call that threw before any array existed.
                fileUrls = Arrays.copyOf(fileUrls != null ? fileUrls : new String[0], parsed);
                mediaTypes = Arrays.copyOf(mediaTypes != null ? mediaTypes : new String[0], parsed);
                mediaDates = Arrays.copyOf(mediaDates != null ? mediaDates : new String[0], parsed);
                mediaDurations = Arrays.copyOf(mediaDurations != null ? mediaDurations : new long[0], parsed);
                if (parsed == 0) {
                    return;
                }
            }

            // These lookups all go through rootView, which onCreateView assigns, so the view must
            // exist before loadStories is called.
            profileConstraintLayout = rootView.findViewById(R.id.storiesConstraint);
            profileButton = rootView.findViewById(R.id.storiesProfileBtn);
            AppCompatTextView callRateText = rootView.findViewById(R.id.storiesCallRateTxt);

            // Initialize StoriesProgressView.
            storiesProgressView = rootView.findViewById(R.id.stories);
            // Bar 0 is started directly here, matching the reset of currentIndex to 0 and the
            // showMedia call for entry 0 below.
            storiesProgressView.setStoriesCount(storyCount); // <- set stories
            storiesProgressView.setStoriesCountWithDurations(mediaDurations);
            storiesProgressView.setStoriesListener(this); // <- set listener
            currentIndex = 0; // <- set a story index
            storiesProgressView.progressBars.get(0).startProgress();

            mainImageView = (AppCompatImageView) rootView.findViewById(R.id.imageViewMain);
            mainImageView.setVisibility(View.VISIBLE);

            thumbnailView = rootView.findViewById(R.id.thumbnailImage);

            videoProgressBar = rootView.findViewById(R.id.spinnerVideoDetails);

            playerView = rootView.findViewById(R.id.videoFullScreenPlayer);

            lastSeenText = (TextView) rootView.findViewById(R.id.storiesLastSeen);
            userImageView = rootView.findViewById(R.id.storiesUserImage);

            userNameText = (TextView) rootView.findViewById(R.id.storiesUserName);
            userNameText.setText(storyList.get(storyIndex).getName());

            // Both avatar loads use the owner entry at storyIndex, and their listeners also set
            // the drawable themselves.
            Glide.with(this).load(storyList.get(storyIndex).getImage()).listener(new ImageLoadListener()).into(userImageView);

            audioUserImageView = (CircleImageView) rootView.findViewById(R.id.audioUserImg);
            Glide.with(this).load(storyList.get(storyIndex).getImage()).listener(new PassThroughImageLoadListener()).into(audioUserImageView);

            audioIndicatorView = rootView.findViewById(R.id.audioIndicate);
            imageLoadingView = rootView.findViewById(R.id.imageLoading);

            // resumeProgress only posts its runnable, so it runs after loadStories returns, when
            // showMedia has already set up entry 0.
            resumeProgress();
            showMedia(mediaTypes[currentIndex]);

            // Bind reverse view
            reverseView = rootView.findViewById(R.id.reverse);

            // Bind skip view
            skipView = rootView.findViewById(R.id.skip);

            // The owner's profile is fetched on the thread pool, so the viewer does not wait for
            // it.
            GetUserData userTask = new GetUserData(storyList.get(storyIndex).getUser_id());
            userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            toolbar = rootView.findViewById(R.id.storyViewerReportBtn);
            // The options menu appears once the toolbar is installed as the support action bar;
            // onCreateOptionsMenu then inflates the report item into it.
            setHasOptionsMenu(true);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);


            // Bind listeners
            profileConstraintLayout.setOnClickListener(this);
            profileButton.setOnClickListener(this);

            reverseView.setOnClickListener(this);
            skipView.setOnClickListener(this);

            // These views get both a click and a touch listener; the touch listener's return value
            // (see holdThreshold) decides whether a release reaches onClick.
            reverseView.setOnTouchListener(touchListener);
            skipView.setOnTouchListener(touchListener);
        }
        else {
            // Reads the storyListener field, which this branch does not assign from the parameter,
            // and moves the host pager to page index 2 between showing and dismissing its progress
            // dialog.
            StoryViewerActivityOne activity = (StoryViewerActivityOne) this.storyListener;
            activity.progressDialog.show();
            activity.viewPager.setCurrentItem(2);
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Callers set currentIndex first and pass mediaTypes[currentIndex]. A type other than image,
     * video or audio only resets the flags and progress and leaves the previous views on screen.
     */
    public final void showMedia(String type) {

        // Preload the next media
        int nextIndex = currentIndex+1;

        //Check story count before preloading
        if(nextIndex < storyCount) {
            // Within the same owner, the next entry is preloaded: an image through Glide on the
            // thread pool, video or audio through playMedia with false, while the story being
            // shown uses true.
            if((nextIndex) < storyCount && mediaTypes[nextIndex].equals("image")) {
                ThumbnailPreloadTask thumbTask = new ThumbnailPreloadTask(context, fileUrls[nextIndex]);
                thumbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(mediaTypes[nextIndex].equals("video") || mediaTypes[nextIndex].equals("audio")) {
                Uri uri = Uri.parse(fileUrls[nextIndex]);
                playMedia(uri, false);
            }
        }
        else if (storyIndex < storyList.size()-1) {
            try {
                JSONArray jsonArray = new JSONArray(storyList.get(storyIndex+1).getJsonArray().toString());

                //Create arrays of appropriate length
                String[] fileUrls1 = new String[jsonArray.length()];

                //Access first entry in stories
                for(int i=0;i<1; i++) {
                    // The loop runs once, with i = 0, so only entry 0 of the next owner is read.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    //Set url
                    fileUrls1[i] = jsonObject.getString("file");

                    if(jsonObject.getString("type").equals("image")) {
                        ThumbnailPreloadTask thumbnailPreloadTask = new ThumbnailPreloadTask(context, fileUrls1[i]);
                        thumbnailPreloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else if(jsonObject.getString("type").equals("video") || jsonObject.getString("type").equals("audio")) {
                        Uri uri = Uri.parse(fileUrls1[i]);
                        playMedia(uri, false);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flags are cleared for the new entry; only the video and audio cases set
        // awaitingPlayback again, and the image case sets imageShowing.
        imageShowing = false;
        awaitingPlayback = false;
        mediaReady = false;

        //Reset thumbnail
        thumbnailView.setImageResource(android.R.color.transparent);

        //Watch player state
        if(player != null) {
            // Removing the old listener first keeps a single listener from this fragment on the
            // player, so one READY cannot schedule the advance twice.
            player.pause();
            if (playerStateListener != null) {
                player.removeListener(playerStateListener);
            }
            playerStateListener = new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Both branches act only while awaitingPlayback is set, that is, between the
                    // start of a video or audio story and its first READY.
                    if(playbackState == Player.STATE_BUFFERING) {
                        if(awaitingPlayback) {
                            //Show thumbnail and buffer
                            thumbnailView.setVisibility(View.VISIBLE);
                            videoProgressBar.setVisibility(View.VISIBLE);

                            resumeProgress();
                        }

                    }
                    else if(playbackState == Player.STATE_READY) {
                        if(awaitingPlayback) {
                            // Clearing awaitingPlayback makes this branch run once per story, so
                            // later READY transitions do not schedule progress again.
                            awaitingPlayback = false;
                            imageShowing = true;
                            mediaReady = true;
                            //Hide thumbnail and buffer, show player
                            thumbnailView.setVisibility(View.GONE);
                            videoProgressBar.setVisibility(View.GONE);
                            playerView.setVisibility(View.VISIBLE);

                            //Resume progress
                            scheduleStoryAdvance(StoryViewerFragment.this);
                        }
                    }
                }
            };
            player.addListener(playerStateListener);
        }
        resumeProgress();

        //Set last seen
        lastSeenText.setText(mediaDates[currentIndex]);

        switch (type) {
            case "image":
                //Hide user image
                playerView.setVisibility(View.GONE);
                audioUserImageView.setVisibility(View.GONE);
                audioIndicatorView.setVisibility(View.GONE);
                thumbnailView.setVisibility(View.GONE);
                videoProgressBar.setVisibility(View.GONE);
                imageLoadingView.setVisibility(View.GONE);

                //Handle image end
                Glide.with(this).load(fileUrls[currentIndex]).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(mainImageView);

                imageShowing = true;
                mainImageView.setVisibility(View.VISIBLE);

                // For images the advance is scheduled at once, without waiting for the Glide load
                // to finish.
                scheduleStoryAdvance(this);

                break;
            case "video":

                //Show thumbnail, show buffer
                thumbnailView.setVisibility(View.VISIBLE);
                videoProgressBar.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);
                audioUserImageView.setVisibility(View.GONE);
                audioIndicatorView.setVisibility(View.GONE);
                mainImageView.setVisibility(View.GONE);
                imageLoadingView.setVisibility(View.GONE);


                // The player is attached to playerView, which stays hidden until the listener sees
                // READY.
                playerView.setPlayer(player);

                // Glide loads the story URL itself into the thumbnail, which stays visible with
                // the spinner while buffering.
                Glide.with(this).load(fileUrls[currentIndex]).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(thumbnailView);

                // Set before playMedia so that the buffering and ready callbacks for this story
                // are acted on.
                awaitingPlayback = true;

                playMedia(Uri.parse(fileUrls[currentIndex]), true);

                break;
            case "audio":

                playerView.setVisibility(View.GONE);
                awaitingPlayback = true;
                // Audio detaches the player from playerView and shows the owner's avatar and the
                // animated indicator instead.
                playerView.setPlayer(null);
                thumbnailView.setVisibility(View.GONE);
                mainImageView.setVisibility(View.GONE);
                imageLoadingView.setVisibility(View.GONE);

                audioIndicatorView.setVisibility(View.VISIBLE);
                audioUserImageView.setVisibility(View.VISIBLE);
                audioIndicatorView.resumeAnimation();
                playMedia(Uri.parse(fileUrls[currentIndex]), true);

                break;
        }
    }

    /**
     * Looks up the story owner's profile in the background. userDetail changes only when the
     * response succeeds with a true status. Failures leave it as it was and show a toast.
     */
    public class GetUserData extends AsyncTask<String, String, String> {
        public final StoryViewerFragment fragment = StoryViewerFragment.this;
        public String userId;

        public GetUserData(String userID) {
            userId = userID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The request is only enqueued, so doInBackground returns null at once and the
            // response arrives in StoryOwnerProfileCallback, which receives this task.
            logUserEvent(analytics3, userPrefs.getStringValue("user_id"), "api_special_user_profile_detail.php");
            api = ApiClient.getRetrofit().create(API.class);
            api.getSpecialUserDetails("API_USERNAME", "API_PASSWORD", generateAuthToken(), userId, userPrefs.getStringValue("diamond")).enqueue(new StoryOwnerProfileCallback(this));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }


    // Preloads an image into Glide's cache
    public static class ThumbnailPreloadTask extends AsyncTask<String, String, Void> {
        /**
         * Weak, so a queued or running task does not keep the context from being collected.
         */
        public final WeakReference<Context> contextRef;
        public String imageUrl;

        public ThumbnailPreloadTask(Context context, String imageUrl) {
            super();
            contextRef = new WeakReference<>(context);
            this.imageUrl = imageUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                com.bumptech.glide.RequestBuilder<java.io.File> requestBuilder = Glide.with(contextRef.get())
                        .downloadOnly()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .load(imageUrl);
                Objects.requireNonNull(requestBuilder);
                // submit() uses Glide's Target.SIZE_ORIGINAL (Integer.MIN_VALUE), so the image is
                // requested at its original size.
                com.bumptech.glide.request.FutureTarget<java.io.File> futureTarget = requestBuilder.submit();
                // get() blocks this pool thread until Glide finishes or fails the download; an
                // ExecutionException or InterruptedException is reported to Crashlytics and the
                // task ends.
                futureTarget.get();
            } catch (ExecutionException | InterruptedException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }

    }

    /** The progress bar has moved on to the owner's next story: it is shown. */
    @Override
    public void onNext() {
        // The pre-increment moves the shared index before showMedia reads it, so the date, the
        // preload and the display all use the new entry.
        showMedia(mediaTypes[++currentIndex]);
    }

    /** The progress bar has gone back one story (it stays on the first): that story is shown. */
    @Override
    public void onPrev() {
        // Example: at index 0, max(0, -1) = 0.
        currentIndex = Math.max(0, currentIndex - 1);
        showMedia(mediaTypes[currentIndex]);
    }

    /** The owner's last story has ended: the viewer moves on to the next owner's page. */
    @Override
    public void onComplete() {
        ((StoryViewerActivityOne) storyListener).viewPager.setCurrentItem(storyIndex + 1);
    }

    /**
     * No CacheDataSource event is acted on, here or in onCachedBytesRead.
     */
    @Override
    public void onCacheIgnored(int i) {

    }

    @Override
    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {

    }

    // Click listener
    @Override
    public void onClick(View view) {
        // Reverse and skip share one guard: while a skip, reverse or completion is in progress,
        // taps are ignored. Otherwise the matching flag is set before the current bar is moved to
        // its minimum or maximum, and the check on current >= 0 keeps get() in range. Any id not
        // listed below is ignored.
        switch (view.getId()) {
            case R.id.reverse:
                //Check holders state
                if(!storiesProgressView.isSkipStart && !storiesProgressView.isReverseStart && !storiesProgressView.isComplete) {
                    if(storiesProgressView.current >= 0) {
                        PausableProgressBar s = storiesProgressView.progressBars.get(storiesProgressView.current);
                        storiesProgressView.isReverseStart = true;
                        s.setMin();
                    }
                }
                break;

            case R.id.skip:
                //Check holders state
                if(!storiesProgressView.isSkipStart && !storiesProgressView.isReverseStart && !storiesProgressView.isComplete) {
                    if(storiesProgressView.current >= 0) {
                        PausableProgressBar s = storiesProgressView.progressBars.get(storiesProgressView.current);
                        storiesProgressView.isSkipStart = true;
                        s.setMax();
                    }
                }
                break;

            case R.id.storiesConstraint:

                // Both "user_id" and "model" carry the owner's user id.
                Intent intent = new Intent(getActivity(), NewUiProfileActivity.class);
                intent.putExtra("user_id",storyList.get(storyIndex).getUser_id());
                intent.putExtra("model",storyList.get(storyIndex).getUser_id());
                intent.putExtra("intent_from","home_feed");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The PausePlayerRunnable and ScheduledRefreshRunnable posted here run only after this
        // method returns.
        if (id == R.id.report) {

            //pause the story video
            if(player != null) {
                new Handler().postDelayed(new PausePlayerRunnable(this), 0);
            }
            //resumeProgress
            resumeProgress();

            logUserEvent(analytics3, userPrefs.getStringValue("user_id"), "event_report_user");
            AlertDialog.Builder reportDialog = new AlertDialog.Builder(getContext());
            // Inflated with a null parent, so the dialog view gets no layout params from a parent.
            View reportView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report_user, null, false);
            reportDialog.setView(reportView);

            EditText reportMessage = reportView.findViewById(R.id.dialogReportReasonEd);
            Button reportSubmit = reportView.findViewById(R.id.dialogReportSubmitBtn);

            AlertDialog dialog = reportDialog.create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            // Dialog.cancel() dismisses the dialog, so PlayerDismissListener runs after a submit
            // as well as on any other dismissal.
            dialog.setOnDismissListener(new PlayerDismissListener(this));

            reportSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty reason only marks the field with an error and keeps the dialog
                    // open. A non-empty one sends the request, and both success and failure close
                    // the dialog and resume progress.
                    if (reportMessage.getText().toString().isEmpty()) {
                        reportMessage.setError("Describe the report reason...");
                    } else {
                        logUserEvent(analytics3, userPrefs.getStringValue("user_id"), "api_empty_response.php");
                        api.sendReport().enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                dialog.cancel();

                                resumeProgress();
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                dialog.cancel();

                                resumeProgress();
                            }
                        });
                    }
                }
            });

            dialog.show();
        }

        // The superclass result is returned even for the report item.
        return super.onOptionsItemSelected(item);
    }

    // Resumes progress after story pause
    public final void resumeProgress() {
        // A delay of 0 on a Handler for the calling thread runs ScheduledRefreshRunnable after the
        // current message, so several calls in one pass queue several runs.
        new Handler().postDelayed(new ScheduledRefreshRunnable(this), 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.story_menu, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sends the same request as the dialog's submit button. A success is ignored; a failure leaves
     * the viewer (StoryReportCallback).
     */
    public final void submitReport() {

        logUserEvent(analytics3, userPrefs.getStringValue("user_id"), "api_empty_response.php");
        api.sendReport().enqueue(new StoryReportCallback(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // run() is called directly, not posted, so it completes before the views are torn down;
        // the player listener is then removed so it no longer touches this fragment's views.
        new StoryAnimationCancelRunnable(this).run();
        if (player != null && playerStateListener != null) {
            player.removeListener(playerStateListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to true, inflate returns the new RelativeLayout, so rootView is
        // that wrapper around fragment_story_viewer and the container argument is not used.
        rootView = inflater.inflate(R.layout.fragment_story_viewer, new RelativeLayout(getActivity()), true);
        return rootView;
    }

    /**
     * Puts the loaded picture into the user image.
     */
    private class ImageLoadListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Returning false after setting the drawable lets Glide also put the drawable into its
            // target, which is the same view.
            userImageView.setImageDrawable(resource);
            return false;
        }
    }

    /**
     * Works like ImageLoadListener, but for the avatar shown during audio stories.
     */
    private class PassThroughImageLoadListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            audioUserImageView.setImageDrawable(resource);
            return false;
        }
    }

}
