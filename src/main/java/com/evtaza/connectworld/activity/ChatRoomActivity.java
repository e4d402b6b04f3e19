/*
 * Runs a one-to-one chat screen by coordinating a view model, the local chat DAO, two realtime
 * database listeners and a set of small listener classes. onCreate reads the extras, builds the
 * views and observers, starts the cache and server loaders, attaches the message listener one
 * second later and watches the other user's live node. Two lists share one RecyclerView:
 * latestChats when the cache had messages, olderChats paged from the server otherwise, and
 * isLatestPage decides both where sent messages go and whether paging runs. A file message is
 * uploaded first and reaches sendMessage through FileMessageObserver, while sendMessage posts text
 * to the backend itself. Registrations are paired with the lifecycle: EventBus in onStart and
 * onStop, the network monitor in onResume and onPause, database listeners and handler callbacks in
 * onDestroy.
 */
package com.evtaza.connectworld.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.ChatAdapter;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment;
import com.evtaza.connectworld.firebase.FcmNotificationSender;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.Chat;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;
import com.evtaza.connectworld.model.NotificationModelResponse;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.NetworkStateMonitor;
import com.evtaza.connectworld.viewmodels.ChatConversationLoader;
import com.evtaza.connectworld.viewmodels.ChatListLoader;
import com.evtaza.connectworld.viewmodels.ChatRoomViewmodel;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.utils.SoundPlayer;
import com.vanniktech.emoji.EmojiPopup;
import com.varunjohn1990.audio_record_view.AttachmentOption;
import com.varunjohn1990.audio_record_view.AudioRecordView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One-to-one chat room. The messages live in the realtime database under
 * messages/&lt;me&gt;/&lt;other&gt; (each message is written under both users), are posted to the
 * backend (chat_add_message.php, files as multipart), cached in the local ChatConversation table
 * and pushed to the other user's device. The screen first shows the cached messages (latest
 * mode), or else pages of the server history (chat_conversation.php), and adds new incoming
 * messages from the database listener. Calls, the live preview, block/report and an in-room
 * banner for messages of other conversations are reached from here.
 *
 * Extras: conversationId, name, profileImage, userId (long), deviceToken, navFlag, energy,
 * zego_url, user_type, firebaseUserId, intent_way_from.
 */
public class ChatRoomActivity extends BaseCallActivity implements ChatAdapter.ChatClickListener, PermissionListener {
    public static final int DEFAULT_MODE = 0;
    /** A chosen file above this size (in kB) is refused. */
    public static final long MAX_FILE_KB = 10 * 1024;

    public AppPreferences prefsHelper;
    public ChatRoomViewmodel chatRoomViewModel;
    public ChatDao chatDao;
    public FcmNotificationSender firebaseHelper;
    public DatabaseReference messageRef;
    public ChildEventListener childListener;
    public DatabaseReference liveStatusRef;
    public ValueEventListener liveStatusListener;
    public NetworkStateMonitor networkMonitor;
    /**
     * Main-looper handler for the delayed steps (attaching the message listener, hiding the call
     * request); onDestroy clears every callback still pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AudioRecordView recordView;
    public EmojiPopup emojiPopup;
    public ChatAdapter chatAdapter;
    /** The list the current chatAdapter shows: olderChats or latestChats. */
    public List<Chat> adapterList;
    public LinearLayoutManager layoutManager;
    public BlockReportDialogFragment blockReportDialog;
    public MediaRecorder mediaRecorder;
    public final SoundPlayer messageSound = new SoundPlayer(R.raw.web_message, false);
    /**
     * Filled by getCachedView so repeated lookups of the same id skip findViewById.
     */
    public final Map<Integer, View> viewCache = new HashMap<>();

    /** Server pages (newest first), shown while the local cache is empty. */
    public List<Chat> olderChats = new ArrayList<>();
    /** The locally cached messages (newest first). */
    public List<Chat> latestChats = new ArrayList<>();

    public String myUserId;
    /**
     * The key of the other user under messages/<me>/, which can differ from toUserId when a
     * Firebase id was passed.
     */
    public String otherUserId;
    /**
     * The other user's backend id, sent to chat_add_message.php and used for the block check and
     * the live-status node.
     */
    public String toUserId;
    /**
     * Also published in AppConstants.currentUserId while the room is open.
     */
    public String conversationId;
    public String userName;
    public String profileImage;
    public String deviceToken;
    public String energy;
    public String zegoUrl;
    public String reinitializeUrl;
    public String userType;
    public String navFlag = "";
    public String intentWayFrom;
    /**
     * Path of the current recording; stopRecordingAndSend takes it and clears it, so one recording
     * is sent at most once.
     */
    public String audioPath;
    /**
     * Target of the camera capture, read back when request 104 returns, since that result carries
     * no data of its own.
     */
    public Uri cameraImageUri;
    public NewUserProfileDetailModel.ProfileDetail profileDetail;
    public AllUserModeV1.UsersBean selectedUser;
    public NotificationModelResponse pendingNotification;

    /**
     * Checked before an older page is requested; while false, reaching the end of the list only
     * shows a toast.
     */
    public boolean isNetworkAvailable = true;
    /**
     * True when the local cache had messages; server paging is then off and new messages go into
     * latestChats.
     */
    public boolean isLatestPage;
    public boolean isLatestMode;
    /**
     * True when the newest message (position 0) is not the first visible item; new content then
     * does not force a scroll unless refresh is asked for.
     */
    public boolean isScrolledUp;
    public boolean isRecording;
    public boolean wasLoaded;
    /**
     * Reset to true by loadMessages and by CachedChatListObserver before a server request.
     */
    public boolean canLoadMore = true;
    /**
     * Zero-based index of the server page last asked for; loadMessages resets it to 0.
     */
    public int pageNumber;
    /**
     * Page size the paging threshold in onChatScrolled is computed with.
     */
    public int pageSize = 20;
    /** The attachment option chosen last (101 document, 102 camera, 103 gallery, 104 audio). */
    public int pendingCount;
    /** Item count when the last older page was asked for, so one list size asks only once. */
    public int lastRequestedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        prefsHelper = AppPreferences.getInstance(this);
        chatDao = AppDB.getInstance(this).getChatDao();
        chatRoomViewModel = new ViewModelProvider(this).get(ChatRoomViewmodel.class);
        firebaseHelper = new FcmNotificationSender(prefsHelper);
        blockReportDialog = new BlockReportDialogFragment();
        // Extras are read first because conversationId and the user ids are needed by everything
        // that follows.
        readExtras(getIntent());
        // Marks this conversation as the open one; onBackPressed and onDestroy clear the mark
        // again.
        AppConstants.currentUserId = conversationId;
        setFirebaseEvent(myUserId, "event_chat_room_activity");

        setupViews();
        observeViewModel();
        // messageRef must exist before the delayed listener attach and before sendMessage, which
        // refuses to send while it is null.
        messageRef = new AppUtils().getDatabaseReference(AppConstants.CHAT_DATABASE_URL, "messages");
        loadMessages();
        // The message listener follows the first load, so the newest stored message it reports
        // first is already on screen and is recognised as a repeat.
        handler.postDelayed(new AttachChildListenerRunnable(this), 1000);
        watchLiveStatus();

        networkMonitor = new NetworkStateMonitor(this);
        // The monitor's result may arrive off the UI thread, so the state change is posted with
        // runOnUiThread; returning Unit.INSTANCE satisfies the Kotlin function type.
        networkMonitor.setResult((available, type) -> {
            runOnUiThread(new ConnectionStateRunnable(available, this));
            return Unit.INSTANCE;
        });
    }

    public void readExtras(Intent intent) {
        conversationId = intent.getStringExtra("conversationId");
        userName = intent.getStringExtra("name");
        profileImage = intent.getStringExtra("profileImage");
        // The id is read as a plain Object because the extra is a long; String.valueOf turns 42L
        // into "42", and a missing extra gives "".
        Object userId = intent.getExtras() == null ? null : intent.getExtras().get("userId");
        toUserId = userId == null ? "" : String.valueOf(userId);
        deviceToken = intent.getStringExtra("deviceToken");
        // Missing navFlag and user_type extras become "", so later comparisons never see null.
        navFlag = intent.getStringExtra("navFlag") == null ? "" : intent.getStringExtra("navFlag");
        energy = intent.getStringExtra("energy");
        zegoUrl = intent.getStringExtra("zego_url");
        // reinitializeUrl starts out as the same zego url that was passed in.
        reinitializeUrl = zegoUrl;
        userType = intent.getStringExtra("user_type") == null ? "" : intent.getStringExtra("user_type");
        intentWayFrom = intent.getStringExtra("intent_way_from");
        myUserId = prefsHelper.getStringValue("user_id");
        // The other user's message path key: the Firebase id when one is given, else the user id.
        String firebaseUserId = intent.getStringExtra("firebaseUserId");
        otherUserId = TextUtils.isEmpty(firebaseUserId) ? toUserId : firebaseUserId;
    }

    /**
     * Matches only the exact names "<app name> Team" and "<app name> Support"; any other name, or
     * a null one, is an ordinary chat.
     */
    public boolean isSupportChat() {
        String appName = getString(R.string.app_name);
        return userName != null && (userName.equals(appName + " Team") || userName.equals(appName + " Support"));
    }

    public void setupViews() {
        ((TextView) findViewById(R.id.tvName)).setText(userName);
        Glide.with(this).load(profileImage).into((ImageView) findViewById(R.id.ivAvatar));
        findViewById(R.id.ivBack).setOnClickListener(new HomeBackClickListener(this));
        findViewById(R.id.ivAvatar).setOnClickListener(new OpenFullImageClickListener(this));
        findViewById(R.id.tvName).setOnClickListener(new OpenUserProfileClickListener(this));
        findViewById(R.id.llCallView).setOnClickListener(new EndCallClickListener(this));
        findViewById(R.id.chatLivePreview).setOnClickListener(new OutgoingCallClickListener(this));
        findViewById(R.id.ivChatMenu).setOnClickListener(new BlockUserClickListener(this));
        findViewById(R.id.notifyDialouge).setOnClickListener(new SupportTicketClickListener(this));

        recordView = new AudioRecordView();
        // attach and initView must run before any recordView child view is touched below, since
        // they create those views.
        recordView.attach((FrameLayout) findViewById(R.id.layoutMain));
        recordView.initView(R.layout.chat_room_content);
        recordView.recordLayout.setVisibility(View.GONE);
        recordView.isLocked = false;
        recordView.messageInput.setTextSize(14f);
        if (isSupportChat()) {
            // The support chat takes text only: no call and no block menu.
            recordView.messageInput.setHint(R.string.type_a_support_msg);
            findViewById(R.id.ivChatMenu).setVisibility(View.GONE);
            findViewById(R.id.llCallView).setVisibility(View.GONE);
        } else {
            recordView.messageInput.setHint(getString(R.string.type_a_message, getString(R.string.app_name)));
        }
        // The send button, emoji icon, recording callback and attachment options all route back
        // into this activity through small listener classes.
        recordView.sendButton.setOnClickListener(new SendTextClickListener(this));
        recordView.emojiView.setImageResource(R.drawable.ic_emoji_grey);
        recordView.emojiView.setOnClickListener(new AudioStopClickListener(this));
        recordView.recordingListener = new RecordingCallback(this);
        // The option ids 101 to 104 are the values the attachment listener records in
        // pendingCount.
        List<AttachmentOption> options = new ArrayList<>();
        options.add(new AttachmentOption(101, "PDF/DOC", R.drawable.ic_attachment_document));
        options.add(new AttachmentOption(102, "Camera", R.drawable.ic_attachment_camera));
        options.add(new AttachmentOption(103, "Gallery", R.drawable.ic_attachment_gallery));
        options.add(new AttachmentOption(104, "Audio", R.drawable.ic_attachment_audio));
        recordView.setAttachmentOptions(options, new AttachmentOptionListener(this));

        // The popup is tied to the message input, so emoji go into the same field the send button
        // reads.
        emojiPopup = EmojiPopup.Builder.fromRootView(findViewById(R.id.msgRoot))
                .setOnEmojiBackspaceClickListener(ChatRoomEmptyEmojiListener.INSTANCE)
                .setOnEmojiClickListener(EmojiClickNoOpListener.INSTANCE)
                .setOnEmojiPopupShownListener(new KeyboardPopupShowListener(this))
                .setOnSoftKeyboardOpenListener(EmojiNoOpListener.INSTANCE)
                .setOnEmojiPopupDismissListener(new EmojiPopupDismissListener(this))
                .setOnSoftKeyboardCloseListener(EmojiPopupNoOpListener.INSTANCE)
                .build(recordView.messageInput);

        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.recyclerviewChat);
        layoutManager = new LinearLayoutManager(this);
        // Position 0 (the newest message) sits at the bottom.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        // Touches on the list go to ChatTouchListener, and every scroll runs onChatScrolled for
        // the down arrow and paging.
        recyclerView.setOnTouchListener(new ChatTouchListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                onChatScrolled();
            }
        });
        getCachedView(R.id.downArrow).setOnClickListener(new ScrollToTopClickListener(this));
        // The adapter starts on the empty olderChats so the list has one before any load finishes.
        setAdapterList(olderChats);
    }

    public void observeViewModel() {
        chatRoomViewModel.getChatListLiveData().observe(this, new CachedChatListObserver(this));
        chatRoomViewModel.getChatConversationLiveData().observe(this, new ChatConversationObserver(this));
        chatRoomViewModel.getAddMessageLiveData().observe(this, new FileMessageObserver(this));
        chatRoomViewModel.getUserProfileLiveData().observe(this, new UserProfileObserver(this));
        chatRoomViewModel.getDiamondPurchaseLiveData().observe(this, new PaymentSuccessObserver(this));
        chatRoomViewModel.getStatusLiveData().observe(this, new ToastMessageObserver(this));
        // The progress dialog shows only while olderChats is empty, so loading a later page does
        // not cover messages already on screen.
        chatRoomViewModel.isProgress().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading) && olderChats.isEmpty()) {
                showProgress("Please wait...");
            } else {
                hideProgress();
            }
        });
    }

    /** Cached messages first (CachedChatListObserver falls back to the server when none). */
    public void loadMessages() {
        // Resets the paging state so a reload starts again from page 0 with no request remembered.
        pageNumber = 0;
        lastRequestedCount = 0;
        canLoadMore = true;
        // The conversation and chat-list loaders run on separate threads; their results come back
        // through the LiveData observed in observeViewModel, and the chat-list result goes to
        // CachedChatListObserver.
        new Thread(new ChatConversationLoader(chatRoomViewModel, conversationId == null ? "" : conversationId)).start();
        new Thread(new ChatListLoader(chatRoomViewModel, conversationId == null ? "" : conversationId)).start();
    }

    /** The other user's live node: the live preview and call button show while they are live. */
    public void watchLiveStatus() {
        // Without the other user's id or a live database url there is no node to watch, so the
        // preview state is left unchanged.
        if (TextUtils.isEmpty(toUserId) || TextUtils.isEmpty(AppConstants.liveDetailsDatabaseUrl)) {
            return;
        }
        try {
            liveStatusRef = new AppUtils().getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, toUserId);
            liveStatusListener = new LiveStatusListener(this);
            liveStatusRef.addValueEventListener(liveStatusListener);
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public View getCachedView(int id) {
        View view = viewCache.get(id);
        // A missing view is not cached, so a later call tries findViewById again.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Each list gets a new adapter, and adapterList remembers which list that adapter holds.
     */
    public void setAdapterList(List<Chat> list) {
        adapterList = list;
        chatAdapter = new ChatAdapter(this, list, false, this);
        ((RecyclerView) getCachedView(R.id.recyclerviewChat)).setAdapter(chatAdapter);
    }

    /** Shows latestChats; refresh (or being at the newest message) jumps to the newest one. */
    public void showLatestMessages(boolean refresh) {
        isLatestMode = true;
        showList(latestChats, refresh);
    }

    /** Shows olderChats, the same way. */
    public void showOlderMessages(boolean refresh) {
        isLatestMode = false;
        showList(olderChats, refresh);
    }

    private void showList(List<Chat> list, boolean refresh) {
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.recyclerviewChat);
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter is replaced only when the list itself changes, for example from latestChats
        // to olderChats; the same list only gets notifyDataSetChanged.
        if (chatAdapter == null || adapterList != list) {
            setAdapterList(list);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        // With the reversed layout, position 0 is the newest message at the bottom, so scrolling
        // there shows the latest message.
        if (refresh || !isScrolledUp) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Keeps isScrolledUp and the down arrow current, and asks for the next older server page at the end of the list. */
    public void onChatScrolled() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int count = layoutManager.getItemCount();
        isScrolledUp = first > 0;
        View downArrow = getCachedView(R.id.downArrow);
        // The down arrow shows only while scrolled away from the newest message.
        downArrow.setVisibility(isScrolledUp ? View.VISIBLE : View.GONE);
        if (!isScrolledUp) {
            ((ImageView) downArrow).setColorFilter(ContextCompat.getColor(this, R.color.dark_gray));
        }
        // Example with pageSize 20: after page 0 gives 20 items, reaching item 19 with
        // lastRequestedCount 0 asks for page 1; if 20 more arrive, count 40 reaches 20 × 2 and the
        // next end of list asks for page 2; if only 5 arrive, count 25 stays below 40 and paging
        // stops. count > lastRequestedCount keeps one list size from asking twice.
        if (!isLatestPage && canLoadMore && count > 0 && last == count - 1 && count > lastRequestedCount
                && count >= pageSize * (pageNumber + 1)) {
            if (isNetworkAvailable) {
                // The count and page are advanced before the request, so further scroll events at
                // the same size do not repeat it.
                lastRequestedCount = count;
                pageNumber++;
                setFirebaseEvent(myUserId, "api_chat_conversation.php");
                chatRoomViewModel.getMessageOnline(conversationId == null ? "" : conversationId, pageNumber);
            } else {
                // Nothing is recorded when offline, so scrolling to the end again retries once the
                // connection is back.
                Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void addMessageListener(ChildEventListener listener) {
        // limitToLast(1) reports the newest stored message and then each message added after it,
        // instead of the whole history.
        messageRef.child(myUserId).child(otherUserId).limitToLast(1).addChildEventListener(listener);
    }

    public void removeMessageListener(ChildEventListener listener) {
        // Removal uses the same path and limit as addMessageListener.
        messageRef.child(myUserId).child(otherUserId).limitToLast(1).removeEventListener(listener);
    }

    /** True (after a toast) when a block in either direction stands between the two users. */
    public boolean isBlockedChat() {
        // The block test is the chat DAO's hasMessage for toUserId; with no toUserId or no DAO the
        // chat counts as not blocked.
        if (TextUtils.isEmpty(toUserId) || chatDao == null || !chatDao.hasMessage(toUserId)) {
            return false;
        }
        Toast.makeText(this, "You can no longer communicate with this user!", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Sends one message: shown and cached at once, written under both users in the database (the
     * push to the other user follows a successful write, MessageSendCompleteListener) and, for
     * text, posted to the backend. Files reach here after their upload (FileMessageObserver), with
     * the file's url as message and type "file".
     */
    public void sendMessage(String message, String type, long time, String fileType) {
        // Without both user keys and the database reference, the database paths below cannot be
        // built, so nothing is sent.
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(otherUserId) || messageRef == null) {
            Toast.makeText(getApplicationContext(), "Internal server Error", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isBlockedChat()) {
            return;
        }
        // Hides the upload indicator that uploadMessage shows for a file.
        getCachedView(R.id.uploadingLayout).setVisibility(View.GONE);
        Chat chat = new Chat(0, conversationId == null ? "" : conversationId, time, "0", fileType, myUserId, message,
                type, profileImage == null ? "" : profileImage);
        // The message is cached and shown before the network writes, so it appears at once even if
        // the write later fails.
        chatRoomViewModel.saveChatLocally(chat);
        // Goes into whichever list is in use, so the new message lands in the list currently on
        // screen.
        if (isLatestPage) {
            latestChats.add(0, chat);
            showLatestMessages(true);
        } else {
            olderChats.add(0, chat);
            showOlderMessages(true);
        }

        // push().getKey() creates the key on the device, and the same key is used for both copies
        // so they share one message id.
        String key = messageRef.child(myUserId).child(otherUserId).push().getKey();
        Map<String, Object> sent = new HashMap<>();
        sent.put("message", message);
        sent.put("seen", false);
        sent.put("type", type);
        sent.put("time", time);
        sent.put("from", myUserId);
        sent.put("file", fileType);
        // The other user's copy is the same map with seen set to true; the sender's copy keeps
        // seen false.
        Map<String, Object> received = new HashMap<>(sent);
        received.put("seen", true);
        Map<String, Object> updates = new HashMap<>();
        updates.put(myUserId + "/" + otherUserId + "/" + key, sent);
        // Both copies are written in one multi-path updateChildren call, so the database applies
        // them together.
        updates.put(otherUserId + "/" + myUserId + "/" + key, received);

        // Only text is posted to the backend here; a file was already posted by uploadFile before
        // it reached this method.
        if ("text".equals(type)) {
            uploadMessage("text", "text", message, null, time);
            // The input is cleared only for text; a file send leaves whatever was typed.
            recordView.messageInput.setText("");
        }
        messageRef.updateChildren(updates, new MessageSendCompleteListener(this, message, time, fileType));
    }

    /** Posts a message to chat_add_message.php; a file goes as the "file_name" part. */
    public void uploadMessage(String messageType, String fileType, String text, File file, long time) {
        if ("file".equals(messageType)) {
            // The upload indicator shows until the resulting message passes through sendMessage,
            // which hides it.
            getCachedView(R.id.uploadingLayout).setVisibility(View.VISIBLE);
        }
        MediaType plain = MediaType.parse("text/plain;charset=utf-8");
        // Text messages send no file part; a file is sent as the "file_name" part under its own
        // name.
        MultipartBody.Part filePart = file == null ? null
                : MultipartBody.Part.createFormData("file_name", file.getName(),
                RequestBody.create(file, MediaType.parse("multipart/form-data")));
        setFirebaseEvent(myUserId, "api_chat_add_message.php");
        // Every text field is sent as a plain-text part, with null ids replaced by "" so each part
        // has a body.
        chatRoomViewModel.addedMessage(
                RequestBody.create(myUserId == null ? "" : myUserId, plain),
                RequestBody.create(toUserId == null ? "" : toUserId, plain),
                RequestBody.create(messageType, plain),
                RequestBody.create(text == null ? "" : text, plain),
                RequestBody.create(String.valueOf(time), plain),
                RequestBody.create(fileType, plain),
                RequestBody.create(conversationId == null ? "" : conversationId, plain),
                filePart);
    }

    public void uploadFile(File file, String fileType) {
        if (file == null) {
            Toast.makeText(this, "path is null", Toast.LENGTH_SHORT).show();
            return;
        }
        // The size in kB is compared with 10 × 1024 = 10240; a 12 MB file (12288 kB) is refused.
        if (getFileSizeKb(file) > MAX_FILE_KB) {
            Toast.makeText(this, "Please Select file below 10MB", Toast.LENGTH_SHORT).show();
            return;
        }
        // A blocked chat is refused before any upload starts.
        if (isBlockedChat()) {
            return;
        }
        // The time is taken at upload, not when the file was chosen.
        uploadMessage("file", fileType, "", file, System.currentTimeMillis());
    }

    /** Before a recording: ends any playback and any recorder left over. */
    public void prepareRecording() {
        // Playback is stopped and any earlier recorder released before a new recording starts, so
        // two recorders never hold the microphone at once.
        if (chatAdapter != null) {
            chatAdapter.stopPlayback();
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.release();
            } catch (RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mediaRecorder = null;
        }
        isRecording = false;
        recordView.hideAttachmentOptionView();
    }

    /**
     * Ends the recording; with send, a recording of at least 2 seconds is uploaded as an audio
     * message. A recording that failed to stop, or a cancelled one, is discarded.
     */
    public void stopRecordingAndSend(boolean send) {
        // Only a recorder that is still recording can produce a file to send.
        boolean wasRecording = mediaRecorder != null && isRecording;
        boolean keep = send && wasRecording;
        if (mediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when nothing valid was recorded, as
                // when stopped right after starting; that recording is dropped.
                if (isRecording) {
                    mediaRecorder.stop();
                }
            } catch (RuntimeException e) {
                Toast.makeText(this, "recording must be more than 2 Seconds!!!", Toast.LENGTH_SHORT).show();
                keep = false;
            }
            // The recorder is released whether or not stop succeeded.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
        // The path is taken and cleared first, so a second call cannot send the same file again.
        String path = audioPath;
        audioPath = null;
        if (!keep || path == null) {
            return;
        }
        File file = new File(path);
        int durationMillis = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds; a missing value or a read failure leaves
            // 0.
            durationMillis = duration == null ? 0 : Integer.parseInt(duration);
            retriever.release();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Integer division: 1999 ms gives 1 and is refused, 2000 ms gives 2 and is sent; an
        // unreadable duration (0) is also refused.
        if (durationMillis / 1000 < 2) {
            Toast.makeText(this, "recording must be more than 2 Seconds", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadFile(file, "audio");
    }

    /** Closes the attachment panel, the emoji popup and the keyboard. */
    public void hideRecordView() {
        if (recordView != null) {
            recordView.hideAttachmentOptionView();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && recordView.messageInput != null) {
                // The keyboard is hidden through the message input's window token.
                imm.hideSoftInputFromWindow(recordView.messageInput.getWindowToken(), 0);
            }
        }
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }
    }

    public void showStoragePermissionDialog() {
        // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES in place of
        // READ_EXTERNAL_STORAGE; both are asked for with the camera under request code 101.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        new AlertDialog.Builder(this)
                .setTitle("Grant Access")
                .setMessage(R.string.chat_storage_permission)
                .setPositiveButton("Allow", (dialog, which) ->
                        ActivityCompat.requestPermissions(this, new String[]{permission, Manifest.permission.CAMERA}, 101))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The banner's message sound: played once on start, released on stop. */
    public void startStopOutGoingCall(boolean start) {
        if (start) {
            // messageSound is built with a false flag and is played when the banner shows;
            // onDestroy stops it.
            messageSound.play(this);
        } else {
            messageSound.stop();
        }
    }

    /**
     * A message of another conversation while this room is open: a banner with its sender and
     * text, hidden again after 5 seconds (RefreshTimerTask). Tapping opens the support ticket for
     * support messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationModelResponse response) {
        // Messages of this conversation are left to the message listener; only other conversations
        // raise the banner.
        if (response == null || (conversationId != null && conversationId.equals(response.getConversation()))) {
            return;
        }
        // Kept for the banner's tap handler.
        pendingNotification = response;
        LinearLayout banner = ((RelativeLayout) findViewById(R.id.msgRoot)).findViewById(R.id.notifyDialouge);
        banner.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        banner.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.notifyName)).setText(response.getName());
        ((TextView) findViewById(R.id.notifyMessage)).setText(
                HtmlCompat.fromHtml(response.getMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        Glide.with(getApplicationContext()).load(response.getProfilePic()).into((ImageView) findViewById(R.id.notifyAvatar));
        startStopOutGoingCall(true);
        // Timer(true) runs on a daemon thread, so the 5-second hide does not keep the process
        // alive.
        new Timer(true).schedule(new RefreshTimerTask(this), 5000);
    }

    @Override
    public void onMessageClick(String url) {
        // Closes the keyboard and panels before the full-screen image opens.
        hideRecordView();
        Intent intent = new Intent(this, OpenChatImageActivity.class);
        intent.putExtra("chatImage", url);
        startActivity(intent);
    }

    @Override
    public void onPermissionGranted() {
        View request = getCachedView(R.id.callRequestLayout);
        // The call request view shows for 3 seconds; the raised translationZ draws it above the
        // views around it.
        request.setVisibility(View.VISIBLE);
        request.setTranslationZ(10f);
        handler.postDelayed(new HideCallRequestRunnable(this), 3000);
        // The online check runs only when a user was chosen for the call.
        if (selectedUser != null) {
            checkUserOnlineStatus(selectedUser);
        }
    }

    @Override
    public void onMicPermissionGranted() {
        // A microphone grant starts the same call request as a full camera and microphone grant.
        onPermissionGranted();
    }

    @Override
    public void onPermissionDenied() {
        showGrantAccessDialog("In order to make call, " + getString(R.string.app_name)
                + " needs access to your Camera and Microphone. Go to Settings to enable");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so no empty upload is attempted.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 104 is the camera capture read from cameraImageUri, 105 a gallery image, 106 audio and
        // 107 a document; the extension only names the cache copy fileFromUri may make.
        switch (requestCode) {
            case 104:
                uploadFile(fileFromUri(cameraImageUri, "jpg"), "image");
                break;
            case 105:
                uploadFile(data == null ? null : fileFromUri(data.getData(), "jpg"), "image");
                break;
            case 106:
                uploadFile(data == null ? null : fileFromUri(data.getData(), "mp3"), "audio");
                break;
            case 107:
                uploadFile(data == null ? null : fileFromUri(data.getData(), "pdf"), "doc");
                break;
            default:
                break;
        }
    }

    /** The file behind a picked uri: its real path, or else a copy in the cache directory. */
    public File fileFromUri(Uri uri, String extension) {
        if (uri == null) {
            return null;
        }
        String path = getRealPathFromUri(this, uri);
        // A real path on disk is used directly; otherwise the content is copied, for example for
        // content uris with no file path.
        if (path != null && new File(path).exists()) {
            return new File(path);
        }
        // The file name carries the current time in milliseconds so copies made at different
        // moments do not overwrite each other.
        File copy = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + "." + extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null, and that is treated as a failed pick.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering a subscriber that is already registered makes EventBus throw, so this guard
        // keeps a repeated onStart safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The open-conversation mark is set again on every resume.
        AppConstants.currentUserId = conversationId;
        try {
            // Registered here and unregistered in onPause, so connection changes are followed only
            // while the screen is in front.
            networkMonitor.register();
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            networkMonitor.unregister();
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        if (chatAdapter != null) {
            // Audio playing in the list stops when the screen leaves the front.
            chatAdapter.stopPlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so banners arrive only while the screen is
        // visible.
        EventBus.getDefault().unregister(this);
        hideRecordView();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back clears the open-conversation mark at once, before the screen is
        // destroyed.
        AppConstants.currentUserId = "";
        hideRecordView();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending callbacks are dropped; if the screen is destroyed within the first second, the
        // message listener is never attached.
        handler.removeCallbacksAndMessages(null);
        if (childListener != null && messageRef != null) {
            // The message listener and the live-status listener are removed so the database stops
            // calling back into a destroyed screen.
            removeMessageListener(childListener);
        }
        if (liveStatusRef != null && liveStatusListener != null) {
            liveStatusRef.removeEventListener(liveStatusListener);
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        startStopOutGoingCall(false);
        // The mark is cleared only while it still names this conversation, so another room opened
        // since then keeps its own.
        if (conversationId != null && conversationId.equals(AppConstants.currentUserId)) {
            AppConstants.currentUserId = "";
        }
    }
}
