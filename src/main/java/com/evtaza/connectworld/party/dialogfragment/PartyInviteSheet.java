/*
 * Presents a bottom sheet listing a room's pending invites and letting the user apply for or
 * withdraw from a guest seat. newInstance stores its arguments in static fields, which
 * onCreateView then reads to pick the request buttons, build the InviteAdapter over inviteList and
 * attach InviteChildListener to the room's node in the invite database. Accepting a row removes
 * it, deletes the invite and reads SettingData once so that RoomSettingListener can seat
 * pendingInvite; declining sends a message and deletes the invite. Permission callbacks either
 * apply for a seat through the party view or show a denied dialog. onRefresh leaves the
 * ExpressManager room and opens app settings, and onDestroy detaches both database listeners.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.databinding.PartyInviteBottomsheetBinding;
import com.evtaza.connectworld.party.adapter.InviteAdapter;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.listener.InviteListener;
import com.evtaza.connectworld.party.listener.CameraAudioPermissionListener;
import com.evtaza.connectworld.party.listener.RefreshListener;
import com.evtaza.connectworld.party.listener.RoomUserListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.zegoexpress.ExpressManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PartyInviteSheet extends BottomSheetDialogFragment implements View.OnClickListener, RoomUserListener, CameraAudioPermissionListener, RefreshListener {

    public static final String TAG = PartyInviteSheet.class.getSimpleName();
    /**
     * Unboxed in onCreateView, so a null passed to newInstance throws there; true hides the whole
     * request area whatever the seat status.
     */
    public static Boolean isPartyLocked = false;

    /**
     * Must be a PartyViewFragment, since seat requests and invite counts cast it to that type.
     */
    public static InviteListener listener;
    public static String roomId = "";
    public static boolean isRequestCooldown;
    /**
     * Chooses the request buttons: 0 shows Apply, 1 shows Decline, and 2 hides both and shows the
     * taken-seat label; any other value leaves the layout as inflated.
     */
    public static int seatStatus;
    public InviteAdapter inviteAdapter;
    public List<PartyInviteUser> inviteList = new ArrayList<>();
    /**
     * Maps each invite's database key to the last invite seen for it, letting change and removal
     * events find the row by object.
     */
    public HashMap<String, PartyInviteUser> inviteMap = new HashMap<>();
    public PartyInviteBottomsheetBinding binding;
    public LinearLayoutManager layoutManager;
    public PartyUtils dbUtils;
    /**
     * Read by RoomSettingListener when the seat data arrives, so it is set before the read starts.
     */
    public PartyInviteUser pendingInvite;
    public DatabaseReference roomRef, inviteRef;
    public ValueEventListener settingListener;
    public ChildEventListener inviteListener;
    /**
     * Kept so that the exact reference the listener was attached to is used when removing it.
     */
    private DatabaseReference inviteListenRef;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onUserJoined(PartyInviteUser inviteModel) {
        this.pendingInvite = inviteModel;
        long acceptTime = System.currentTimeMillis();

        Toast.makeText(getActivity(), "Invite accepted", Toast.LENGTH_SHORT).show();

        // Looks the row up by the invite object the adapter handed back, then removes it locally
        // before deleting the invite in the database.
        int index = inviteAdapter.items.indexOf(inviteModel);
        inviteAdapter.removeItem(index);

        dbUtils.removePartyInvite(roomId, inviteModel.user_id);


        // Fetch current settings and choose seat
        roomRef.child(roomId).child("SettingData")
                .addListenerForSingleValueEvent(settingListener);


    }

    @Override
    public void onUserLeft(PartyInviteUser inviteModel) {
        Toast.makeText(getActivity(), "Declined", Toast.LENGTH_SHORT).show();
        int index = inviteAdapter.items.indexOf(inviteModel);
        inviteAdapter.removeItem(index);

        // The decliner's profile fields go out in a user message before the invite entry is
        // deleted.
        dbUtils.sendUserMessage(roomId, inviteModel.user_id, inviteModel.user_name, inviteModel.user_image, inviteModel.user_type, inviteModel.level, inviteModel.gender, "", "24", "");

        dbUtils.removePartyInvite(roomId, inviteModel.user_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.party_invite_bottomsheet, null, false);
        int i = R.id.rl_guestRequestLay;
        RelativeLayout rL = inflate.findViewById(R.id.rl_guestRequestLay);
        if (rL != null) {
            i = R.id.rv_partyInviteList;
            RecyclerView rv = inflate.findViewById(R.id.rv_partyInviteList);
            if (rv != null) {
                i = R.id.textView;
                AppCompatTextView closeBtn = inflate.findViewById(R.id.textView);
                if (closeBtn != null) {
                    i = R.id.tv_applyPartyRequest;
                    AppCompatTextView audioBtn = inflate.findViewById(R.id.tv_applyPartyRequest);
                    if (audioBtn != null) {
                        i = R.id.tv_declinePartyRequest;
                        AppCompatTextView videoBtn = inflate.findViewById(R.id.tv_declinePartyRequest);
                        if (videoBtn != null) {
                            i = R.id.tv_takenSeat;
                            AppCompatTextView takenSeat = inflate.findViewById(R.id.tv_takenSeat);
                            if (takenSeat != null) {
                                // The inflated root serves as both binding roots.
                                binding = new PartyInviteBottomsheetBinding((ConstraintLayout) inflate, (ConstraintLayout) inflate, rL, rv, closeBtn, audioBtn, videoBtn, takenSeat);


                                // A locked party hides the request area, so seatStatus only
                                // matters when the party is unlocked.
                                if (isPartyLocked) {
                                    binding.rlGuestRequestLay.setVisibility(View.GONE);
                                } else {
                                    binding.rlGuestRequestLay.setVisibility(View.VISIBLE);

                                    if (seatStatus == 1) {
                                        binding.tvApplyPartyRequest.setVisibility(View.GONE);
                                        binding.tvDeclinePartyRequest.setVisibility(View.VISIBLE);

                                    } else if (seatStatus == 0) {
                                        binding.tvApplyPartyRequest.setVisibility(View.VISIBLE);
                                        binding.tvDeclinePartyRequest.setVisibility(View.GONE);

                                    } else if (seatStatus == 2) {
                                        binding.tvApplyPartyRequest.setVisibility(View.GONE);
                                        binding.tvDeclinePartyRequest.setVisibility(View.GONE);
                                        binding.tvTakenSeat.setVisibility(View.VISIBLE);
                                    }

                                }


                                binding.tvApplyPartyRequest.setOnClickListener(new ShowDialogClickListener(this));

                                binding.tvDeclinePartyRequest.setOnClickListener(new ShowPanelClickListener(this));

                                dbUtils = new PartyUtils();
                                roomRef = dbUtils.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
                                inviteRef = dbUtils.getFirebaseReference(AppConstants.partyInviteDatabaseUrl, "party-invite-list");

                                layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                                binding.rvPartyInviteList.setLayoutManager(layoutManager);

                                // The adapter is given this sheet, which implements
                                // RoomUserListener, along with the locked flag.
                                inviteAdapter = new InviteAdapter(getActivity(), inviteList, this, isPartyLocked);
                                binding.rvPartyInviteList.setAdapter(inviteAdapter);

                                // Emptied before attaching, because the database replays
                                // onChildAdded for every existing child when a listener is added;
                                // this rebuilds the list without duplicates when the view is
                                // recreated.
                                inviteList.clear();

                                // A listener left from an earlier view is detached first;
                                // otherwise two listeners would each insert every invite.
                                if (inviteListenRef != null && inviteListener != null) {
                                    inviteListenRef.removeEventListener(inviteListener);
                                }
                                inviteListener = new InviteChildListener(this);
                                // RoomSettingListener reads pendingInvite and removes itself
                                // through this field, so both must refer to the same instance.
                                settingListener = new RoomSettingListener(this);

                                inviteListenRef = inviteRef.child(roomId);
                                inviteListenRef.addChildEventListener(inviteListener);
                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.PartyBgBottomSheetDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Failures while detaching are printed instead of thrown, so destruction still
            // completes.
            if (inviteListener != null && inviteListenRef != null) {
                inviteListenRef.removeEventListener(inviteListener);
            }
            if (settingListener != null) {
                roomRef.child(roomId).child("SettingData").removeEventListener(settingListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionGranted() {
        // The cooldown flag comes from newInstance and is not changed here, so it holds for the
        // sheet's lifetime; on success the buttons switch to showing Decline.
        if (!isRequestCooldown) {
            ((PartyViewFragment) listener).applyForGuest(1);

            binding.tvApplyPartyRequest.setVisibility(View.GONE);
            binding.tvDeclinePartyRequest.setVisibility(View.VISIBLE);

        } else {
            Toast.makeText(getActivity(), "Wait 30sec for Next Request", Toast.LENGTH_SHORT).show();
        }
        // isTestMode is cleared when permission is granted and set when it is denied.
        AppConstants.isTestMode = false;
    }

    @Override
    public void onPermissionDenied() {
        AppConstants.isTestMode = true;
        dbUtils.showPermissionDeniedDialog(getActivity(), this);
    }

    public static PartyInviteSheet newInstance(InviteListener listener, String roomId, Boolean isPartyLocked, int seatStatus, boolean isRequestCooldown) {
        PartyInviteSheet inviteSheetDialog = new PartyInviteSheet();
        // Arguments go into static fields rather than fragment arguments, so every instance shares
        // the latest call's values.
        PartyInviteSheet.listener = listener;
        PartyInviteSheet.roomId = roomId;
        PartyInviteSheet.isPartyLocked = isPartyLocked;
        PartyInviteSheet.seatStatus = seatStatus;
        PartyInviteSheet.isRequestCooldown = isRequestCooldown;

        return inviteSheetDialog;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike PartyInviteDialog, this sheet fills the full screen height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onRefresh() {
        // Each step has its own guard, so a failing dismiss or room leave still lets the next step
        // run; dismiss failures go to Crashlytics.
        try {
            this.dismiss();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            ExpressManager.holder.instance.leaveRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbUtils.openAppSettings(getActivity());
    }

}
