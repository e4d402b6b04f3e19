/*
 * Shares an admin post on tap: builds a plain-text ACTION_SEND intent with the post's title as
 * subject and its URL as body, wraps it in a chooser titled "Share via", and starts it from the
 * fragment held as the adapter's listener.
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.evtaza.connectworld.model.AdminPostModel;

public final class AdminPostShareClickListener implements View.OnClickListener {
    public final AdminPostAdapter adapter;
    public final AdminPostModel model;

    public AdminPostShareClickListener(AdminPostAdapter adminPostAdapter, AdminPostModel adminPostModel) {
        this.adapter = adminPostAdapter;
        this.model = adminPostModel;
    }

    @Override
    public final void onClick(View view) {
        String title = model.getTitle();
        String url = model.getURL();
        // The adapter's listener must be a NewProfileFragment; any other listener type makes this
        // cast throw ClassCastException.
        Fragment fragment = (NewProfileFragment) adapter.listener;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", title);
        intent.putExtra("android.intent.extra.TEXT", url);
        fragment.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
