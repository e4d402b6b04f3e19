/*
 * Builds one post or story from a single media file and a caption, then sends it as a multipart
 * upload. Every media source (camera photo, trimmed video, picked file, or the voice recording
 * finished by stopRecording) ends in setMedia, which fills selectedFile and mediaType. upload
 * reads those two fields together with postType to choose the MIME type and the story or post
 * call, and isUploading keeps a second upload from starting while one is in flight. Between
 * onStart and onStop the screen listens on EventBus for chat messages, showing a banner and a
 * sound that a Timer schedules to hide five seconds later.
 */
package com.evtaza.connectworld.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.ActivityMediaPostBinding;
import com.evtaza.connectworld.model.NotificationModelResponse;
import com.evtaza.connectworld.model.PostUploadmodel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.videotrimandcompression.VideoPathResolver;
import com.evtaza.connectworld.utils.SoundPlayer;
import com.milky.lite.R;
import com.permissionx.guolindev.PermissionX;
import com.vanniktech.emoji.EmojiPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import de.hdodenhof.circleimageview.CircleImageView;
import droidninja.filepicker.FilePickerConst;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A new post or story (radio choice) with one photo, video or recorded audio and a caption, sent to
 * poststory/create_post.php or poststory/create_story.php. Media come from the camera (photo, or
 * video through TrimmerActivity), the file picker, or a voice recording held on the record button
 * (15 seconds at most). Sharing without media is refused.
 */
public class MediaPostActivity extends AppCompatActivity {
    public static final String TAG = "MediaPostActivity";
    /**
     * Request codes matched in onActivityResult: REQUEST_TAKE_PHOTO expects a bitmap in the "data"
     * extra, REQUEST_PICK_MEDIA a URI list from the file picker, and REQUEST_TRIM_VIDEO a path in
     * "EXTRA_VIDEO_PATH".
     */
    public static final int REQUEST_TAKE_PHOTO = 0;
    public static final int REQUEST_TRIM_VIDEO = 5;
    public static final int REQUEST_PICK_MEDIA = 532;
    /** Where the voice recording is written. */
    public static String audioFilePath;

    public ActivityMediaPostBinding binding;
    public Context context;
    public AppPreferences session;
    /**
     * Released and reset to null by stopRecording and onDestroy.
     */
    public MediaRecorder mediaRecorder;
    /**
     * Cancelled and cleared by stopRecording; onDestroy cancels it too.
     */
    public CountDownTimer countDownTimer;
    /**
     * Created on the first playRecording call and reused for later plays until releasePlayer drops
     * it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Played when a chat banner appears and stopped in onDestroy.
     */
    public final SoundPlayer messageSound = new SoundPlayer(R.raw.web_message, false);
    /** The new-message banner. */
    public View zoomView;
    public EmojiPopup emojiPopup;
    public OptionDialog optionDialog;
    public ActivityResultLauncher<Intent> videoCaptureLauncher;
    /**
     * Holds the whole last picker result, but only its first URI becomes the media.
     */
    public final ArrayList<Uri> selectedPhotos = new ArrayList<>();

    /**
     * Shown through formatTimer; deleteRecording resets it to 0.
     */
    public int elapsedSeconds;
    /** 0 a post, 1 a story (MediaTypeCheckListener). */
    public int postType;
    /** 1 limits a camera video to 30 seconds. */
    public int captureMode = 1;
    /** 1 limits a voice recording to 15 seconds. */
    public int recordMode = 1;
    /** "image", "video" or "audio" for the chosen media. */
    public String mediaType = "";
    /**
     * Always points at audioFilePath; a length of 0 means there is no usable recording.
     */
    public File recordedFile;
    /** The media file that will be sent. */
    public File selectedFile;
    /**
     * True from the moment a request is queued until either callback runs.
     */
    public boolean isUploading;
    /**
     * Holds at most one pending banner hide; each new message replaces it.
     */
    private Timer zoomTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        session = AppPreferences.getInstance(this);
        zoomView = binding.messageBanner;
        optionDialog = new OptionDialog(this);
        // A fixed name in the cache directory, so each new recording overwrites the previous one.
        audioFilePath = getCacheDir().getPath() + "/AudioRecording.mp3";
        recordedFile = new File(audioFilePath);
        // A recording left from an earlier post is not offered again.
        recordedFile.delete();
        // Registration has to happen here, before the activity starts, or the launcher cannot be
        // registered.
        videoCaptureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoResultCallback(this));

        // The popup is bound to messageInput, so emoji clicks and backspace act on the caption
        // field.
        emojiPopup = EmojiPopup.Builder.fromRootView(binding.getRoot())
                .setOnEmojiBackspaceClickListener(BackspaceClickListener.INSTANCE)
                .setOnEmojiClickListener(EmojiClickListener.INSTANCE)
                .setOnEmojiPopupShownListener(new EmojiKeyboardToggleListener(this))
                .setOnEmojiPopupDismissListener(new MediaPostEmojiListener(this))
                .setOnSoftKeyboardCloseListener(SoftKeyboardClosedListener.INSTANCE)
                .setOnSoftKeyboardOpenListener(SoftKeyboardOpenListener.instance)
                .build(binding.messageInput);

        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.emojiButton.setOnClickListener(new MediaPostEmojiButtonClickListener(this));
        binding.mediaTypeGroup.setOnCheckedChangeListener(new MediaTypeCheckListener(this));
        binding.addMediaButton.setOnClickListener(v -> requestMediaChooser());
        // A chosen video opens VideoPreviewActivity with its absolute path; anything else (an
        // image, audio or no media yet) goes to the picker through the storage permission request.
        binding.previewImage.setOnClickListener(v -> {
            if ("video".equals(mediaType) && selectedFile != null) {
                startActivity(new Intent(this, VideoPreviewActivity.class).putExtra("video_path", selectedFile.getAbsolutePath()));
            } else {
                requestMediaPicker();
            }
        });
        // Recording is driven by touch events on this button rather than by clicks.
        binding.recordButton.setOnTouchListener(new AudioRecordTouchListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        binding.playImage.setOnClickListener(v -> playRecording());
        binding.pauseImage.setOnClickListener(v -> pauseRecording());
        binding.audioDeleteButton.setOnClickListener(v -> deleteRecording());
        binding.shareButton.setOnClickListener(v -> upload());
    }

    /** The add-media menu needs the camera and storage. */
    public void requestMediaChooser() {
        // Both permissions must be granted; MediaPostAddMediaPermissionCallback opens the chooser
        // only when allGranted is true and otherwise shows the settings dialog.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new MediaPostAddMediaPermissionCallback(this));
    }

    /** The picker alone needs storage. */
    public void requestMediaPicker() {
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new MediaPostPermissionCallback(this));
    }

    /** Offers a photo, a video or the gallery (MediaPickerMenuListener). */
    public void openMediaChooser() {
        // The sheet's items come from menu_media_post, and MediaPickerMenuListener handles the
        // choice.
        new BottomSheet.Builder(this).sheet(R.menu.menu_media_post).listener(new MediaPickerMenuListener(this)).show();
    }

    /** Replacing the chosen media: the same choice of photo, video or gallery. */
    public void openMediaPicker() {
        openMediaChooser();
    }

    /**
     * Shows the same settings dialog as showSettingsDialog.
     */
    public void showPermissionDialog(String message) {
        showSettingsDialog(message);
    }

    /** Explains a refused permission and offers the app's settings page. */
    public void showSettingsDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.media_post_settings, (dialog, which) -> {
                    dialog.dismiss();
                    // A "package" URI built from this app's package name opens its own details
                    // page in system settings.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                })
                .setNegativeButton(R.string.setting_no, null)
                .show();
    }

    public String formatTimer() {
        // Minutes and seconds padded to two digits, for example 75 seconds gives 75 / 60 = 1 and
        // 75 % 60 = 15, so "01:15"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60);
    }

    /** Ends the voice recording; a non-empty recording becomes the post's media. */
    public void stopRecording() {
        // The countdown is cancelled first so it cannot fire again once recording has ended.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mediaRecorder != null) {
            // MediaRecorder.stop throws a RuntimeException when no valid data was captured, for
            // example after a very short press; the file is then deleted so the length check below
            // rejects it.
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "stop recording: " + e.getMessage());
                new File(audioFilePath).delete();
            }
            // The recorder is released even when stop failed, so it never stays held.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Re-reads the file: a missing or empty file has length 0 and is not offered as media.
        recordedFile = new File(audioFilePath);
        if (recordedFile.length() > 0) {
            setMedia(recordedFile, "audio");
        }
    }

    public void playRecording() {
        // With no recording on disk, the tap does nothing.
        if (recordedFile == null || recordedFile.length() == 0) {
            return;
        }
        try {
            // The player is prepared only once; later taps resume from the paused position, and
            // the seek bar's maximum is the duration in milliseconds.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(recordedFile.getAbsolutePath());
                mediaPlayer.prepare();
                // On completion only the icons and seek bar are reset; the player is kept, and
                // calling start again replays from the beginning.
                mediaPlayer.setOnCompletionListener(mp -> {
                    binding.playImage.setVisibility(View.VISIBLE);
                    binding.pauseImage.setVisibility(View.INVISIBLE);
                    binding.seekBar.setProgress(0);
                });
                binding.seekBar.setMax(mediaPlayer.getDuration());
            }
            mediaPlayer.start();
            binding.playImage.setVisibility(View.INVISIBLE);
            binding.pauseImage.setVisibility(View.VISIBLE);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "play recording: " + e.getMessage());
        }
    }

    public void pauseRecording() {
        // With no player, or one that is not playing, only the icons are reset, which lets onStop
        // call this unconditionally.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        binding.playImage.setVisibility(View.VISIBLE);
        binding.pauseImage.setVisibility(View.INVISIBLE);
    }

    public void deleteRecording() {
        // The player is released first so a later recording is read from the new file rather than
        // the old data source.
        releasePlayer();
        if (recordedFile != null) {
            recordedFile.delete();
        }
        elapsedSeconds = 0;
        binding.timerText.setText(formatTimer());
        binding.progressLayout.setVisibility(View.GONE);
        // Only clears the media when it is the recording, so a chosen photo or video survives
        // deleting the audio.
        if ("audio".equals(mediaType)) {
            selectedFile = null;
            mediaType = "";
        }
    }

    void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    /** The chosen media: shown in the preview (audio in the player row) and sent on share. */
    public void setMedia(File file, String type) {
        // Every source of media passes through here, so these two fields always describe the same
        // file that upload sends.
        selectedFile = file;
        mediaType = type;
        binding.addMediaButton.setVisibility(View.GONE);
        // The play overlay appears only for video, and the audio player row only for audio.
        binding.previewPlayIcon.setVisibility("video".equals(type) ? View.VISIBLE : View.GONE);
        binding.progressLayout.setVisibility("audio".equals(type) ? View.VISIBLE : View.GONE);
        if (!"audio".equals(type)) {
            // For audio the preview image is left as it was; Glide draws the image, or a video
            // frame.
            Glide.with(this).load(file).into(binding.previewImage);
        }
    }

    static String typeOf(Context context, Uri uri, String path) {
        // The content resolver's MIME type is tried first; only when it is null is the path
        // checked by extension, so a non-null type such as an octet stream falls through to
        // "image" without the path being read.
        String mime = context.getContentResolver().getType(uri);
        String lower = (mime != null ? mime : "" + path).toLowerCase(Locale.ROOT);
        // Example: MIME null and path "/x/Clip.MKV" lower-cases to "/x/clip.mkv", which ends in
        // ".mkv", so the result is "video".
        if (lower.startsWith("video") || lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv")) {
            return "video";
        }
        if (lower.startsWith("audio") || lower.endsWith(".mp3") || lower.endsWith(".m4a")) {
            return "audio";
        }
        return "image";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_MEDIA) {
            ArrayList<Uri> picked = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA);
            if (picked == null || picked.isEmpty()) {
                return;
            }
            selectedPhotos.clear();
            selectedPhotos.addAll(picked);
            Uri uri = picked.get(0);
            // When the URI cannot be resolved to a file path, the choice is dropped with an error
            // toast.
            String path = VideoPathResolver.getPath(this, uri);
            if (path == null) {
                Toast.makeText(this, R.string.api_error, Toast.LENGTH_SHORT).show();
                return;
            }
            String type = typeOf(this, uri, path);
            // Videos are not used directly; TrimmerActivity returns the trimmed path under
            // REQUEST_TRIM_VIDEO.
            if ("video".equals(type)) {
                Intent trim = new Intent(this, TrimmerActivity.class);
                trim.putExtra("EXTRA_VIDEO_PATH", path);
                trim.putExtra("MediaType", type);
                startActivityForResult(trim, REQUEST_TRIM_VIDEO);
            } else {
                setMedia(new File(path), type);
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // The camera returns only a small bitmap in the "data" extra; it is saved as a JPEG at
            // quality 90 under a timestamped name in the cache so it can be uploaded as a file.
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                File photo = new File(getCacheDir(), "post_photo_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    setMedia(photo, "image");
                } catch (IOException e) {
                    Log.e(TAG, "photo: " + e.getMessage());
                }
            }
        } else if (requestCode == REQUEST_TRIM_VIDEO) {
            // An empty or absent path from the trimmer leaves the current media unchanged.
            String path = data.getStringExtra("EXTRA_VIDEO_PATH");
            if (!TextUtils.isEmpty(path)) {
                setMedia(new File(path), "video");
            }
        }
    }

    static int numericId(String id) {
        try {
            // Example: " 42 " gives 42, while "abc" (NumberFormatException) or null
            // (NullPointerException on trim) both give 0.
            return Integer.parseInt(id.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Sends the post or story; without media it is refused with a toast. */
    public void upload() {
        if (isUploading) {
            return;
        }
        // Also catches a file that was removed after it was chosen.
        if (selectedFile == null || !selectedFile.exists()) {
            Toast.makeText(this, R.string.media_post_no_media, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        String caption = binding.messageInput.getText() == null ? "" : binding.messageInput.getText().toString().trim();
        // The MIME type follows mediaType alone: video gives video/mp4, audio gives audio/mpeg,
        // and everything else image/jpeg, whatever the file's extension.
        String mime = "video".equals(mediaType) ? "video/mp4" : "audio".equals(mediaType) ? "audio/mpeg" : "image/jpeg";
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", selectedFile.getName(),
                RequestBody.create(selectedFile, MediaType.parse(mime)));
        // The stored user id is sent as a number, 0 when it is missing or not numeric.
        int id = numericId(session.getStringValue("user_id"));
        String userType = session.getStringValue("user_type");
        API api = ApiClient.getRetrofitSecondary().create(API.class);
        // postType 1 sends a story; any other value sends a post.
        Call<PostUploadmodel> call = postType == 1
                ? api.userUploadStory(id, caption, userType, part)
                : api.userUploadPost(id, caption, userType, part);
        // The busy state is set only once the call exists, so every early return above leaves the
        // share button usable.
        isUploading = true;
        binding.uploadProgress.setVisibility(View.VISIBLE);
        binding.shareButton.setEnabled(false);
        call.enqueue(new Callback<PostUploadmodel>() {
            @Override
            public void onResponse(Call<PostUploadmodel> call, Response<PostUploadmodel> response) {
                // Both callbacks undo the busy state first, so a new attempt is possible after any
                // outcome.
                isUploading = false;
                binding.uploadProgress.setVisibility(View.GONE);
                binding.shareButton.setEnabled(true);
                PostUploadmodel body = response.body();
                if (body != null && body.isStatus()) {
                    // On success the locally kept post_count goes up by one, and the dialog's
                    // buttons close the screen.
                    session.saveValue("post_count", session.getValue("post_count", 0) + 1);
                    optionDialog.show(body.getMessage() != null ? body.getMessage() : getString(R.string.media_post_uploaded));
                } else {
                    Toast.makeText(MediaPostActivity.this,
                            body != null && body.getMessage() != null ? body.getMessage() : getString(R.string.api_error),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostUploadmodel> call, Throwable t) {
                isUploading = false;
                binding.uploadProgress.setVisibility(View.GONE);
                binding.shareButton.setEnabled(true);
                Toast.makeText(MediaPostActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered checks make repeated start and stop cycles register and unregister only
        // once each.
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
        // Leaving the screen pauses any playing recording.
        pauseRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorder, player, banner timer and sound are all freed here because the screen can close
        // during a recording or while a banner is showing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        releasePlayer();
        if (zoomTimer != null) {
            zoomTimer.cancel();
            zoomTimer = null;
        }
        startStopOutGoingCall(false);
    }

    /** A chat message arrived: the banner shows for 5 seconds with the message sound. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationModelResponse model) {
        // The banner's name, text (parsed as HTML) and avatar come from the event model.
        zoomView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        zoomView.setVisibility(View.VISIBLE);
        ((TextView) zoomView.findViewById(R.id.tvName)).setText(model.getName());
        ((TextView) zoomView.findViewById(R.id.tvMessage)).setText(HtmlCompat.fromHtml(model.getMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        new AppUtils().loadRoundImage(this, (CircleImageView) zoomView.findViewById(R.id.ivAvatar), model.getProfilePic());
        startStopOutGoingCall(true);
        // An earlier message's timer is cancelled so it cannot hide this newer banner before its
        // own five seconds are up.
        if (zoomTimer != null) {
            zoomTimer.cancel();
        }
        // A non-daemon Timer thread runs MediaPostZoomOutTask after 5000 ms.
        zoomTimer = new Timer(false);
        zoomTimer.schedule(new MediaPostZoomOutTask(this), 5000L);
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

    /** The "post shared" message; its OK button (MediaPostClickListener) closes it and the screen. */
    public static final class OptionDialog {
        final MediaPostActivity activity;
        AlertDialog dialog;

        OptionDialog(MediaPostActivity activity) {
            this.activity = activity;
        }

        public void show(String message) {
            // A platform one-line layout holds the message; tapping the text goes to
            // MediaPostClickListener.
            View view = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null, false);
            TextView text = view.findViewById(android.R.id.text1);
            text.setText(message);
            text.setOnClickListener(new MediaPostClickListener(activity));
            // Not cancelable, so only its buttons dismiss it.
            dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false)
                    .setPositiveButton(R.string.media_post_ok, (d, which) -> dismissDialog())
                    .show();
        }

        /**
         * The screen is finished even when the dialog is no longer showing.
         */
        public void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            activity.finish();
        }
    }
}
