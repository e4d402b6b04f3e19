/*
 * Posted to the UI thread by UserGridItemHandler when the user's only block row has a type other
 * than "1". It shows the block_list string as a short toast on the fragment's activity.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;
import com.android.tools.r8.GeneratedOutlineSupport;
import com.milky.lite.R;

public final class UserGridBlockListRunnable implements Runnable {
    public final UserGridItemHandler holder;

    public UserGridBlockListRunnable(UserGridItemHandler userGridItemHandler) {
        this.holder = userGridItemHandler;
    }

    @Override
    public final void run() {
        GeneratedOutlineSupport.showStringToast(this.holder.fragment.activity, R.string.block_list, this.holder.fragment.activity, Toast.LENGTH_SHORT);
    }
}
