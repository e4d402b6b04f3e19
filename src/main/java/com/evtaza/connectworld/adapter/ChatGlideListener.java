package com.evtaza.connectworld.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.milky.lite.R;
import com.evtaza.connectworld.model.User;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fills a chat row once its avatar request finishes, loaded or failed. Until then the shimmer stays in place.
 */
public class ChatGlideListener implements RequestListener {
    public final ChatListAdapter adapter;
    public final ChatListAdapter.ChatViewHolder holder;
    public final User user;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        this.holder.mainLayout.setVisibility(View.VISIBLE);
        this.holder.shimmerLayout.setVisibility(View.GONE);
        // getAddedTime() must hold epoch milliseconds as a decimal string. Anything else throws
        // NumberFormatException.
        long currentTime = Long.parseLong(this.user.getAddedTime());
        Calendar calender = GregorianCalendar.getInstance();
        calender.setTimeInMillis(currentTime);
        // Date.toString() gives "EEE MMM dd HH:mm:ss zzz yyyy", so index 3 is the clock time and
        // its first five characters are HH:mm.
        String dateText = String.valueOf(calender.getTime());
        String[] array = dateText.split(" ");
        String time = array[3].substring(0, 5);
        this.holder.time.setText(time);
        this.holder.name.setText(this.user.getName());
        // Only "text" and "message" show the message body. "image" and "audio" show a label with
        // an icon, and any other type leaves the previous text.
        if (!this.user.getFileType().equals("text") && !this.user.getFileType().equals("message")) {
            if (this.user.getFileType().equals("image")) {
                this.holder.message.setText("Image");
                this.holder.message.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this.adapter.context, R.drawable.ic_image_grey), null, null, null);
            } else if (this.user.getFileType().equals("audio")) {
                this.holder.message.setText("Audio");
                this.holder.message.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this.adapter.context, R.drawable.ic_audio_grey), null, null, null);
            }
        } else {
            // String concatenation turns a null message into the text "null". The result is
            // rendered as legacy HTML.
            this.holder.message.setText(HtmlCompat.fromHtml("" + this.user.getMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Clears any icon left by an image or audio row bound earlier to this holder.
            this.holder.message.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // Zero unread hides the badge. Any other value is shown as it is.
        if (this.user.getAdminRead() == 0) {
            this.holder.count.setVisibility(View.GONE);
        } else {
            this.holder.count.setVisibility(View.VISIBLE);
            this.holder.count.setText("" + this.user.getAdminRead());
        }

        // Returning false lets Glide still set the avatar.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return onResourceReady(null, model, target, null, isFirstResource);
    }

    public ChatGlideListener(ChatListAdapter adapter, ChatListAdapter.ChatViewHolder holder, User user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }
}
