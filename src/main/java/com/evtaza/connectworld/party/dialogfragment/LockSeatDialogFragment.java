/*
 * Shows a bottom sheet to lock or unlock one seat of a party room. Callers set seat, locked and
 * listener before showing it. onCreateView reads seat.isLocked to choose the title, and a tap on
 * the lock row casts listener to PartyViewFragment to write the setting. The cancel row only
 * dismisses the sheet.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.LinearLayoutCompatBinding;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.SeatState;

public class LockSeatDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = LockSeatDialogFragment.class.getSimpleName();

    public LinearLayoutCompatBinding binding;

    public LockSeatListener listener;
    /**
     * The state written when the lock row is tapped; it is kept apart from seat.isLocked, which
     * only chooses the title.
     */
    public boolean locked;
    public SeatState seat;

    public interface LockSeatListener {
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelLockLay) {
            dismiss();
        } else if (id == R.id.lockLay) {
            LockSeatListener lockSeatListener = this.listener;
            SeatState seatState = this.seat;
            boolean shouldLock = this.locked;
            PartyViewFragment partyViewFragment = (PartyViewFragment) lockSeatListener;
            // The value written is locked exactly as the caller set it, not something derived from
            // seat.isLocked.
            partyViewFragment.firebaseHelper.updateSeatSetting(partyViewFragment.userId, seatState, "Lock", shouldLock);
            // The local SeatState is changed to match, so the adapter row redraws with the new
            // state.
            seatState.isLocked = shouldLock;
            // indexOf uses equals, so this seat must be present in seatAdapter.seats for the right
            // row to refresh; "Lock" is passed as the change payload.
            partyViewFragment.seatAdapter.notifyItemChanged(partyViewFragment.seatAdapter.seats.indexOf(seatState), "Lock");
            // The isAdded check only dismisses roomDialog when it is attached; this sheet itself
            // is not dismissed on this path.
            if (partyViewFragment.roomDialog.isAdded()) {
                partyViewFragment.roomDialog.dismiss();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.fragment_lock_seat_dialog, (ViewGroup) null, false);
        int i = R.id.cancelLockLay;
        LinearLayoutCompat cancelLockLay = (LinearLayoutCompat) root.findViewById(R.id.cancelLockLay);
        if (cancelLockLay != null) {
            i = R.id.lockLay;
            LinearLayoutCompat lockLay = (LinearLayoutCompat) root.findViewById(R.id.lockLay);
            if (lockLay != null) {
                i = R.id.tv_lock;
                AppCompatTextView tv_lock = (AppCompatTextView) root.findViewById(R.id.tv_lock);
                if (tv_lock != null) {
                    i = R.id.tv_lockCancel;
                    AppCompatTextView tv_lockCancel = (AppCompatTextView) root.findViewById(R.id.tv_lockCancel);
                    if (tv_lockCancel != null) {
                        this.binding = new LinearLayoutCompatBinding((LinearLayoutCompat) root, cancelLockLay, lockLay, tv_lock, tv_lockCancel);
                        lockLay.setOnClickListener(this);
                        this.binding.secondLayout.setOnClickListener(this);
                        // A seat with isLocked true gets the title "Unlock Seat", and one with
                        // false gets "Lock Seat"; a null seat throws NullPointerException here.
                        if (this.seat.isLocked) {
                            this.binding.titleText.setText("Unlock Seat");
                        } else if (!this.seat.isLocked) {
                            this.binding.titleText.setText("Lock Seat");
                        }
                        return this.binding.firstLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.SheetDialogNew);
    }

    public void onStart() {
        super.onStart();
        // Both -1 values are MATCH_PARENT, so the window fills the screen.
        getDialog().getWindow().setLayout(-1, -1);
    }
}
