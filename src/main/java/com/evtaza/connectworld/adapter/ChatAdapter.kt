/*
 * Shows a list of Chat messages in a RecyclerView, picking one of eight row layouts. The layout
 * depends on whether the sender matches the stored user_id and on whether the message is text,
 * image, audio or doc. getItemViewType picks the layout, onCreateViewHolder inflates it into a
 * ChatViewHolder, and onBindViewHolder fills in the time, the text or image, and the click
 * listeners. Audio rows share mediaPlayer and handler with the listener classes. PlayClickListener
 * begins setup, startPlayback and showPlayButton swap the buttons, ProgressUpdater polls the
 * position, and CompletionListener resets the row when a clip ends.
 */
package com.evtaza.connectworld.adapter

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.milky.lite.R
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.model.Chat
import com.evtaza.connectworld.utility.AnimationVisibilityListener

import java.util.GregorianCalendar

class ChatAdapter(val context: Context, private var chats: List<Chat>?, isIdle:Boolean,
                  val interfaceListener:ChatClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids: odd values are received rows and even values are sent rows, paired by content
     * as text, image, audio and doc.
     */
    private val RECEIVED_TEXT_TYPE=1
    private val SENT_TEXT_TYPE=2
    private val RECEIVED_IMAGE_TYPE=3
    private val SENT_IMAGE_TYPE=4
    private val RECEIVED_AUDIO_TYPE=5
    private val SENT_AUDIO_TYPE=6
    private val RECEIVED_DOC_TYPE=7
    private val SENT_DOC_TYPE=8
    /**
     * Main-looper handler that posts progress updates; ProgressUpdater replaces it and
     * CompletionListener clears its callbacks.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())
    var isIdle=true
    /**
     * One player for every audio row; the adapter methods and the listener classes all act on
     * whatever this holds, and the ?. calls do nothing while it is null.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Preferences used to compare a sender with the stored user_id and to load the current user's
     * profile picture.
     */
    private var sessionManager:AppPreferences?

    init {
        sessionManager=AppPreferences.getInstance(context)
    }


    /**
     * One holder type serves all eight layouts, so each layout must contain every id looked up
     * below; a missing id makes findViewById return null, and assigning that to these non-null
     * properties throws.
     */
    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        var messageText: TextView
        var timeText: TextView
        var photoImage: ImageView
        var playPauseButton: ImageView
        var pauseButton: ImageView
        var audioSeekBar: SeekBar
        var audioUserImage: ImageView
        val audioRunTime: TextView
        val audioLoadingBar: ProgressBar
        val receiveImageLoading:LottieAnimationView


        init {
            messageText = itemView.findViewById<TextView>(R.id.tvMessage)
            timeText = itemView.findViewById<TextView>(R.id.tvTime)
            photoImage = itemView.findViewById<ImageView>(R.id.ivPhoto)
            val layout: RelativeLayout = itemView.findViewById(R.id.rlMsgRoot)
            playPauseButton = itemView.findViewById(R.id.audio_ivPlayPause)
            pauseButton = itemView.findViewById(R.id.audio_ivPause)
            audioSeekBar = itemView.findViewById(R.id.audio_seekBr)
            audioUserImage = itemView.findViewById(R.id.audio_userImg)
            audioRunTime = itemView.findViewById(R.id.audio_runTime)
            audioLoadingBar = itemView.findViewById(R.id.audioLoadingProgress)
            receiveImageLoading=itemView.findViewById(R.id.item_receive_imgLoading)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated up front so a type outside 1 to 8 still gets a row; the when below re-inflates
        // for each known type.
        var view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_received_chat, parent, false)

        when (viewType) {
            RECEIVED_TEXT_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_received_chat, parent, false)

            SENT_TEXT_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_send_chat, parent, false)

            RECEIVED_IMAGE_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_received_image, parent, false)

            SENT_IMAGE_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_send_image, parent, false)

            RECEIVED_AUDIO_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_received_audio, parent, false)

            SENT_AUDIO_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_send_audio, parent, false)

            RECEIVED_DOC_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_received_doc, parent, false)

            SENT_DOC_TYPE -> view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_send_doc, parent, false)

        }
        return ChatViewHolder(view)
    }

    /**
     * Stops only a playing clip; a paused or idle player is left as it is.
     */
    fun stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying()) {
                mediaPlayer!!.stop()
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, since onCreateViewHolder only creates ChatViewHolder.
        val holder:ChatViewHolder=viewHolder as ChatViewHolder


        // chats must be non-null here and in getItemCount; the !! throws otherwise.
        val charsec = chats!![position]
        val cal = GregorianCalendar.getInstance()
        cal.setTimeInMillis(charsec.addedTime)

        // Date.toString gives the weekday, month, day, HH:mm:ss, zone and year separated by
        // spaces, so parts[3] is the clock time; for 14:07:33 the substring yields 14:07.
        val st= cal.getTime().toString()
        val parts = st.split(" ").toTypedArray()
        val clockTime = parts[3]
        val time= clockTime.substring(0,5)

        // type is tested before fileType, so a message whose type is text is shown as HTML here
        // even when fileType is image or doc; HtmlCompat flag 0 is the legacy parse mode.
        if (charsec.type == "text") {
            val dotMessageText = charsec.message
            holder.messageText.setText(HtmlCompat.fromHtml(dotMessageText, 0))
        } else if (charsec.fileType == "image") {
            val dotMessageText = charsec.message

            // Loads the message as an image url and hands the loading animation view to
            // AnimationVisibilityListener; the source and the cropped result are both cached on
            // disk.
            Glide.with(context)
                .load(dotMessageText)
                .addListener(AnimationVisibilityListener(holder.receiveImageLoading))
                .circleCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.photoImage!!)
        } else if (charsec.fileType == "doc") {
            // A document row shows the file's name, the last part of its url.
            holder.messageText.setText(charsec.message.substringAfterLast("/"))
        }
        // Click listeners are set on each bind, so a recycled image or audio holder gets the
        // current message's listener.
        if (charsec.fileType == "image") {
            holder.photoImage.setOnClickListener(ImageClickListener(this,charsec));
        } else if (charsec.fileType == "audio") {

            val dotMessageText = charsec.message

            // File name after the first slash, without its 10-character prefix and its extension
            val fileName = dotMessageText.substring(dotMessageText.indexOf("/") + 1)
            // Needs at least 14 characters after the slash or substring throws; for
            // audio/0123456789voice.mp3, fileName is 0123456789voice.mp3 and clipName becomes
            // voice.
            val clipName = fileName.substring(10, fileName.length - 4)
            val newString = clipName
            holder.messageText.setText(newString + ".mp3")

            // A clip sent by the current user shows their own stored picture; otherwise
            // receiverImage is shown.
            if (charsec.from == sessionManager?.getStringValue("user_id")) {
                Glide.with(context).load(sessionManager?.getStringValue("profile_picture")).diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(holder.audioUserImage);
            } else {
                Glide.with(context).load(charsec.receiverImage).diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(holder.audioUserImage);
            }

            // Play runs the connectivity check and then player setup; the pause button goes to
            // PlaybackClickListener with this holder.
            holder.playPauseButton.setOnClickListener(PlayClickListener(this,holder ,charsec));
            holder.pauseButton.setOnClickListener(PlaybackClickListener(holder,this));

        }
        // The time is set for every row type, after the type-specific content.
        holder.timeText.setText(time)
    }

    /**
     * Pauses the shared player and shows the play icon with the pause button hidden;
     * AudioSeekListener calls this when a drag starts.
     */
    fun showPlayButton(holder: ChatViewHolder) {
        mediaPlayer?.pause()
        holder.playPauseButton.visibility = View.VISIBLE
        holder.pauseButton.visibility = View.GONE
        holder.playPauseButton.setImageDrawable(
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_play, null)
        )
    }

    /**
     * Starts the shared player and swaps to the pause button. It then sets the seek bar's max to
     * the clip duration and its progress to the current position, and posts a ProgressUpdater
     * after 100 ms to keep the bar moving.
     */
    fun startPlayback(holder: ChatViewHolder) {
        mediaPlayer?.start()
        holder.playPauseButton.visibility = View.GONE
        holder.pauseButton.visibility = View.VISIBLE
        holder.playPauseButton.setImageDrawable(
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_pause_black, null)
        )
        // Errors from the player queries or from posting are recorded to Crashlytics instead of
        // reaching the caller.
        try {
            // Despite its name this holds the current position; a null player gives 0 for both
            // values.
            val mediaFileLengthInMilliseconds = mediaPlayer?.currentPosition ?: 0
            val duration = mediaPlayer?.duration ?: 0
            holder.audioSeekBar.max = duration
            holder.audioSeekBar.progress = mediaFileLengthInMilliseconds
            val updater = ProgressUpdater(this, holder)
            handler?.removeCallbacks(updater)
            handler?.postDelayed(updater, 100)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }


    override fun getItemCount(): Int {
        return chats!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Stays -1 when type is not "text" and fileType is not image, audio or doc, which gives
        // the received-text layout.
        var type = -1
        val charsec = chats!![position]
        val messageType = charsec.type
        val senderId = charsec.from
        var fileType = "text"
        if (charsec.fileType.isNotEmpty()) fileType = charsec.fileType
        val f=
            AppPreferences.getInstance(context)
        // user_id is read from preferences on every call; getInstance must return non-null or the
        // !! throws.
        val myID=f!!.getStringValue("user_id")
        if (messageType == "text") {
            type = if (senderId == myID) SENT_TEXT_TYPE else RECEIVED_TEXT_TYPE
        }
        // Image, audio or doc fileType overrides the text result, even when type is "text".
        if (fileType == "image") {
            type = if (senderId == myID) SENT_IMAGE_TYPE else RECEIVED_IMAGE_TYPE
        } else if (fileType == "audio") {
            // Example: a message from user_id with fileType audio gives 6, SENT_AUDIO_TYPE; from
            // anyone else it gives 5.
            type = if (senderId == myID) SENT_AUDIO_TYPE else RECEIVED_AUDIO_TYPE
        } else if (fileType == "doc") {
            type = if (senderId == myID) SENT_DOC_TYPE else RECEIVED_DOC_TYPE
        }
        return type
    }

    /**
     * Implemented by the host; ImageClickListener calls onMessageClick with a tapped image's
     * message.
     */
    interface ChatClickListener{
        fun onMessageClick(url:String)
    }

}
