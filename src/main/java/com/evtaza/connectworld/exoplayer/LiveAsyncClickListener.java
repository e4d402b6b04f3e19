/*
 * Click handler that hands a call check off the main thread. onClick fails fast with a
 * NullPointerException if no holder was given. Otherwise it queues a CallCheckRunnable with the
 * holder, live entry, activity, clicked view and context on AsyncTask's shared executor.
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.evtaza.connectworld.model.V1DiscoverModel;

import java.util.Objects;

public final class LiveAsyncClickListener implements View.OnClickListener {
    public final ChatUserViewHolder holder;
    public final V1DiscoverModel.LiveData liveData;
    public final Activity activity;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);
        AsyncTask.execute(new CallCheckRunnable(holder, liveData, activity, view, context));
    }

    public LiveAsyncClickListener(ChatUserViewHolder holder, V1DiscoverModel.LiveData liveData, Activity activity, Context context) {
        this.holder = holder;
        this.liveData = liveData;
        this.activity = activity;
        this.context = context;

    }
}
