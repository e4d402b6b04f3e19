/*
 * Glide request listener that fills one call row once the caller's image request finishes. Load
 * failure is routed into the same success path, so the row is filled either way. The caller first
 * hides the row's content behind a shimmer, and this listener reveals it. It writes the name, a
 * "duration, day month, HH:mm" line, and direction and call-type icons from the captured
 * ModelCalls into the captured holder.
 */
package com.evtaza.connectworld.adapter;

import android.content.res.Resources;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.milky.lite.R;
import com.evtaza.connectworld.model.ModelCalls;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fills a call row once its image request finishes, loaded or failed. Until then the row stays hidden behind the
 * shimmer.
 */
public class CallGlideListener implements RequestListener {
    /**
     * Adapter kept for its context, which resolves the icon drawables; holder and calls are the
     * row and data captured at bind time.
     */
    public final CallsAdapter adapter;
    public final CallsAdapter.CallViewHolder holder;
    public final ModelCalls calls;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        // Content is revealed when the image loads, and also when it fails to load, so the row
        // does not stay behind the shimmer.
        this.holder.mainLayout.setVisibility(View.VISIBLE);
        this.holder.shimmerLayout.setVisibility(View.GONE);
        this.holder.name.setText(this.calls.getName());
        long createdAt = this.calls.getTime();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(createdAt);
        // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy"
        String[] sub = calendar.getTime().toString().split(" ");
        // With a time field of "14:07:33" and duration "02:15", the row reads "02:15, <day>
        // <month>, 14:07". Date.toString uses the default time zone and English month
        // abbreviations whatever the locale.
        String month = sub[1];
        String day = sub[2];
        String time = sub[3].substring(0, 5);
        String duration = this.calls.getDuration();
        this.holder.timeDuration.setText(duration + ", " + day + " " + month + ", " + time);
        // A null direction leaves the icon as it was. Any value other than "receive" shows the
        // outgoing icon. For "receive", "2" means missed and "1" means incoming, and any other
        // value leaves the icon unchanged.
        if (this.calls.getReceive_or_send() != null) {
            if (this.calls.getReceive_or_send().equals("receive")) {
                if (this.calls.isReceived().equals("2")) {
                    this.holder.outCall.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_missed_call, (Resources.Theme) null));
                } else if (this.calls.isReceived().equals("1")) {
                    this.holder.outCall.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_income_call, (Resources.Theme) null));
                }
            } else {
                this.holder.outCall.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_outgoing_call, (Resources.Theme) null));
            }
        }

        // A null type leaves the icon unchanged. "Audio" gets the audio icon and any other value
        // gets the video icon.
        if (this.calls.getType() != null) {
            if (this.calls.getType().equals("Audio")) {
                this.holder.callAction.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_audio_call, (Resources.Theme) null));
            } else {
                this.holder.callAction.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_video_call, (Resources.Theme) null));
            }
        }

        // Returning false lets Glide go on to put the image, or its error drawable, into the
        // target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // The resource and data source are passed as null, which is harmless because
        // onResourceReady never reads them.
        return onResourceReady(null, model, target, null, isFirstResource);
    }

    public CallGlideListener(CallsAdapter adapter, CallsAdapter.CallViewHolder holder, ModelCalls calls) {
        this.adapter = adapter;
        this.holder = holder;
        this.calls = calls;
    }
}
