package com.evtaza.connectworld.party.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.listener.SeatActionListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;
import com.evtaza.connectworld.party.model.SeatState;

/**
 * Asks a member who tapped a free seat whether to take it (or, with isSwitch, to move there from
 * the seat they hold). Confirm writes the member into that seat of the room's SettingData; the
 * room's seat listener then shows the seat as taken to everyone and starts the member's stream.
 * The caller sets seat, ownerId, isSwitch and listener (a PartyViewFragment) before show.
 */
public class SwitchSeatDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = SwitchSeatDialogFragment.class.getSimpleName();

    public SeatActionListener listener;
    public boolean isSwitch;
    public SeatState seat;
    public String ownerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.fragment_switch_seat_dialog, null, false);
        AppCompatTextView titleTxt = root.findViewById(R.id.switchSeatTitleTxt);
        AppCompatButton confirmBtn = root.findViewById(R.id.switchSeatConfirmBtn);
        AppCompatButton cancelBtn = root.findViewById(R.id.switchSeatCancelBtn);
        long seatNo = seat == null ? 0L : seat.seatno;
        titleTxt.setText(isSwitch ? getString(R.string.switch_seat_party)
                : getString(R.string.take_seat_party, seatNo));
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.switchSeatConfirmBtn) {
            takeSeat();
        }
        dismiss();
    }

    /** Frees the member's current seat when switching, then puts the member on the chosen one. */
    public void takeSeat() {
        PartyViewFragment fragment = (PartyViewFragment) listener;
        if (seat == null || ownerId == null) {
            return;
        }
        if (seat.isLocked || seat.user_id != null) {
            Toast.makeText(fragment.getActivity(), R.string.seat_not_free, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSwitch && fragment.mySeatNo > 0L && fragment.mySeatNo != seat.seatno) {
            fragment.firebaseHelper.resetSeat(ownerId, fragment.mySeatNo);
        }
        PartyInviteUser member = new PartyInviteUser(fragment.userId, fragment.userImage, fragment.userName,
                fragment.userType, fragment.userLevel, fragment.userGender, fragment.userLocation,
                System.currentTimeMillis(), "Audio", "accept");
        fragment.firebaseHelper.saveUserSettingData(ownerId, "Seat" + seat.seatno, member);
    }
}
