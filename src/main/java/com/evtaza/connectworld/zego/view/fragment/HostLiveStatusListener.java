package com.evtaza.connectworld.zego.view.fragment;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Follows the watched host's live-details node. A live or PK host brings the page back to its
 * live state (OfflineStateRunnable) and, in a PK, asks the server time to place the PK countdown
 * (ServerTimeRunnable); any other status shows the host as away. Viewer count and PK scores are
 * handed to the page.
 */
public class HostLiveStatusListener implements ValueEventListener {
    public final ZegoLiveViewPagerFragment this$0;

    public HostLiveStatusListener(ZegoLiveViewPagerFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (this$0.activity == null || this$0.binding == null) {
            return;
        }
        String status = snapshot.getValue() == null ? "OFFLINE" : snapshot.child("status").getValue(String.class);
        if (status == null) {
            status = "OFFLINE";
        }
        Long count = snapshot.child("count").getValue(Long.class);
        this$0.showViewerCount(count == null ? 0 : count);
        if ("LIVE".equals(status) || "PK".equals(status)) {
            this$0.isOffline = false;
            this$0.activity.runOnUiThread(new OfflineStateRunnable(this));
            if ("PK".equals(status)) {
                this$0.onPkDetail(snapshot);
                this$0.activity.runOnUiThread(new ServerTimeRunnable(this));
            } else if (this$0.isPkView) {
                this$0.endPkView();
            }
        } else {
            this$0.showHostAway(status);
        }
        this$0.previousLiveStatus = status;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
