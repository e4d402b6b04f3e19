/*
 * Shows the "Both are blocked!" toast for a grid cell. UserGridItemHandler posts it with
 * runOnUiThread when the user has two block rows, one per side.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class UserGridBothBlockedRunnable implements Runnable {
    public final UserGridItemHandler holder;

    public UserGridBothBlockedRunnable(UserGridItemHandler userGridItemHandler) {
        this.holder = userGridItemHandler;
    }

    @Override
    public final void run() {
        // The activity is read when this runs.
        Toast.makeText(this.holder.fragment.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
