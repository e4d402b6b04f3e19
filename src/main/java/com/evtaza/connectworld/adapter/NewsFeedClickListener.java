/*
 * Opens an admin post in NewsFeedActivity on tap, passing the post's title and URL as the "title"
 * and "url" extras and starting the activity from the fragment held as the adapter's listener.
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evtaza.connectworld.activity.NewsFeedActivity;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.evtaza.connectworld.model.AdminPostModel;

public final class NewsFeedClickListener implements View.OnClickListener {
    public final AdminPostAdapter adapter;
    public final AdminPostModel model;

    public NewsFeedClickListener(AdminPostAdapter adminPostAdapter, AdminPostModel adminPostModel) {
        this.adapter = adminPostAdapter;
        this.model = adminPostModel;
    }

    @Override
    public final void onClick(View view) {
        String title = model.getTitle();
        String url = model.getURL();
        // The adapter's listener must be a NewProfileFragment, or this cast throws
        // ClassCastException.
        Fragment fragment = (NewProfileFragment) adapter.listener;
        // The fragment's host activity serves as the explicit intent's context.
        Intent intent = new Intent(fragment.getActivity(), NewsFeedActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        fragment.startActivity(intent);
    }
}
