/*
 * Shows a one-to-one chat as a fragment inside the live-host activity and sends text, image and
 * audio messages through three channels. onViewCreated reads the conversation from the arguments,
 * then either runs a settings task, whose onSuccess or onFailed callback leads to setupChatScreen,
 * or calls setupChatScreen directly. Setup builds the reversed RecyclerView, the record and emoji
 * input, starts the loaders and observes ChatRoomViewmodel live data. A sent message is saved
 * locally, put at index 0 of chatList or pendingChatList, posted to the server as multipart and
 * written twice to the Firebase "messages" node. The Firebase fields currentUserId,
 * otherUserFirebaseId and messageRef must be set before the message listener is added or removed.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.ImageCompressor
import com.evtaza.connectworld.activity.OpenChatImageActivity
import com.evtaza.connectworld.adapter.ChatAdapter
import com.evtaza.connectworld.base.BaseCallActivity
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment
import com.evtaza.connectworld.firebase.FcmNotificationSender
import com.evtaza.connectworld.listener.ResultListener
import com.evtaza.connectworld.model.Chat
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utility.hideKeyboard
import com.evtaza.connectworld.utility.hideSoftInput
import com.evtaza.connectworld.utility.loadCircleImage
import com.evtaza.connectworld.utility.showToast
import com.evtaza.connectworld.utility.startMainActivity
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.utils.NetworkStateMonitor
import com.evtaza.connectworld.utils.Utils
import com.evtaza.connectworld.viewmodels.ChatConversationLoader
import com.evtaza.connectworld.viewmodels.ChatListLoader
import com.evtaza.connectworld.viewmodels.ChatRoomViewmodel
import com.evtaza.connectworld.zego.service.base.ZegoBaseFragment
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity
import com.varunjohn1990.audio_record_view.AttachmentOption
import com.varunjohn1990.audio_record_view.AudioRecordView
import com.vanniktech.emoji.EmojiPopup
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Receives image taps through ChatAdapter.ChatClickListener, settings-task results through
 * ResultListener and network-dialog retries through NetworkDialogListener.
 */
class BottomChatRoomFragment : ZegoBaseFragment(), ChatAdapter.ChatClickListener,
    ResultListener, NetworkDialogFragment.NetworkDialogListener {

    var chatAdapter: ChatAdapter? = null
    var audioRecordView: AudioRecordView? = null
    lateinit var viewModel: ChatRoomViewmodel
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var emojiPopup: EmojiPopup
    /**
     * Paging state for scrollListener: lastItemCount is the adapter count at the last page request
     * and pageNumber is the page asked of the server.
     */
    var lastItemCount = 0
    var pageNumber = 0
    /**
     * Scroll snapshot filled on every onScrolled call and read later in the same call.
     */
    var visibleChildCount: Int? = null
    var totalItemCount: Int? = null
    var firstVisibleItem: Int? = null
    lateinit var networkMonitor: NetworkStateMonitor
    lateinit var firebaseRepository: FcmNotificationSender
    lateinit var chatDao: ChatDao
    lateinit var appDatabase: AppDB
    lateinit var blockReportDialog: BlockReportDialogFragment
    var loadingDialog: BlockReportDialogFragment? = BlockReportDialogFragment()
    lateinit var messageRef: DatabaseReference
    var childListener: ChildEventListener? = null
    var firebaseAuth: FirebaseAuth? = null
    lateinit var ctx: Context
    var mediaRecorder: MediaRecorder? = null
    var isRecording = false
    /**
     * True when the first visible position is not 0. With the reversed layout, position 0 is the
     * newest row at the bottom, so this means the user has scrolled up into history.
     */
    var isNotAtTop = false
    var recordingPath: String? = null
    var audioFile: File? = null
    var counter: Int = 0
    var selectedFile: File? = null
    var currentUserId: String? = null
    var otherUserFirebaseId: String? = null
    var navFlag: String? = null
    var chatName: String? = null
    var intentWayFrom: String? = null
    var profileImage: String? = ""
    var conversationId: String? = ""
    var userId: String? = ""
    /**
     * recipientId and otherUserFirebaseId are both built from this value, so a missing "userId"
     * argument gives "0".
     */
    var userIdLong: Long? = 0L
    var deviceToken: String? = ""
    var energy: String? = ""
    var zegoUrl: String? = ""
    var recipientId: String? = ""
    /**
     * Chooses where sendMessage puts a new row: chatList redrawn by showChatList, or
     * pendingChatList redrawn by refreshAdapter.
     */
    var isPrimaryList: Boolean = true
    /**
     * Query size for addMessageListener and removeMessageListener; both build the same limitToLast
     * query from it.
     */
    var messageLimit: Int = 1
    var chatList: MutableList<Chat>? = ArrayList()
    var pendingChatList: MutableList<Chat>? = ArrayList()
    var isAdapterReady: Boolean = true
    var isConnected: Boolean = true
    var canLoadMore = true
    /**
     * Rows of slack used to re-arm canLoadMore in scrollListener.
     */
    var loadMoreThreshold = 50

    /**
     * Shows the down arrow while away from the newest row and asks for the next page when the
     * adapter has grown. For example, 20 rows with lastItemCount 0 sets lastItemCount to 20 and
     * pageNumber to 1. The next request waits until the count rises above 20.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // childCount counts the attached row views, not the adapter items.
            visibleChildCount =
                view?.findViewById<RecyclerView>(R.id.recyclerview_bottom_chat)
                    ?.childCount
            totalItemCount = linearLayoutManager.itemCount
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
            isNotAtTop = firstVisibleItem != 0
            if (isNotAtTop) {
                requireView().findViewById<AppCompatImageView>(R.id.downArrow).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.downArrow).visibility =
                    View.GONE
            }
            if (firstVisibleItem == 0) {
                requireView().findViewById<AppCompatImageView>(R.id.downArrow).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.dark_gray), PorterDuff.Mode.SRC_IN
                )
            }
            // Requests only when rows arrived since the last request, so repeated scroll events on
            // the same count fetch nothing.
            if (canLoadMore && totalItemCount!! > lastItemCount) {
                canLoadMore = false
                // Offline, lastItemCount and pageNumber stay as they were, so the same page is
                // asked for again once the count check passes.
                if (isConnected) {
                    lastItemCount = totalItemCount!!
                    pageNumber++
                    canLoadMore = true
                    setFirebaseEvent(
                        prefsHelper.getStringValue("user_id"),
                        "api_chat_conversation.php"
                    )
                    viewModel.getMessageOnline(conversationId!!, pageNumber)
                } else {
                    showToast(ctx, "Please Check Your Internet Connection")
                }
            }
            // Handle load more if near the end of the list
            if (!canLoadMore) {
                // With 40 rows, 10 attached and the first visible at 0, the remainder is 30; 30 <=
                // 0 + 50 re-arms loading.
                val remainingItems = totalItemCount!! - visibleChildCount!!
                if (remainingItems <= firstVisibleItem!! + loadMoreThreshold) {
                    Log.i("Yaeye!", "end called")
                    canLoadMore = true
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "InternalInsetResource", "UseCompatTextViewDrawableApis")
    fun setupChatScreen() {
        // The ViewModel is scoped to the host activity, so it is shared with the activity's other
        // fragments; the cast throws if the host is not ZegoHostLiveActivity.
        viewModel = ViewModelProvider(activity as ZegoHostLiveActivity)[ChatRoomViewmodel::class.java]
        // Attaches the record view to layoutMain with its record panel hidden and unlocked.
        audioRecordView = AudioRecordView().apply {
            attach(this@BottomChatRoomFragment.view?.findViewById(R.id.layoutMain))
            recordLayout.visibility=View.GONE
            this.isLocked=false
        }

        audioRecordView!!.initView(R.layout.layout_bottom_chat_message)

        // reverseLayout puts list index 0 at the bottom, which is why new messages are inserted at
        // index 0 and "scroll to newest" is scrollToPosition(0).
        linearLayoutManager = LinearLayoutManager(getActivity()).apply {
            reverseLayout = true
            stackFromEnd = false
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).apply {
            layoutManager = linearLayoutManager
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).addOnScrollListener(scrollListener)
        // On the first run pageNumber is still 0, so this creates the adapter over
        // pendingChatList; later page refreshes call notifyDataSetChanged on this adapter and need
        // it to exist.
        refreshAdapter(false)

        prefsHelper = AppPreferences.getInstance(activity)
        // currentUserId names the Firebase node and userId is the server sender id; both hold the
        // same stored "user_id".
        currentUserId = prefsHelper.getStringValue("user_id")
        userId = prefsHelper.getStringValue("user_id")
        blockReportDialog = BlockReportDialogFragment()
        appDatabase = AppDB.getInstance(activity)
        chatDao = appDatabase.getChatDao()
        requireView().findViewById<AppCompatTextView>(R.id.tvName).text=chatName
        loadCircleImage(ctx, profileImage, requireView().findViewById<CircleImageView>(R.id.ivAvatar))
        // Team and support chats get the support hint and no menu. chatName.equals on a null name
        // returns false, so a null name takes the normal branch.
        if (chatName
                .equals(getString(R.string.app_name) + " Team") or chatName
                .equals(getString(R.string.app_name) + " Support")
        ) {
            audioRecordView?.messageInput?.hint = resources.getString(R.string.type_a_support_msg)
            requireView().findViewById<AppCompatImageView>(R.id.bottomChatMenu).visibility=View.GONE

        } else {
            audioRecordView?.messageInput?.hint =
                resources.getString(R.string.type_a_message, resources.getString(R.string.app_name))
            requireView().findViewById<AppCompatImageView>(R.id.bottomChatMenu).visibility=View.VISIBLE

        }

        // Back returns to the sheet's conversation list.
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(ChatRoomBackClickListener(this))
        // Opens the block/report dialog for the other user; recipientId is always set in
        // onViewCreated before setup.
        requireView().findViewById<LinearLayout>(R.id.llreport).setOnClickListener {
            blockReportDialog.setTarget(recipientId!!, null, null)
            blockReportDialog.show(requireActivity().supportFragmentManager, "block_report_dialog")
        }
        // Jumps to the newest message and greys the arrow, as scrollListener does at position 0.
        requireView().findViewById<AppCompatImageView>(R.id.downArrow).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).scrollToPosition(0)
            requireView().findViewById<AppCompatImageView>(R.id.downArrow).setColorFilter(
                ContextCompat.getColor(ctx, R.color.dark_gray),
                PorterDuff.Mode.SRC_IN
            )
        }


        audioRecordView!!.messageInput.textSize = 14f
        audioRecordView?.sendButton?.setOnClickListener(SendMessageClickListener(this))
        audioRecordView!!.emojiView.setOnClickListener(RecordCloseClickListener(this))

        requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).setOnTouchListener(RecordTouchListener(this))

        // Stops the recorder with isRecord false, so the recording is dropped and nothing is
        // uploaded.
        audioRecordView!!.recordCloseButton.setOnClickListener {
            finishRecording(this, false)
        }
        // The popup is rooted at msgRoot and types into the record view's message input.
        val emojiPopupBuilder = EmojiPopup.Builder.fromRootView(requireView().findViewById<RelativeLayout>(R.id.msgRoot)).apply {
            setOnEmojiBackspaceClickListener(EmojiViewListener.INSTANCE)
            setOnEmojiClickListener(EmojiItemClickListener.INSTANCE)
            setOnEmojiPopupShownListener(EmojiShownIconListener(this@BottomChatRoomFragment))
            setOnSoftKeyboardOpenListener(EmojiPageListener.INSTANCE)
            setOnEmojiPopupDismissListener(EmojiHiddenIconListener(this@BottomChatRoomFragment))
            setOnSoftKeyboardCloseListener(EmojiBackspaceListener.INSTANCE)
        }

        emojiPopup = emojiPopupBuilder.build(audioRecordView!!.messageInput)
        // Option ids are separate from the activity request codes: camera option 102 returns under
        // request 104 and gallery option 103 under 105 in onActivityResult.
        val options = ArrayList<AttachmentOption>()
        options.add(AttachmentOption(101, "PDF/DOC", R.drawable.ic_attachment_document))
        options.add(AttachmentOption(102, "Camera", R.drawable.ic_attachment_camera))
        options.add(AttachmentOption(103, "Gallery", R.drawable.ic_attachment_gallery))
        options.add(AttachmentOption(104, "Audio", R.drawable.ic_attachment_audio))
        audioRecordView!!.setAttachmentOptions(options) { option ->
            when (option.id) {
                101 -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("application/*")
                    val mimetypes = arrayOf("application/pdf", "application/msword")
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
                    // Started without a request code, so the chosen document does not come back
                    // through onActivityResult.
                    startActivity(Intent.createChooser(intent, "Chose Document"))
                }

                102 -> {
                    val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The camera writes to cameraUri, and onActivityResult reads the image back
                    // from that same uri.
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    startActivityForResult(camera, 104)
                }

                103 -> {
                    val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                    pickIntent.type = "image/*"
                    startActivityForResult(pickIntent, 105)
                }
            }

        }
        // The recording listener is set only if the connection was up when setup ran.
        if (isConnected) {
            audioRecordView!!.recordingListener = AudioRecordListener(this)
        } else {
            showToast(ctx, "Please Check Your Internet Connection")
        }

        // Resets paging so the first scroll after setup starts again from page 1.
        pageNumber = 0
        canLoadMore = true

        // Loaders run on plain threads; their results reach the UI through the live data observed
        // below.
        Thread(ChatConversationLoader(viewModel, conversationId ?: "")).start()
        Thread(ChatListLoader(viewModel, conversationId ?: "")).start()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.chatConversationLiveData.observe(viewLifecycleOwner, ChatConversationObserver(this))
        viewModel.chatListLiveData.observe(viewLifecycleOwner, ChatListObserver(this))
        viewModel.resultLiveData.observe(viewLifecycleOwner, ToastMessageObserver(this))
        viewModel.addMessageLiveData.observe(viewLifecycleOwner, AddMessageObserver(this))

        // Initialize Firebase database reference
        commonMethods = AppUtils()
        firebaseAuth = FirebaseAuth.getInstance()
        // Root "messages" node on the chat database; sendMessage and the listener helpers build
        // their paths under it.
        messageRef = commonMethods.getDatabaseReference(AppConstants.CHAT_DATABASE_URL, "messages")
        firebaseRepository = FcmNotificationSender(prefsHelper)
        // Attaches the Firebase child listener after 5 seconds on the calling thread's Looper;
        // myLooper() is null on a thread without a Looper and the !! then throws.
        Handler(Looper.myLooper()!!).postDelayed(ChatListenerAttachRunnable(this), 5000)
    }

    /**
     * Writes one message to Firebase under both users' nodes and shows it locally at once. With
     * currentUserId 7 and otherUserFirebaseId 9, a key is pushed under messages/7/9, and the
     * update writes messages/7/9/key with seen false and messages/9/7/key with seen true. Text
     * messages are also posted to the server here.
     */
    fun sendMessage(message: String, type: String, timestamp: Long, tapUrl: String) {
        if (currentUserId != null && otherUserFirebaseId != null) {
            val senderRoom = "$currentUserId/$otherUserFirebaseId"
            val receiverRoom = "$otherUserFirebaseId/$currentUserId"

            // push().key makes the id on the client, so both copies share one key.
            val key = messageRef.child(currentUserId!!)
                .child(otherUserFirebaseId!!).push().key

            val messageObject = hashMapOf<String, Any>(
                "message" to message,
                "seen" to false,
                "type" to type,
                "time" to timestamp,
                "from" to currentUserId!!,
                "file" to tapUrl
            )
            // Local row with chat_id 0; the tapUrl argument is stored as fileType.
            val chat = Chat(
                chat_id = 0,
                conversation_id = conversationId!!,
                addedTime = timestamp,
                adminRead = "0",
                fileType = tapUrl,
                from = userId.orEmpty(),
                message = message,
                type = type,
                receiverImage = profileImage!!
            )
            // Hides the progress strip that uploadMessage shows for file sends.
            requireView().findViewById<LinearLayout>(R.id.uploadingLayout).visibility=View.GONE
            viewModel.saveChatLocally(chat)
            if (isPrimaryList) {
                chatList?.add(0, chat)
                showChatList(true)
            } else {
                pendingChatList?.add(0, chat)
                refreshAdapter(true)
            }

            val receiverMap = hashMapOf<String, Any>().apply {
                putAll(messageObject)
                put("seen", true)
            }

            // Paths are relative to messageRef; updateChildren writes both copies in one
            // multi-path update.
            val updates = hashMapOf<String, Any>(
                "$senderRoom/$key" to messageObject,
                "$receiverRoom/$key" to receiverMap
            )

            // Only text is posted to the server here; files are posted by onActivityResult and
            // finishRecording through uploadMessage.
            if (type == "text") {
                uploadMessage(
                    userId!!,
                    recipientId!!,
                    timestamp.toString(),
                    "text",
                    "text",
                    message,
                    null
                )
                audioRecordView?.messageInput?.setText("")
            }
            // The completion listener receives the message, time and type of this send.
            messageRef.updateChildren(updates, MessageSendCompletionListener(this, message, timestamp, type))

        } else {
            showToast(ctx, "Internal server Error")
        }
    }

    /**
     * Builds the multipart request for the add-message call: each text field becomes a UTF-8
     * text/plain body, and a non-null file becomes the "file_name" part. The result comes back
     * through addMessageLiveData, which AddMessageObserver handles.
     */
    fun uploadMessage(
        senderId: String,
        receiverId: String,
        timestamp: String,
        messageType: String,
        fileType: String,
        text: String,
        file: File?
    ) {
        // Only "file" sends show the upload strip; sendMessage hides it.
        if (messageType == "file") requireView().findViewById<LinearLayout>(R.id.uploadingLayout).visibility=View.VISIBLE
        val requestBody = file?.asRequestBody("multipart/form-data".toMediaTypeOrNull())

        // A null file gives a null part, as for text messages.
        val fileData =
            file?.let { MultipartBody.Part.createFormData("file_name", it.name, requestBody!!) }

        val senderIdRequestBody = senderId.toRequestBody("text/plain;charset=utf-8".toMediaType())
        val receiverIdRequestBody =
            receiverId.toRequestBody("text/plain;charset=utf-8".toMediaType())
        val timestampRequestBody =
            timestamp.toRequestBody("text/plain;charset=utf-8".toMediaType())
        val messageTypeRequestBody =
            messageType.toRequestBody("text/plain;charset=utf-8".toMediaType())
        val fileTypeRequestBody = fileType.toRequestBody("text/plain;charset=utf-8".toMediaType())
        val textRequestBody = text.toRequestBody("text/plain;charset=utf-8".toMediaType())
        val conversationIdRequestBody =
            conversationId!!.toRequestBody("text/plain;charset=utf-8".toMediaType())
        setFirebaseEvent(
            prefsHelper.getStringValue("user_id"),
            "api_chat_add_message.php"
        )
        viewModel.addedMessage(
            senderIdRequestBody,
            receiverIdRequestBody,
            messageTypeRequestBody,
            textRequestBody,
            timestampRequestBody,
            fileTypeRequestBody,
            conversationIdRequestBody,
            fileData
        )
    }

    /**
     * Needs both user ids non-null, since the !! throws otherwise; the query keeps only the last
     * messageLimit children.
     */
    fun addMessageListener(listener: ChildEventListener) {
        messageRef.child(currentUserId!!).child(otherUserFirebaseId!!)
            .limitToLast(messageLimit)
            .addChildEventListener(listener)
    }

    /**
     * Builds the same query as addMessageListener, so the listener is removed from the query it
     * was added to.
     */
    fun removeMessageListener(listener: ChildEventListener) {
        messageRef.child(currentUserId!!).child(otherUserFirebaseId!!)
            .limitToLast(messageLimit)
            .removeEventListener(listener)
    }

    /**
     * With auto play enabled the screen opens anyway; otherwise the network dialog opens, and
     * isAdded keeps it from opening twice. Its retry comes back through onNetwork.
     */
    override fun onFailed() {
        if (!AppConstants.isAutoPlayEnabled) {
            if (!networkDialogFragment.isAdded) {
                networkDialogFragment.setListener(this)
                networkDialogFragment.show(childFragmentManager, "Network")
            }
        } else {
            setupChatScreen()
        }
    }

    override fun onSuccess() {
        setupChatScreen()
    }

    /**
     * Re-registers the network monitor each time the fragment resumes; onDestroy unregisters it.
     */
    override fun onResume() {
        super.onResume()
        networkMonitor.register()
        view?.let { getActivity()?.hideSoftInput(it) }
        AppConstants.userCoins = 1
    }

    /**
     * Reads the conversation arguments before any setup, since setupChatScreen and sendMessage use
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFirebaseEvent(
            prefsHelper.getStringValue("user_id"),
            "event_chat_room_activity"
        )
        networkMonitor = NetworkStateMonitor(activity)
        conversationId = requireArguments().getString("conversationId")
        profileImage = requireArguments().getString("profileImage")
        chatName = requireArguments().getString("name")
        intentWayFrom = requireArguments().getString("intent_way_from")
        userIdLong = requireArguments().getLong("userId", 0L)
        deviceToken = requireArguments().getString("deviceToken")
        navFlag = requireArguments().getString("navFlag")
        energy = requireArguments().getString("energy")
        zegoUrl = requireArguments().getString("zego_url")
        recipientId = userIdLong.toString()
        otherUserFirebaseId = recipientId
        // Marks this conversation as open; onBackPressed and onDestroy clear it to "".
        AppConstants.currentUserId = conversationId
        // Network callbacks are moved to the UI thread before ConnectionStateRunnable runs.
        networkMonitor.result = { isAvailable, _ ->
            activity.runOnUiThread(ConnectionStateRunnable(isAvailable, this))
        }

        // && binds before ||, so the settings task runs when the screen was opened from "notify"
        // or when AppConstants.inAppInitiateEvent is null or empty; its callbacks then call
        // setupChatScreen.
        if (intentWayFrom.equals("notify") && !intentWayFrom.isNullOrEmpty() || AppConstants.inAppInitiateEvent.isNullOrEmpty()
        ) {
            Utils.SettingsAsync(
                getActivity(),
                prefsHelper,
                mFirebaseAnalytics,
                this@BottomChatRoomFragment,
                getCurrentVersionName()
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            setupChatScreen()
        }
    }

    @SuppressLint("InlinedApi")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_chat_room, container, false)
    }

    /**
     * Stores the activity and creates the network dialog that onFailed shows.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
        networkDialogFragment = NetworkDialogFragment()

    }

    /**
     * ctx is set here and is used by nearly every method, so none of them may run before attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ctx = context
    }

    /**
     * Clears the open-conversation marker, then finishes the host when opened from "Home" and
     * otherwise starts the main activity.
     */
    override fun onBackPressed() {
        AppConstants.currentUserId = ""
        if (navFlag.equals("Home")) {
            getActivity()?.finish()
        } else {
            startMainActivity(ctx)
        }

    }


    /**
     * Handles camera (104) and gallery (105) results: resolves a file path, rejects files over
     * 5000 KB as measured by getImageSizeInKb, compresses, then uploads the file as an "image"
     * message. Any other code or a result other than RESULT_OK uploads nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                104 -> {
                    val realPathFromUri = BaseCallActivity.getRealPathFromUri(ctx, cameraUri)
                    if (realPathFromUri == null) {
                        Toast.makeText(ctx, "path is null", Toast.LENGTH_SHORT).show()
                        return
                    }
                    selectedFile = File(realPathFromUri)
                    if (getImageSizeInKb(selectedFile!!) > 5000) {
                        Toast.makeText(ctx, "Please Select file below 10MB", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }

                    // Camera shots are compressed only below Android R (API 30); gallery picks are
                    // always compressed.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        compressSelectedFile()
                    }
                }
                105 -> {
                    if (data == null) {
                        Toast.makeText(ctx, "data is null", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val selectedImageUri = data.data
                    if (selectedImageUri == null) {
                        Toast.makeText(ctx, "uri is null", Toast.LENGTH_SHORT).show()
                        return
                    }

                    val realPathFromUri: String? =
                        BaseCallActivity.getRealPathFromUri(ctx, selectedImageUri)
                    if (realPathFromUri == null) {
                        Toast.makeText(ctx, "path is null", Toast.LENGTH_SHORT).show()
                        return
                    }

                    selectedFile = File(realPathFromUri)
                    if (getImageSizeInKb(selectedFile!!) > 5000) {
                        Toast.makeText(ctx, "Please Select file below 10MB", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }

                    compressSelectedFile()
                }
                else -> return
            }

            // Sends selectedFile, which compressSelectedFile may have replaced, with the current
            // time as timestamp.
            uploadMessage(
                userId!!,
                recipientId!!,
                System.currentTimeMillis().toString(),
                "file",
                "image",
                "",
                selectedFile
            )
        }
    }

    /**
     * Releases the monitor, clears the open-conversation marker and detaches the Firebase listener
     * if one was attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        networkMonitor.unregister()
        chatAdapter = null
        AppConstants.currentUserId = ""
        if (childListener != null) {
            removeMessageListener(childListener!!)
        }
        view?.findViewById<RecyclerView>(R.id.recyclerview_bottom_chat)?.adapter = null
    }

    /**
     * Compresses selectedFile in place and stops if that returns false; otherwise the cache copy
     * handed to the callback replaces selectedFile. On an exception the trace is printed and
     * selectedFile stays as it was.
     */
    fun compressSelectedFile() {
        try {
            if (!ImageCompressor.compressInPlace(selectedFile!!)) return
            ImageCompressor.compressToCache(ctx, selectedFile!!) { file ->
                selectedFile = file
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the keyboard and closes the record view's panel, then resets layoutMain's margins to
     * zero after the next layout pass.
     */
    fun hideKeyboard() {
        getActivity()?.hideKeyboard()
        // The attachment panel closes with the keyboard.
        if (audioRecordView != null) view?.post(RecordHideTask(this))
        requireView().findViewById<FrameLayout>(R.id.layoutMain).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the listener run only once for each hideKeyboard
                    // call.
                    v.removeOnLayoutChangeListener(this)

                    val mps: FrameLayout = requireView().findViewById(R.id.layoutMain)
                    mps.post {
                        (mps.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                        ViewCompat.requestApplyInsets(mps)
                    }
                }
            })

    }

    /**
     * Closes the keyboard and panel whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        this.hideKeyboard()
    }

    /**
     * Retry from the network dialog reruns the settings task, which again ends in onSuccess or
     * onFailed.
     */
    override fun onNetwork() {
        Utils.SettingsAsync(
            ctx,
            prefsHelper,
            mFirebaseAnalytics,
            this@BottomChatRoomFragment,
            getCurrentVersionName()
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Redraws chatList with a new adapter and scrolls to the newest row. If the user has scrolled
     * up and no refresh is forced, it returns early, keeping their place; isAdapterReady is set
     * either way. Errors are logged, not rethrown.
     */
    fun showChatList(isRefreshRequired: Boolean) {
        try {
            isAdapterReady = true
            if (isNotAtTop && !isRefreshRequired) return
            chatAdapter = ChatAdapter(ctx, chatList!!, false, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).adapter = chatAdapter
            chatAdapter?.let { it.notifyDataSetChanged() }
            requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).scrollToPosition(0)
        } catch (e: Exception) {
            Log.e("Chatroom", e.localizedMessage)
        }
    }

    fun refreshAdapter(isRefreshRequired: Boolean) {
        // A forced refresh always rebuilds over pendingChatList and scrolls to the newest row.
        if (isRefreshRequired) {
            chatAdapter = ChatAdapter(ctx, pendingChatList!!, false, this)
            view?.findViewById<RecyclerView>(R.id.recyclerview_bottom_chat)?.adapter = chatAdapter
            chatAdapter?.let { it.notifyDataSetChanged() }
            view?.findViewById<RecyclerView>(R.id.recyclerview_bottom_chat)?.scrollToPosition(0)
        } else {
            // Later pages refresh the current adapter in place, whichever list it shows and however
            // many rows arrived. In the reversed layout older rows appear above the existing ones.
            if (pageNumber != 0) {
                chatAdapter!!.notifyDataSetChanged()
            } else {
                chatAdapter = ChatAdapter(ctx, pendingChatList!!, false, this)
                requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).adapter = chatAdapter
                chatAdapter?.let { it.notifyDataSetChanged() }
                requireView().findViewById<RecyclerView>(R.id.recyclerview_bottom_chat).scrollToPosition(0)
            }
        }
    }

    /**
     * Hides the keyboard first, then opens the tapped image in OpenChatImageActivity.
     */
    override fun onMessageClick(tapUrl: String) {
        hideKeyboard()
        val intent = Intent(ctx, OpenChatImageActivity::class.java)
        intent.run {
            putExtra("chatImage", tapUrl)
        }
        ctx.startActivity(intent)
    }

    /**
     * Stops the recorder and, when isRecord is true, uploads the recording as an "audio" file.
     * MediaRecorder.stop throws RuntimeException when too little was recorded; that cancels the
     * upload, and the finally block releases the recorder either way. A duration of 1999 ms gives
     * 1999 / 1000 = 1 and is rejected, while 2000 ms gives 2 and is sent. If the metadata cannot
     * be read, durationMillis stays 0 and the recording is rejected.
     */
    @SuppressLint("RestrictedApi")
    fun finishRecording(
        bottomChatRoomFragment: BottomChatRoomFragment,
        isRecord: Boolean
    ) {
        var isRecord = isRecord
        if (bottomChatRoomFragment.mediaRecorder != null && bottomChatRoomFragment.isRecording) {
            try {
                bottomChatRoomFragment.mediaRecorder!!.stop()
            } catch (e: RuntimeException) {
                Toast.makeText(
                    bottomChatRoomFragment.ctx,
                    "recording must be more than 2 Seconds!!!",
                    Toast.LENGTH_SHORT
                ).show()
                isRecord = false
            } finally {
                bottomChatRoomFragment.mediaRecorder!!.release()
                bottomChatRoomFragment.mediaRecorder = null
            }

            bottomChatRoomFragment.isRecording = false
        }

        if (isRecord) {
            val path = bottomChatRoomFragment.recordingPath!!
            var durationMillis = 0
            try {
                val uri: Uri = Uri.parse(path)
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(bottomChatRoomFragment.ctx, uri)
                val durationStr =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                durationMillis = durationStr!!.toInt()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            if (durationMillis / 1000 < 2) {
                Toast.makeText(
                    bottomChatRoomFragment.ctx,
                    "recording must be more than 2 Seconds",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }
            bottomChatRoomFragment.audioFile = File(bottomChatRoomFragment.recordingPath)
            bottomChatRoomFragment.uploadMessage(
                bottomChatRoomFragment.userId!!,
                bottomChatRoomFragment.recipientId!!,
                System.currentTimeMillis().toString(), "file", "audio",
                "",
                bottomChatRoomFragment.audioFile
            )
        }
    }

    // The helper listeners use these shorter forms.
    fun finishRecording(isRecord: Boolean) = finishRecording(this, isRecord)

    /**
     * Returns null when the fragment has no view yet or the id is not in it.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_FLAG = 0
        const val requestCode = 0
    }

}
