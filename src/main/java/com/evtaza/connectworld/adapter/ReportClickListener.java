/*
 * Forwards the report reason bound to one row to the adapter's listener when that row is tapped.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

public final class ReportClickListener implements View.OnClickListener {
    public final ReportAdapter adapter;
    public final String reason;

    public ReportClickListener(ReportAdapter adapter, String reason) {
        this.adapter = adapter;
        this.reason = reason;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so it must be set on the adapter by then.
        adapter.listener.onClickedReport(reason);
    }
}
