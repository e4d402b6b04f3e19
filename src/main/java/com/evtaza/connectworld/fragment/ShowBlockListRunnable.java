/*
 * Shows a short toast built from the block_list string on the activity of the fragment behind a
 * PopularFragment.ProfileActionHandler. Because it is a Runnable, it can be posted to the UI
 * thread from a background block check.
 */
package com.evtaza.connectworld.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.milky.lite.R;

public final class ShowBlockListRunnable implements Runnable {
    public final PopularFragment.ProfileActionHandler owner;

    public ShowBlockListRunnable(PopularFragment.ProfileActionHandler profileActionHandler) {
        this.owner = profileActionHandler;
    }

    @Override
    public final void run() {
        Activity activity = owner.fragment.activity;
        GeneratedOutlineSupport.showStringToast(activity, R.string.block_list, activity, Toast.LENGTH_SHORT);
    }
}
