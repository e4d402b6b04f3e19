package com.evtaza.connectworld.pk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.adapter.GiftedUserAdapter;
import com.evtaza.connectworld.model.PKGiftedUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The top gifters of one PK side, in the order given (the screens sort them highest first), shown
 * by GiftedUserAdapter (at most three, with rank badges). The left and right views differ only in
 * the order of the rows.
 */
public abstract class LivePkPersonView extends RecyclerView {
    public final ArrayList<PKGiftedUserModel> users = new ArrayList<>();

    LivePkPersonView(Context context, AttributeSet attrs, boolean rightToLeft) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, rightToLeft));
        setAdapter(new GiftedUserAdapter(context, users, null));
    }

    public void setUsers(List<PKGiftedUserModel> gifted) {
        users.clear();
        if (gifted != null) {
            users.addAll(gifted);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void clear() {
        setUsers(null);
    }
}
