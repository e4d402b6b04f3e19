package com.evtaza.connectworld.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.adapter.FollowCallAdapter;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The follow/call list opened from the chat tab header: the followed users in the order the chat
 * tab ranked them (extra "follow"; without it the stored follow list), at most 20, each with its
 * diamonds. A row opens the user's profile.
 */
public class FollowCallListActivity extends AppCompatActivity implements FollowCallAdapter.FollowCallListener {
    public final ArrayList<UserEntity> followList = new ArrayList<>();
    public FollowCallAdapter adapter;
    /** The user whose profile was opened last (set by FollowProfileClickListener). */
    public AllUserModeV1.UsersBean selectedUser;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_call_list);
        Serializable extra = getIntent().getSerializableExtra("follow");
        if (extra instanceof List) {
            for (Object item : (List<Object>) extra) {
                if (item instanceof UserEntity) {
                    followList.add((UserEntity) item);
                }
            }
        } else {
            followList.addAll(AppDB.getInstance(this).getChatDao().getAllContacts());
        }
        RecyclerView recyclerView = findViewById(R.id.followCallRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowCallAdapter(this, followList, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.followCallEmptyText).setVisibility(followList.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.followCallBackBtn).setOnClickListener(new FollowCallListBackClickListener(this));
    }
}
