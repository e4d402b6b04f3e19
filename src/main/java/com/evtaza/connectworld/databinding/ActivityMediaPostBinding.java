/*
 * Binds the media-post screen under a FrameLayout root: back and share buttons, a media-type radio
 * group, an image preview with a play icon, an emoji text input with its toggle, audio recording
 * with timer, play, pause, seek and delete controls, an upload progress bar and a message banner.
 * The only entry point, inflate, creates the tree and the private constructor resolves each id
 * once. Field names often differ from the layout ids, for example backButton comes from
 * mediaPostBackBtn, so a search for a field's name in the XML can miss it.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.milky.lite.R;
import com.vanniktech.emoji.EmojiEditText;

/**
 * Views of layout/activity_media_post.xml (MediaPostActivity). The emoji toggle is read as
 * emojiButton and emojiIcon.
 */
public final class ActivityMediaPostBinding {
    /**
     * The root is a FrameLayout, so children such as uploadProgress and messageBanner are stacked
     * over the rest of the content rather than laid out in a row.
     */
    private final FrameLayout rootView;
    public final AppCompatImageView backButton;
    public final AppCompatButton shareButton;
    public final RadioGroup mediaTypeGroup;
    public final FrameLayout previewLayout;
    public final AppCompatImageView previewImage;
    public final AppCompatImageView previewPlayIcon;
    public final AppCompatTextView addMediaButton;
    public final EmojiEditText messageInput;
    public final AppCompatImageView emojiButton;
    /**
     * emojiIcon is emojiButton under a second name. Setting an image or a listener through either
     * one affects the single emoji view.
     */
    public final AppCompatImageView emojiIcon;
    public final AppCompatImageView recordButton;
    public final AppCompatTextView timerText;
    public final LinearLayout progressLayout;
    public final AppCompatImageView playImage;
    public final AppCompatImageView pauseImage;
    public final SeekBar seekBar;
    public final AppCompatImageView audioDeleteButton;
    public final ProgressBar uploadProgress;
    public final LinearLayout messageBanner;

    private ActivityMediaPostBinding(FrameLayout root) {
        rootView = root;
        // Ids are mapped by hand, for example mediaPostShareBtn to shareButton and recordAudioBtn
        // to recordButton. Renaming an id in the layout means changing its lookup here, or the
        // field silently becomes null.
        backButton = root.findViewById(R.id.mediaPostBackBtn);
        shareButton = root.findViewById(R.id.mediaPostShareBtn);
        mediaTypeGroup = root.findViewById(R.id.mediaTypeGroup);
        previewLayout = root.findViewById(R.id.mediaPreviewLayout);
        previewImage = root.findViewById(R.id.mediaPreviewImage);
        previewPlayIcon = root.findViewById(R.id.mediaPreviewPlayIcon);
        addMediaButton = root.findViewById(R.id.mediaAddBtn);
        messageInput = root.findViewById(R.id.messageInput);
        emojiButton = root.findViewById(R.id.emojiButton);
        // This alias must come after the emojiButton lookup, because reading a final field before
        // it is assigned is a compile-time error.
        emojiIcon = emojiButton;
        recordButton = root.findViewById(R.id.recordAudioBtn);
        timerText = root.findViewById(R.id.timerText);
        progressLayout = root.findViewById(R.id.progressLayout);
        playImage = root.findViewById(R.id.playImage);
        pauseImage = root.findViewById(R.id.pauseImage);
        seekBar = root.findViewById(R.id.seekBar);
        audioDeleteButton = root.findViewById(R.id.audioDeleteBtn);
        uploadProgress = root.findViewById(R.id.mediaPostProgress);
        messageBanner = root.findViewById(R.id.mediaPostMessageBanner);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no parent or attach overload here; the tree is always inflated detached, and its
     * root layout_ attributes apply only once the tree is placed.
     */
    public static ActivityMediaPostBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_media_post, null, false);
        // ClassCastException is thrown if activity_media_post's root element is not a FrameLayout.
        return new ActivityMediaPostBinding((FrameLayout) root);
    }
}
