/*
 * Click handler for one co-host row: it keeps the adapter and that row's InviteCoHostModel, and on
 * a tap passes the model to the adapter's actionListener.onCoHostProfile.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.InviteCoHostModel;

public final class CoHostClickListener implements View.OnClickListener {
    public final CoHostAdapter adapter;
    public final InviteCoHostModel coHost;

    public CoHostClickListener(CoHostAdapter adapter, InviteCoHostModel coHost) {
        this.adapter = adapter;
        this.coHost = coHost;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.actionListener.onCoHostProfile(this.coHost);
    }
}
