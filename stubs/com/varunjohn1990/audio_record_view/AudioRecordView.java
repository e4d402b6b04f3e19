/* Stand-in for audio-record-view's AudioRecordView (com.varunjohn1990.audio_record_view, not
 * served by Maven Central): builds, in code, a chat input area inside the ViewGroup given to
 * attach(): a container for the app's own layout (initView), a panel of attachment options, a
 * recording panel (close button and elapsed time) and the input row (emoji icon, message field,
 * attachment button, and a microphone button that turns into a send button once text is typed).
 * Holding the microphone records: the RecordingListener hears onStart on press, onFinish on
 * release (onLessThanSecond if released within a second) and onCancel when the finger slides a
 * third of the width to the left or the close button is tapped. While isLocked is set, releasing
 * does not end the recording. The app does the recording itself. */
package com.varunjohn1990.audio_record_view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class AudioRecordView {
    public interface RecordingListener {
        void onStart(View v);

        void onCancel(View v);

        /** The user released the button: the recording ended normally. */
        void onFinish(View v, boolean finished);

        /** A recording shorter than a second; unless overridden it counts as cancelled. */
        default void onLessThanSecond(View v) {
            onCancel(v);
        }
    }

    public RecordingListener recordingListener;
    /** While true, lifting the finger does not end the recording. */
    public boolean isLocked;

    public LinearLayout recordLayout;
    public LinearLayout attachmentLayout;
    public EditText messageInput;
    public ImageView emojiView;
    public ImageView attachmentButton;
    public ImageView sendButton;
    public ImageView recordButton;
    public ImageView recordCloseButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showElapsed();
            handler.postDelayed(this, 1000);
        }
    };
    private FrameLayout containerLayout;
    private TextView recordTimeText;
    private boolean recording;
    private long startTime;
    private float downX;

    public AudioRecordView() {
    }

    /** Builds the views inside parent, filling it. */
    public void attach(ViewGroup parent) {
        if (parent == null) {
            throw new IllegalArgumentException("AudioRecordView needs a parent ViewGroup");
        }
        Context context = parent.getContext();
        int iconSize = dp(context, 40);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        containerLayout = new FrameLayout(context);
        root.addView(containerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        attachmentLayout = new LinearLayout(context);
        attachmentLayout.setOrientation(LinearLayout.HORIZONTAL);
        attachmentLayout.setGravity(Gravity.CENTER);
        attachmentLayout.setVisibility(View.GONE);
        root.addView(attachmentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recordLayout = new LinearLayout(context);
        recordLayout.setOrientation(LinearLayout.HORIZONTAL);
        recordLayout.setGravity(Gravity.CENTER_VERTICAL);
        recordLayout.setVisibility(View.GONE);
        recordCloseButton = icon(context, android.R.drawable.ic_menu_close_clear_cancel, "Cancel recording");
        recordLayout.addView(recordCloseButton, new LinearLayout.LayoutParams(iconSize, iconSize));
        recordTimeText = new TextView(context);
        recordLayout.addView(recordTimeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(recordLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        // Drawable 0 leaves the emoji icon blank, where the library shows an emoji image.
        emojiView = icon(context, 0, "Emoji");
        inputRow.addView(emojiView, new LinearLayout.LayoutParams(iconSize, iconSize));
        messageInput = new EditText(context);
        inputRow.addView(messageInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        attachmentButton = icon(context, android.R.drawable.ic_menu_add, "Attach");
        inputRow.addView(attachmentButton, new LinearLayout.LayoutParams(iconSize, iconSize));
        sendButton = icon(context, android.R.drawable.ic_menu_send, "Send");
        sendButton.setVisibility(View.GONE);
        inputRow.addView(sendButton, new LinearLayout.LayoutParams(iconSize, iconSize));
        // Plain system icons with no animations stand in for the library's own drawables and
        // recording animations.
        recordButton = icon(context, android.R.drawable.ic_btn_speak_now, "Hold to record");
        inputRow.addView(recordButton, new LinearLayout.LayoutParams(iconSize, iconSize));
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.toString().trim().isEmpty();
                sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                recordButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        attachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachmentLayout.setVisibility(attachmentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        recordCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording();
                    if (recordingListener != null) {
                        recordingListener.onCancel(v);
                    }
                }
            }
        });
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onRecordTouch(v, event);
            }
        });
    }

    /** Inflates the app's layout into the container above the input area and returns it. */
    public View initView(int layoutRes) {
        View content = LayoutInflater.from(containerLayout.getContext()).inflate(layoutRes, containerLayout, false);
        containerLayout.addView(content);
        return content;
    }

    public void setAttachmentOptions(List<AttachmentOption> options, final AttachmentOptionsListener listener) {
        attachmentLayout.removeAllViews();
        Context context = attachmentLayout.getContext();
        int iconSize = dp(context, 48);
        for (final AttachmentOption option : options) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.addView(icon(context, option.resourceImage, option.title), new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(option.title);
            item.addView(title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAttachmentOptionView();
                    if (listener != null) {
                        listener.onClick(option);
                    }
                }
            });
            attachmentLayout.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void hideAttachmentOptionView() {
        if (attachmentLayout != null) {
            attachmentLayout.setVisibility(View.GONE);
        }
    }

    private boolean onRecordTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hideAttachmentOptionView();
                recording = true;
                startTime = SystemClock.uptimeMillis();
                downX = event.getRawX();
                recordLayout.setVisibility(View.VISIBLE);
                messageInput.setVisibility(View.INVISIBLE);
                handler.removeCallbacks(tick);
                tick.run();
                if (recordingListener != null) {
                    recordingListener.onStart(v);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                View root = (View) recordLayout.getParent();
                // Only a leftward slide is followed; the library's upward slide to lock is not, so
                // isLocked changes only when the app sets it.
                if (recording && !isLocked && downX - event.getRawX() > root.getWidth() / 3f) {
                    stopRecording();
                    if (recordingListener != null) {
                        recordingListener.onCancel(v);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording && !isLocked) {
                    long elapsed = SystemClock.uptimeMillis() - startTime;
                    stopRecording();
                    if (recordingListener != null) {
                        if (elapsed < 1000) {
                            recordingListener.onLessThanSecond(v);
                        } else {
                            recordingListener.onFinish(v, true);
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void stopRecording() {
        recording = false;
        handler.removeCallbacks(tick);
        recordLayout.setVisibility(View.GONE);
        messageInput.setVisibility(View.VISIBLE);
    }

    private void showElapsed() {
        long seconds = (SystemClock.uptimeMillis() - startTime) / 1000;
        recordTimeText.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    private static ImageView icon(Context context, int drawable, String description) {
        ImageView view = new ImageView(context);
        if (drawable != 0) {
            view.setImageResource(drawable);
        }
        view.setContentDescription(description);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
