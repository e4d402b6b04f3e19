/*
 * Shows a paged followers or following list that grows as the user scrolls. reload resets paging
 * and routes to one of two sources: the signed-in user's own following list is synced by
 * SyncFollowingTask and then read locally by FollowListLoaderTask, while every other list goes
 * through loadPage to one of two server calls. Server rows are mapped into FollowerListModel, and
 * onPageLoaded marks their follow state from followDao off the main thread before appending them
 * on the UI thread. page, isLoading and isLastPage are shared by the scroll listener and both
 * paths, and openedProfile makes onResume reload the list.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.FollowerAdapter;
import com.evtaza.connectworld.adapter.FollowerListAdapter;
import com.evtaza.connectworld.databinding.ActivityNewUserFollowBinding;
import com.evtaza.connectworld.listener.FollowApiListener;
import com.evtaza.connectworld.model.FollowerListModel;
import com.evtaza.connectworld.model.Followers;
import com.evtaza.connectworld.model.FollowingUsers;
import com.evtaza.connectworld.model.NotificationModelResponse;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.SoundPlayer;
import com.milky.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A user's followers or following list (extra "IsFrom": AppConstants.followerTab or figuresTab;
 * extra "userId", the signed-in user when absent). The signed-in user's own following list comes
 * from the local follow list (synced first, then read page by page through FollowListLoaderTask
 * into FollowerAdapter); every other list comes from follow/followers.php or follow/following.php
 * page by page into FollowerListAdapter. Each row can be followed or unfollowed, and opens the
 * user's profile.
 */
public class NewUserFollowActivity extends AppCompatActivity implements FollowerAdapter.FollowerClickListener, FollowApiListener {
    public static final String TAG = "NewUserFollowActivity";

    public ActivityNewUserFollowBinding binding;
    public Context context;
    public Context activityContext;
    public AppPreferences session;
    /**
     * The local follow list; checkDbFlag reads it for each server row.
     */
    public ChatDao followDao;
    /** The new-message banner. */
    public LinearLayout callView;
    public final SoundPlayer messageSound = new SoundPlayer(R.raw.web_message, false);
    /** Hides the new-message banner after its delay. */
    private Timer bannerTimer;

    public String isFrom;
    public String userId;
    /**
     * Fixed in onCreate; it decides the adapter and the data source for the activity's whole
     * lifetime.
     */
    public boolean ownFollowingList;

    /** Local follow list pages (own following list). */
    public final ArrayList<UserEntity> followList = new ArrayList<>();
    public FollowerAdapter followAdapter;
    /** Server list pages (followers, or another user's following). */
    public final ArrayList<FollowerListModel> followerList = new ArrayList<>();
    public FollowerListAdapter followerListAdapter;

    /**
     * The most recently requested page number; the scroll listener asks for the next one.
     */
    public int page = 1;
    /**
     * While true, scrolling does not start another load.
     */
    public boolean isLoading;
    /**
     * Set when a page comes back with no rows, which stops further scroll loads until reload.
     */
    public boolean isLastPage;
    /** Set when a row opened a profile, so the list is refreshed on return. */
    public boolean openedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewUserFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        activityContext = this;
        session = AppPreferences.getInstance(this);
        followDao = AppDB.getInstance(this).getChatDao();
        callView = binding.messageBanner;

        // With no "IsFrom" extra, the followers list is shown.
        isFrom = getIntent().getStringExtra("IsFrom");
        if (isFrom == null) {
            isFrom = AppConstants.followerTab;
        }
        userId = getIntent().getStringExtra("userId");
        String myId = session.getStringValue("user_id");
        // A missing or empty "userId" extra means the signed-in user.
        if (TextUtils.isEmpty(userId)) {
            userId = myId;
        }
        boolean following = AppConstants.figuresTab.equals(isFrom);
        // Only the following tab of the signed-in user reads the local list; their followers list
        // still comes from the server.
        ownFollowingList = following && userId.equals(myId);
        binding.titleText.setText(following ? R.string.following_title : R.string.followers_title);
        binding.backBtn.setOnClickListener(new BackPressClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.followRecycler.setLayoutManager(layoutManager);
        binding.followRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that shows the last item loads more; for example, with 20
                // items the last visible position 19 reaches 20 - 1, so page + 1 is requested.
                if (dy > 0 && !isLoading && !isLastPage
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loadPage(page + 1);
                }
            }
        });
        if (ownFollowingList) {
            followAdapter = new FollowerAdapter(this, followList, this, session);
            binding.followRecycler.setAdapter(followAdapter);
        } else {
            followerListAdapter = new FollowerListAdapter(this, followerList, this);
            binding.followRecycler.setAdapter(followerListAdapter);
        }
        reload();
    }

    /** Starts the list again from its first page. */
    public void reload() {
        page = 1;
        isLastPage = false;
        followList.clear();
        followerList.clear();
        // The adapter is never null here because onCreate sets one before calling reload.
        binding.followRecycler.getAdapter().notifyDataSetChanged();
        if (ownFollowingList) {
            // The local list is brought up to date from the server first, then read.
            isLoading = true;
            binding.progressBar.setVisibility(View.VISIBLE);
            new SyncFollowingTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadPage(1);
        }
    }

    public void loadPage(int pageNo) {
        // page records the requested number before any check below, so the next scroll asks for
        // pageNo + 1.
        page = pageNo;
        if (ownFollowingList) {
            // The local list is read on a background thread with no network check.
            AsyncTask.execute(new FollowListLoaderTask(this, pageNo));
            return;
        }
        // Offline, no request is made and the loading state is left untouched.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        isLoading = true;
        binding.progressBar.setVisibility(View.VISIBLE);
        API api = ApiClient.getRetrofitSecondary().create(API.class);
        if (AppConstants.figuresTab.equals(isFrom)) {
            api.getFollowingUser(userId, pageNo).enqueue(new Callback<FollowingUsers>() {
                @Override
                public void onResponse(Call<FollowingUsers> call, Response<FollowingUsers> response) {
                    List<FollowerListModel> rows = new ArrayList<>();
                    FollowingUsers body = response.body();
                    // Boolean.TRUE.equals treats a null status as failure; an unusable response
                    // becomes an empty page.
                    if (body != null && Boolean.TRUE.equals(body.status) && body.following != null) {
                        for (FollowingUsers.FollowerModel f : body.following) {
                            FollowerListModel row = new FollowerListModel();
                            // The following entries' to_name and to_image are stored in the same
                            // fromName and fromImage fields the followers response fills, so one
                            // adapter can show both lists.
                            row.userId = f.getUser_id();
                            row.fromName = f.getTo_name();
                            row.fromImage = f.getTo_image();
                            rows.add(row);
                        }
                    }
                    onPageLoaded(rows);
                }

                @Override
                public void onFailure(Call<FollowingUsers> call, Throwable t) {
                    onPageFailed(t);
                }
            });
        } else {
            api.getFollowers(userId, pageNo).enqueue(new Callback<Followers>() {
                @Override
                public void onResponse(Call<Followers> call, Response<Followers> response) {
                    Followers body = response.body();
                    // A failed status or missing list becomes an empty page, which marks the
                    // list's end.
                    onPageLoaded(body != null && body.statusMessage && body.followerListModels != null
                            ? body.followerListModels : new ArrayList<>());
                }

                @Override
                public void onFailure(Call<Followers> call, Throwable t) {
                    onPageFailed(t);
                }
            });
        }
    }

    /** Adds a server page; whether the viewer follows each row comes from the local follow list. */
    public void onPageLoaded(List<FollowerListModel> rows) {
        // checkDbFlag reads followDao once per row, so the marking runs on a background thread and
        // only the list update returns to the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                for (FollowerListModel row : rows) {
                    // followOrUnfollow is the inverse of checkDbFlag for the row's user id.
                    row.followOrUnfollow = !Utils.checkDbFlag(row.userId, followDao);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        binding.progressBar.setVisibility(View.GONE);
                        // Example: if page 3 returns nothing, isLastPage becomes true and the
                        // scroll listener stops asking for page 4.
                        if (rows.isEmpty()) {
                            isLastPage = true;
                        }
                        followerList.addAll(rows);
                        // The empty view is shown only when no page has produced any row.
                        if (followerList.isEmpty()) {
                            new ShowFollowEmptyTask(NewUserFollowActivity.this).run();
                        } else {
                            binding.emptyLayout.setVisibility(View.GONE);
                            binding.followRecycler.setVisibility(View.VISIBLE);
                            followerListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    public void onPageFailed(Throwable t) {
        // A failure does not set isLastPage, so a later scroll can request again; the empty view
        // appears only if nothing was loaded at all.
        isLoading = false;
        binding.progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
        if (followerList.isEmpty()) {
            new ShowFollowEmptyTask(this).run();
        }
    }

    @Override
    public void onFollowAPISuccess(boolean isFollowing) {
    }

    @Override
    public void onFollowAPIFailure(String userId) {
        // A failed follow or unfollow call only shows an error toast.
        Toast.makeText(this, R.string.api_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reload so that returning a second time does not reload twice.
        if (openedProfile) {
            // The opened profile may have been followed or unfollowed.
            openedProfile = false;
            reload();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Chat banners are received only while the screen is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a pending banner hide from running after the screen is gone.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        startStopOutGoingCall(false);
    }

    /** A chat message arrived: the banner shows for 5 seconds with the message sound. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationModelResponse model) {
        // The banner's name, text (parsed as HTML) and avatar come from the event model.
        callView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        callView.setVisibility(View.VISIBLE);
        binding.bannerName.setText(model.getName());
        binding.bannerMessage.setText(HtmlCompat.fromHtml(model.getMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        new AppUtils().loadRoundImage(this, binding.bannerAvatar, model.getProfilePic());
        startStopOutGoingCall(true);
        // An earlier message's timer is cancelled so it cannot hide this newer banner early.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerTimer = new Timer(false);
        // NewUserFollowTimerTask runs on the Timer thread 5000 ms later.
        bannerTimer.schedule(new NewUserFollowTimerTask(this), 5000L);
    }

    /**
     * true plays the message sound and false stops it.
     */
    public void startStopOutGoingCall(boolean start) {
        if (start) {
            messageSound.play(this);
        } else {
            messageSound.stop();
        }
    }

    /** Brings the local follow list up to date from the server, then shows its first page. */
    static final class SyncFollowingTask extends Utils.GetFollowingAsync {
        final NewUserFollowActivity activity;

        SyncFollowingTask(NewUserFollowActivity activity) {
            // The superclass receives the session for the sync itself.
            super(activity.session);
            this.activity = activity;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            activity.isLoading = false;
            activity.binding.progressBar.setVisibility(View.GONE);
            AsyncTask.execute(new FollowListLoaderTask(activity, 1));
        }
    }
}
