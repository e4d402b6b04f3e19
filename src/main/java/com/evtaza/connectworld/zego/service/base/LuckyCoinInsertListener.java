/*
 * Shared, stateless completion listener that logs only a successful lucky coin detail write. A
 * failed task produces no log.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LuckyCoinInsertListener implements OnCompleteListener {
    public static final LuckyCoinInsertListener INSTANCE = new LuckyCoinInsertListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e("TAG", "LuckyCoin Detail Insert Message Successfully");
        }
    }
}
