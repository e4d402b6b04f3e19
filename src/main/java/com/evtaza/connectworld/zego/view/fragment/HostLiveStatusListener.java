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
    public final ZegoLiveViewPagerFragment fragment;

    public HostLiveStatusListener(ZegoLiveViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (fragment.activity == null || fragment.binding == null) {
            return;
        }
        String status = snapshot.getValue() == null ? "OFFLINE" : snapshot.child("status").getValue(String.class);
        if (status == null) {
            status = "OFFLINE";
        }
        Long count = snapshot.child("count").getValue(Long.class);
        fragment.showViewerCount(count == null ? 0 : count);
        if ("LIVE".equals(status) || "PK".equals(status)) {
            fragment.isOffline = false;
            fragment.activity.runOnUiThread(new OfflineStateRunnable(this));
            if ("PK".equals(status)) {
                fragment.onPkDetail(snapshot);
                fragment.activity.runOnUiThread(new ServerTimeRunnable(this));
            } else if (fragment.isPkView) {
                fragment.endPkView();
            }
        } else {
            fragment.showHostAway(status);
        }
        fragment.previousLiveStatus = status;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
