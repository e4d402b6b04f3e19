package com.evtaza.connectworld.fragment;

import android.util.Log;

import java.util.Comparator;

import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

public class CaseInsensitiveComparator implements Comparator<UserEntity> {
    @Override
    public int compare(UserEntity f1, UserEntity f2) {
        // Entries missing a value sort before entries that have one, so the reversed list puts
        // them last
        if (f1.duration!=null && f2.duration!=null) {
            Log.e("duration", String.valueOf(f1.duration.compareToIgnoreCase(f2.duration)));
            // Comparison is by text, not number: "10" sorts before "9", and "a" equals "A".
            return f1.duration.compareToIgnoreCase(f2.duration);
        }
        if (f1.duration == null) {
            return f2.duration == null ? 0 : -1;
        }
        return 1;
    }

    public CaseInsensitiveComparator(ChatUserListFragment fragment) {}

}
