/*
 * Forwards a tap on a post's delete area to UserPostAdapter.onPostOptionsClick with the row's
 * holder, the post bound to it and the tapped view; the adapter reads the holder's current
 * position when the tap arrives.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.UserPostModel;

public class PostOptionsClickListener implements View.OnClickListener {
    public final UserPostAdapter adapter;
    public final UserPostAdapter.UserPostViewHolder viewHolder;
    public final UserPostModel model;

    public PostOptionsClickListener(UserPostAdapter userPostAdapter, UserPostAdapter.UserPostViewHolder userPostViewHolder, UserPostModel userPostModel) {
        this.adapter = userPostAdapter;
        this.viewHolder = userPostViewHolder;
        this.model = userPostModel;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onPostOptionsClick(this.viewHolder, this.model, view);
    }
}
