/*
 * Keeps a paged follow list and the live status of the hosts in it. PostFeedAsyncTask empties the
 * shared lists on page 0 and enqueues the feed request, whose reply goes to FollowFeedCallback.
 * observeLiveStatus attaches one listener per host id under databaseRef, which openDatabase must
 * set first, and each status change updates the matching row in place. The users, liveUsers,
 * listenerMap, pendingKeys and loadedKeys collections are shared by these steps;
 * stopObservingStatus detaches every listener and empties them, and onDestroy calls it. Row clicks
 * and permission results open profiles, chats, call checks and the block dialog.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.adapter.RecommendAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The users the signed-in user follows ("Following") or who follow them ("Followers"), paged from
 * discover.php with tab "follow", with each host's live status kept current from its node
 * &lt;user id&gt;/status in the live-details database. FirebaseUsersFragment is the page that shows it.
 */
public abstract class FollowFragment extends BaseFragment implements PermissionListener, RecommendAdapter.ActionListener, ChatConversationListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public View emptyView;
    public RecommendAdapter adapter;
    public BlockReportDialogFragment blockDialog;
    /** Shared with the adapter and changed in place only. */
    public final List<V1DiscoverModel.LiveData> users = new ArrayList<>();
    /** Hosts in the list by user id, whose status node is observed. */
    public final Map<String, V1DiscoverModel.LiveData> liveUsers = new HashMap<>();
    /** One status listener per observed user id, removed again on refresh and destroy. */
    public final Map<String, ValueEventListener> listenerMap = new HashMap<>();
    /** Observed ids whose first status has not arrived yet. */
    public final Set<String> pendingKeys = new HashSet<>();
    /** Observed ids whose status has arrived at least once. */
    public final Set<String> loadedKeys = new HashSet<>();
    /**
     * Root of the live-details database; null until openDatabase runs, and while null
     * observeLiveStatus attaches nothing.
     */
    public DatabaseReference databaseRef;
    /**
     * Zero-based; a task started with page 0 empties users and liveUsers before its request.
     */
    public int page = 0;
    /** "Following" or "Followers", from the "follow" argument. */
    public String followType = "Following";
    /**
     * Sent as the version argument of each feed request.
     */
    public String version = "";

    /**
     * Enqueues one page of the follow list; FollowFeedCallback handles the reply.
     */
    public class PostFeedAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * The callback receives only the task, so it reaches this fragment's lists and views
         * through this field.
         */
        public final FollowFragment fragment = FollowFragment.this;

        /** Page 0 is a fresh load, so the rows of an earlier load are dropped first. */
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the lists are emptied
            // before the request is sent. Because liveUsers is emptied as well, later status
            // updates for the old rows find no data and redraw nothing.
            if (page == 0) {
                users.clear();
                liveUsers.clear();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            // Only enqueues the call: enqueue returns at once and Retrofit on Android delivers the
            // reply on the main thread, so the task is finished long before the reply arrives. api
            // is the field inherited from the base class.
            api = ApiClient.getRetrofitSecondary().create(API.class);
            // Arguments in order: language from prefs (default "Hindi"), tab "follow", page,
            // version, the diamond, beans and cards balances (default "0"), own user id (default
            // ""), followType, and an empty last value.
            api.getDiscover(sharedPrefs.getValue("language", "Hindi"), "follow", page, version,
                    sharedPrefs.getValue("diamond", "0"),
                    sharedPrefs.getValue("beans", "0"),
                    sharedPrefs.getValue("cards", "0"),
                    sharedPrefs.getValue("user_id", ""), followType, "")
                    .enqueue(new FollowFeedCallback(this));
            return null;
        }
    }

    /**
     * Starts listening to one host's status node. Each change is copied into the user's fbStatus
     * and redraws only the status of that row.
     */
    public void observeLiveStatus(final String userId) {
        // Without a database nothing is attached. An id already in listenerMap returns here, so
        // each id has at most one listener, including after onCancelled, because that leaves its
        // entry in the map.
        if (databaseRef == null || listenerMap.containsKey(userId)) {
            return;
        }
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node and a node without a status child both give null, which becomes
                // "OFFLINE" below.
                String status = snapshot.exists() ? snapshot.child("status").getValue(String.class) : null;
                // Runs on every update, not only the first; re-adding an id already in loadedKeys
                // changes nothing.
                pendingKeys.remove(userId);
                loadedKeys.add(userId);
                V1DiscoverModel.LiveData data = liveUsers.get(userId);
                // An id whose row was dropped from liveUsers, for example by a page 0 reload, is
                // only marked loaded.
                if (data == null) {
                    return;
                }
                data.setFbStatus(status == null ? "OFFLINE" : status);
                // indexOf gives -1 when the row is no longer in users, and no notification is sent
                // then; adapter is null before it is set.
                int position = users.indexOf(data);
                if (adapter != null && position >= 0) {
                    adapter.notifyItemChanged(position, "fbstatus");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled listener leaves its id neither pending nor loaded.
                pendingKeys.remove(userId);
            }
        };
        // The id is marked pending before the listener is attached, so the first snapshot always
        // finds it to remove.
        pendingKeys.add(userId);
        listenerMap.put(userId, listener);
        // The listener is stored under its id so stopObservingStatus can remove this same instance
        // from this same child path.
        databaseRef.child(userId).addValueEventListener(listener);
    }

    /** Removes every status listener; the lists of observed ids start over. */
    public void stopObservingStatus() {
        // removeEventListener needs the same path and listener instance, both kept in listenerMap.
        // When databaseRef is null, observeLiveStatus attached nothing, so only the collections
        // are reset.
        if (databaseRef != null) {
            for (Map.Entry<String, ValueEventListener> entry : listenerMap.entrySet()) {
                databaseRef.child(entry.getKey()).removeEventListener(entry.getValue());
            }
        }
        // With the map empty, a later observeLiveStatus for the same id attaches a new listener.
        listenerMap.clear();
        pendingKeys.clear();
        loadedKeys.clear();
        liveUsers.clear();
    }

    public void openDatabase() {
        // Must run before observeLiveStatus, which does nothing while databaseRef is null.
        databaseRef = new AppUtils().getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, "");
    }

    @Override
    public void onAvatarClick(AllUserModeV1.UsersBean user) {
        // Passing this as the ChatConversationListener makes the lookup answer through
        // onChatConversationSelected or onChatClear.
        checkConversation(user, this);
        // The session event key is a short prefix plus the tapped user's id.
        Utils.trackSessionEvent("vc:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onMessageClick(AllUserModeV1.UsersBean user) {
        // The profile screen gets both the id and the whole user model.
        Intent intent = new Intent(activity, NewUiProfileActivity.class);
        intent.putExtra("user_id", user.getUser_id());
        intent.putExtra("model", user);
        intent.putExtra("intent_from", "home_feed");
        startActivity(intent);
        Utils.trackSessionEvent("p:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onDetailsClick(UsersDetailsModelV1.UserDetailBean user) {
        // This fragment is passed as the PermissionListener, so a grant continues in
        // onPermissionGranted.
        requestCall(activity, user, this);
        Utils.trackSessionEvent("ct:" + user.getUser_id(), sharedPrefs);
    }

    @Override
    public void onCallUser(String userId, String userType, V1DiscoverModel.LiveData liveUser) {
        // One dialog instance is reused, so the target fields are overwritten before each show; a
        // null callback means the dialog reports nothing back here.
        blockDialog.targetUserId = userId;
        blockDialog.targetUserType = userType;
        blockDialog.callback = null;
        blockDialog.show(getChildFragmentManager(), "block");
    }

    @Override
    public void onMicPermissionGranted() {
    }

    @Override
    public void onPermissionGranted() {
        // selectedUser comes from the base class; without a network only the toast is shown and no
        // status check runs.
        if (AppUtils.isNetworkAvailable(activity)) {
            checkUserStatus(selectedUser);
        } else {
            Toast.makeText(activity, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionDenied() {
        // The message resource is formatted with the app name.
        showPermissionDeniedDialog(getResources().getString(R.string.permission_enable_msg, getResources().getString(R.string.app_name)));
    }

    @Override
    public void onChatClear() {
        clearChat();
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin chatConversationMakin) {
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        // The conversation id is passed as a string, while the user id below is passed as a long.
        intent.putExtra("conversationId", String.valueOf(chatConversationMakin.getUsers().getConversationId()));
        intent.putExtra("name", chatConversationMakin.getUsers().getName());
        intent.putExtra("profileImage", chatConversationMakin.getUsers().getProfileImage());
        // Long.parseLong throws NumberFormatException when the id is not a decimal number, and the
        // chat room is then not opened.
        intent.putExtra("userId", Long.parseLong(chatConversationMakin.getUsers().getUserId()));
        intent.putExtra("deviceToken", chatConversationMakin.getUsers().getDeviceToken());
        intent.putExtra("navFlag", "Home");
        intent.putExtra("energy", chatConversationMakin.getUsers().getEnergy());
        intent.putExtra("zego_url", chatConversationMakin.getUsers().getZego_url());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before super.onDestroy so no status update reaches this fragment's
        // adapter afterwards.
        stopObservingStatus();
        super.onDestroy();
    }
}
