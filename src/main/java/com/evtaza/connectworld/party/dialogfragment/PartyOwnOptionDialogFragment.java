/*
 * Shows a full-height bottom sheet of party options whose switches and rows are set up from fields
 * the caller assigns before showing it. onCreateView reads participant, isOwner, mutedByHost and
 * backCamera to choose which rows are visible and each switch's starting state. Switch changes go
 * to onToggled, which reports party mode and mute to listener or changes the engine's camera
 * directly. Row taps go through onClick, which briefly disables the row and hands it to
 * ToggleAction to open another dialog or end or leave the party and then dismiss.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.SwitchSettingsBinding;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.listener.ThemeListener;
import com.evtaza.connectworld.party.model.PartyTheme;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.custom_switch.OnToggledListener;
import com.evtaza.connectworld.party.utils.custom_switch.SwitchView;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.util.List;

public class PartyOwnOptionDialogFragment extends BottomSheetDialogFragment implements OnToggledListener, View.OnClickListener {
    public static final String TAG = PartyOwnOptionDialogFragment.class.getSimpleName();
    public SwitchSettingsBinding binding;
    /**
     * These must be set before the sheet is shown, because onCreateView reads them only once.
     */
    public boolean mutedByHost, backCamera, isOwner;
    public SeatState participant;
    /**
     * Holds "Audio" or "Video" after the camera switch is toggled, and is passed to listener.
     */
    public String partyMode;
    /**
     * The background, beauty and camera-switch branches cast this to PartyViewFragment, so another
     * implementation would throw there.
     */
    public ThemeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_party_own_option, null, false);
        binding = SwitchSettingsBinding.bind(view);
        binding.switchTwo.setOnToggledListener(this);
        binding.switchOne.setOnToggledListener(PartyOwnOptionDialogFragment.this);
        binding.switchThree.setOnToggledListener(PartyOwnOptionDialogFragment.this);

        binding.rowTwo.setOnClickListener(this);
        binding.rowFour.setOnClickListener(this);
        binding.rowThree.setOnClickListener(this);
        binding.rowOne.setOnClickListener(this);


        // A failure while setting initial state, such as a null participant.PartyMode, is only
        // printed, and the view is still returned with default switch states.
        try {
            // Set Value..
            if (participant != null) {

                binding.switchTwo.setSelected(participant.isMute);

                // Owners get rowOne and rowThree without rowFour, and everyone else gets the
                // reverse.
                if (isOwner) {
                    binding.rowOne.setVisibility(View.VISIBLE);
                    binding.rowFour.setVisibility(View.GONE);
                    binding.rowThree.setVisibility(View.VISIBLE);
                } else {
                    binding.rowOne.setVisibility(View.GONE);
                    binding.rowFour.setVisibility(View.VISIBLE);
                    binding.rowThree.setVisibility(View.GONE);
                }
                // A host mute greys out the mic switch and makes it inert, so the user cannot
                // unmute themselves.
                if (mutedByHost) {
                    binding.switchTwo.setEnabled(false);
                    binding.switchTwo.setClickable(false);
                    binding.switchTwo.setAlpha(0.2f);
                    Toast.makeText(getActivity(), getResources().getString(R.string.muted_by_host), Toast.LENGTH_SHORT).show();
                } else {
                    binding.switchTwo.setEnabled(true);
                    binding.switchTwo.setClickable(true);
                    binding.switchTwo.setAlpha(1f);
                }

                // On means the mic is live, so the switch is the inverse of isMute, matching the
                // !isOn that onToggled sends to setUserMute.
                if (participant.isMute) {
                    binding.switchTwo.setOn(false);
                } else {
                    binding.switchTwo.setOn(true);
                }


                // Only the exact string "Audio" turns the switch off; any other value, including
                // "Video", turns it on.
                if (participant.PartyMode.equals("Audio")) {
                    binding.switchOne.setOn(false);
                } else {
                    binding.switchOne.setOn(true);
                }

                if (backCamera) {
                    binding.switchThree.setOn(false);
                } else {
                    binding.switchThree.setOn(true);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onStart() {
        // The dialog's window exists only after super.onStart, so resizing it to match the parent
        // must come after that call.
        super.onStart();
        //noinspection ConstantConditions
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, or the bottom sheet theme would
        // not apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    /**
     * Chooses the action by view ID; an ID that matches none of the four branches does nothing and
     * leaves the sheet open.
     */
    private void ToggleAction(View viewId) {
        int i = viewId.getId();
            if (i == R.id.backgroundConstraint) {

            try {
                List<PartyTheme> partyThemes = ((PartyViewFragment) listener).seatItems;
                PartyThemesDialogFragment fr = new PartyThemesDialogFragment();
                // The theme list is handed over through a static field, so it must be set before
                // show and stays set for later instances.
                PartyThemesDialogFragment.partyThemes = partyThemes;
                fr.listener = ((PartyViewFragment) listener);
                fr.show(((PartyViewFragment) listener).getChildFragmentManager(), PartyThemesDialogFragment.TAG);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismisses even if opening the theme dialog threw.
            dismiss();

        } else if (i == R.id.beautyConstraint) {
            ((PartyViewFragment) listener).binding.topConstraint.setVisibility(View.GONE);
            ((PartyViewFragment) listener).binding.bottomConstraint.setVisibility(View.GONE);
            ((PartyViewFragment) listener).binding.chatRecyclerConstraint.setVisibility(View.GONE);
            // Hides the top, bottom and chat containers of the party view, then closes this sheet.
            dismiss();


        }else if (i == R.id.endPartyConstraint) {
        Log.e("Check_Audience", "PartyOwnOptionFragment onClick ");
        listener.onPartyRoomEnd(participant);
        dismiss();

    } else if (i == R.id.leaveConstraint) {
        listener.onLeaveParty(participant);
        dismiss();

    }
}

    @Override
    public void onToggled(SwitchView view, boolean isOn) {
        int i = view.getId();
        if (i == R.id.cameraSwitchBtn) {

            if (!isOn) {
                partyMode = "Audio";
            } else {
                partyMode = "Video";
            }
            // For example, turning the switch off sends "Audio" and turning it on sends "Video".
            listener.onPartyRoomPartyMode(participant, partyMode);

        } else if (i == R.id.micSwitchBtn) {
            listener.setUserMute(participant, !isOn);

        } else if (i == R.id.switchCameraSwitchBtn) {
            ((PartyViewFragment) listener).isFrontCamera = !isOn;
            // With the switch on, false is passed, which selects the rear camera on the shared
            // engine instance.
            ZegoExpressEngine.getEngine().useFrontCamera(!isOn);

        }
    }

    @Override
    public void onClick(View v) {
        // Disabling the view and re-enabling it 800 ms later stops a quick double tap from running
        // an action twice, such as opening two dialogs or ending the party twice.
        v.setEnabled(false);
        ToggleAction(v);

        // A Handler made with no arguments uses the calling thread's looper, which here is the
        // main thread running onClick.
        new Handler().postDelayed(new EnableClickRunnable(v), 800);
    }
}
