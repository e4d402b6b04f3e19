package com.evtaza.connectworld.party.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.ActivityPartyRoomSelectBinding;
import com.evtaza.connectworld.party.base.PartyBaseActivity;
import com.evtaza.connectworld.party.model.PartyRoomInfo;

import java.io.File;

/**
 * Sets up a new party room: its name, its number of seats and its poster (the profile picture or
 * an image picked in CreatePosterActivity), then asks the server to create it. RoomDataObserver
 * takes the reply and opens the room as its owner.
 */
public class PartyRoomSelect extends PartyBaseActivity {

    /** Request code of the poster picker (CreatePosterActivity answers with "fileUri"). */
    public static final int REQ_POSTER = 301;

    public ActivityPartyRoomSelectBinding binding;
    /** The created room, once the server answered. */
    public PartyRoomInfo roomInfo;
    /** Path of the picked poster image; null until one is picked. */
    public String posterImageUri;
    public int posterOptionId;
    /** Number of seats of the new room (6 or 9). */
    public int roomType = 6;
    public String userGender;
    public String userLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTransparentStatusBar(getWindow());
        binding = ActivityPartyRoomSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userGender = sessionManager.getString("gender");
        userLevel = sessionManager.getString("level");
        binding.roomNameEdit.setText(getString(R.string.party_room_default_name, sessionManager.getString("name")));

        binding.posterOptionGroup.setOnCheckedChangeListener(new PartyRoomSelectListener(this));
        binding.posterOptionGroup.check(R.id.profilePosterOption);
        binding.roomTypeGroup.setOnCheckedChangeListener((group, checkedId) ->
                roomType = checkedId == R.id.roomTypeNine ? 9 : 6);
        binding.roomTypeGroup.check(R.id.roomTypeSix);

        binding.roomSelectBack.setOnClickListener(this);
        binding.addPosterView.setOnClickListener(this);
        binding.changePosterView.setOnClickListener(this);
        binding.createRoomBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.roomSelectBack) {
            finish();
        } else if (id == R.id.addPosterView || id == R.id.changePosterView) {
            startActivityForResult(new Intent(this, CreatePosterActivity.class), REQ_POSTER);
        } else if (id == R.id.createRoomBtn) {
            createRoom();
        }
    }

    /** Checks the form and sends the create request; the reply goes to RoomDataObserver. */
    public void createRoom() {
        String name = binding.roomNameEdit.getText() == null ? "" : binding.roomNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.party_room_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean ownPoster = posterOptionId == R.id.addPartyPosterManually;
        if (ownPoster && posterImageUri == null) {
            Toast.makeText(this, R.string.party_room_poster_required, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        viewModel.createdRoom.removeObservers(this);
        viewModel.createdRoom.observe(this, new RoomDataObserver(this));
        viewModel.createPartyRoom(sessionManager.getString("user_id"), name,
                ownPoster ? new File(posterImageUri) : null,
                userGender, sessionManager.getString("age"), userLevel,
                sessionManager.getString("language"), sessionManager.getString("location"),
                sessionManager.getString("user_type"), roomType,
                sessionManager.getString("profile_picture"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_POSTER && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("fileUri") != null) {
            posterImageUri = data.getStringExtra("fileUri");
            binding.posterOptionGroup.check(R.id.addPartyPosterManually);
            new PartyRoomSelectListener(this).onCheckedChanged(binding.posterOptionGroup, R.id.addPartyPosterManually);
        }
    }
}
