package com.evtaza.connectworld.fragment;

import android.util.Log;

import java.util.Comparator;

import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

public class CaseInsensitiveComparator implements Comparator<UserEntity> {
    @Override
    public int compare(UserEntity f1, UserEntity f2) {
        // Entries missing a value are treated as equal
        if (f1.duration!=null && f2.duration!=null) {
            Log.e("duration", String.valueOf(f1.duration.compareToIgnoreCase(f2.duration)));
            // Comparison is by text, not number: "10" sorts before "9", and "a" equals "A".
            return f1.duration.compareToIgnoreCase(f2.duration);
        }
        return 0;
    }

    public CaseInsensitiveComparator(ChatUserListFragment fragment) {}

}
