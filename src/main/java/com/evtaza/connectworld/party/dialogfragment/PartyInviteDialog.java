/*
 * Shows a bottom sheet that either accepts a party invite or confirms joining a party, depending
 * on isInvite, which the caller must set before the view is created. In invite mode, Apply reads
 * the room's SettingData once and SeatFinderListener places partyUser in the first free seat,
 * while a 30-second CancelCountdownTimer runs until the dialog detaches. Otherwise Apply calls the
 * mute listener with null and false. roomRef, dbUtils and settingListener are built in
 * onCreateView, so clicks only work after it has run.
 */
package com.evtaza.connectworld.party.dialogfragment;

import com.evtaza.connectworld.AppConstants;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.FragmentPartyInviteDialogBinding;
import com.evtaza.connectworld.party.listener.UserMuteListener;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.PartyUtils;

public class PartyInviteDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = PartyInviteDialog.class.getSimpleName();

    public FragmentPartyInviteDialogBinding binding;
    public UserMuteListener listener;
    public boolean isInvite;
    public CountDownTimer timer;
    public SeatState partyUser;
    public PartyUtils dbUtils;
    public String roomId;
    public ValueEventListener settingListener;
    public DatabaseReference roomRef;

    @Override
    public void onClick(View v) {

        // The pressed button is disabled at once and EnableButtonRunnable is posted with it 800 ms
        // later, so a quick second tap cannot start a second seat lookup within that window.
        v.setEnabled(false);
        int id = v.getId();
        // Any view other than Apply or Cancel falls through to the delayed post without acting.
        if (id != R.id.applyBtn) {
            if (id == R.id.cancelBtn) {
                dismiss();
            }
        } else {

            if (isInvite) {
                // A single-value read delivers the current seat rows once, so the seat search runs
                // once per tap rather than on every later change.
                roomRef.child(roomId).child("SettingData")
                        .addListenerForSingleValueEvent(settingListener);

            } else {
                listener.onUserMuteChanged(null, false);
            }

            Log.e("ClickedApply", "Yes");
            // Dismisses straight after starting the read; the seat listener keeps its own
            // reference to this dialog and uses its fields when the data arrives.
            dismiss();
        }


        new Handler().postDelayed(new EnableButtonRunnable(v), 800);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each required view is looked up in turn while i holds the ID being checked, so the
        // exception below names the first one missing.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_party_invite_dialog, null, false);
        int i = R.id.applyBtn;
        LinearLayoutCompat linearLayoutCompat = inflate.findViewById(R.id.applyBtn);
        if (linearLayoutCompat != null) {
            i = R.id.cancelBtn;
            LinearLayoutCompat cancelBtn = inflate.findViewById(R.id.cancelBtn);
            if (cancelBtn != null) {
                i = R.id.cancelTxt;
                AppCompatTextView textView = inflate.findViewById(R.id.cancelTxt);
                if (textView != null) {
                    i = R.id.radioBtn;
                    AppCompatCheckBox appCompatCheckBox = inflate.findViewById(R.id.radioBtn);
                    if (appCompatCheckBox != null) {
                        i = R.id.titleTxt;
                        AppCompatTextView textView2 = inflate.findViewById(R.id.titleTxt);
                        if (textView2 != null) {
                            binding = new FragmentPartyInviteDialogBinding((LinearLayout) inflate, linearLayoutCompat, cancelBtn, textView, appCompatCheckBox, textView2);


                            dbUtils = new PartyUtils();
                            roomRef = dbUtils.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");


                            binding.applyBtn.setOnClickListener(this);
                            binding.cancelBtn.setOnClickListener(this);
                            // Created before any click can arrive, because the apply path and the
                            // seat listener's removal both use this same instance.
                            settingListener = new SeatFinderListener(this);
                            if (isInvite) {
                                binding.titleTxt.setText("Accept");
                                binding.cancelBtn.setVisibility(View.VISIBLE);
                                // Start the 30-sec countdown
                                timer = new CancelCountdownTimer(this, 30 * 1000, 1000).start();


                            } else {
                                binding.titleTxt.setText("Party Join");
                                binding.cancelBtn.setVisibility(View.VISIBLE);
                            }
                            return binding.rootView;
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
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.SheetDialogNew);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so its callbacks do not run against a dialog that is no longer
        // attached to an activity.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the sheet is widened to the screen here while
        // its height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
