/*
 * Shows a party seat user's profile in a full-screen bottom sheet with level, name, location,
 * avatar and level frame, and offers follow, gift, mention, report, remove and mute actions. The
 * caller must set user, listener and isHost before the view is created, because onCreateView reads
 * them once. Each action casts listener to PartyViewFragment and calls into it. A clicked view is
 * disabled, then re-enabled 800 ms later by EnableLayoutRunnable. UserCheckThread is started with
 * this dialog once the profile is filled in.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.FragmentUserProfileDialogBinding;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.listener.ThemeListener;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.PartyUtils;

public class UserProfileDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = UserProfileDialog.class.getSimpleName();
    /**
     * Assigned in onCreateView, so it is null before the view exists.
     */
    public FragmentUserProfileDialogBinding binding;
    public Activity activity;
    /**
     * The seat whose profile is shown; when null, onCreateView skips all filling and the layout
     * keeps its defaults.
     */
    public SeatState user;
    public ThemeListener listener;
    public PartyUtils userHelper;
    /**
     * Parsed from user.level, and 0 when that text is not an integer.
     */
    public int level;
    /**
     * Decides whether the remove and mute controls are shown.
     */
    public boolean isHost;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Stores the activity in the field in the same expression that passes it on, so activity
        // is already set when onCreateView loads the avatar with it.
        AppPreferences.getInstance(this.activity = activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUserProfileDialogBinding.inflate(getLayoutInflater(), null, false);
        userHelper = new PartyUtils();

        binding.profileReportBtn.setOnClickListener(this);
        binding.profileFollowLinear.setOnClickListener(this);
        binding.profileFollowBtn.setOnClickListener(this);
        binding.profileMentionTxt.setOnClickListener(this);
        binding.profileGiftLinear.setOnClickListener(this);
        binding.profileRemoveTxt.setOnClickListener(this);
        binding.profileMuteTxt.setOnClickListener(this);
        // Any exception while filling the views is printed, and the partly filled layout is still
        // returned.
        try {
            if (user != null) {
                try {
                    // For example, "12" gives level 12 and the label "Lv12", while "abc" gives
                    // level 0 and leaves the label's text unchanged.
                    level = Integer.parseInt(user.level);
                    binding.profileLevelTxt.setText("Lv" + level);
                } catch (Exception e) {
                    level = 0;
                }
                // The level badge shows only for a positive level, so 0 from a failed parse hides
                // it.
                if (level > 0) {
                    binding.profileLevelConstraint.setVisibility(View.VISIBLE);
                } else {
                    binding.profileLevelConstraint.setVisibility(View.GONE);
                }

                // Appending "" turns a null name into the text "null" instead of throwing.
                binding.profileUserNameTxt.setText(user.user_name + "");

                binding.profileLocationTxt.setText(user.location + "");

                binding.profileLanguageTxt.setText("Hindi");

                userHelper.loadCircleImage(activity, binding.profileUserImg, user.user_image);

                String userLevelStr = user.level;
                // Parses the same text again, so level ends with the same value as above.
                try {
                    level = Integer.parseInt(userLevelStr);
                } catch (Exception e) {
                    level = 0;
                }

                // A failure in the frame setup is printed and does not stop the rest of the setup.
                try {
                    userHelper.updateLevelFrame(level, user.gender, binding.svgaFrameUserProfileDialog, binding.profileUserBadgeImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new UserCheckThread(this).start();
                "female".equals(user.gender);
                // The mute label is set only when the user has not muted themselves. Its selected
                // state is later passed to onPartyRoomAdminMute, so it is true for "Mute" and
                // false for "UnMute".
                if (!user.isMute) {
                    if (!user.isAdminMute) {
                        binding.profileMuteTxt.setText("Mute");
                        binding.profileMuteTxt.setSelected(true);
                    } else {
                        binding.profileMuteTxt.setText("UnMute");
                        binding.profileMuteTxt.setSelected(false);
                    }
                }
                // Both branches show buttonLinear; only the remove and mute controls and their
                // separators differ by role.
                if (isHost) {
                    binding.buttonLinear.setVisibility(View.VISIBLE);
                    binding.profileRemoveTxt.setVisibility(View.VISIBLE);
                    binding.profileRemoveView.setVisibility(View.VISIBLE);
                    binding.profileMuteTxt.setVisibility(View.VISIBLE);
                    binding.profileMuteView.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonLinear.setVisibility(View.VISIBLE);
                    binding.profileRemoveTxt.setVisibility(View.GONE);
                    binding.profileRemoveView.setVisibility(View.GONE);
                    binding.profileMuteTxt.setVisibility(View.GONE);
                    binding.profileMuteView.setVisibility(View.GONE);
                }
                binding.profileMentionTxt.setVisibility(View.VISIBLE);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(@NonNull View v) {
        // Disabling the view blocks repeated taps until the delayed runnable enables it again.
        v.setEnabled(false);
        int id = v.getId();
        if (id == R.id.profileFollowBtn || id == R.id.profileFollowLinear) {
            // Both follow controls are hidden, so the same user cannot be followed twice from this
            // dialog.
            binding.profileFollowBtn.setVisibility(View.GONE);
            binding.profileFollowLinear.setVisibility(View.GONE);

            ((PartyViewFragment) listener).followUser(user);
        } else if (id == R.id.profileGiftLinear) {
            ((PartyViewFragment) listener).openGiftDialog();
            dismiss();
        } else if (id == R.id.profileMentionTxt) {
            ((PartyViewFragment) listener).onPartyRoomMention(user.user_name);
            dismiss();
        } else if (id == R.id.profileReportBtn) {
            ((PartyViewFragment) listener).onProfileDialogReportClick();

        } else if (id == R.id.profileRemoveTxt) {
            ((PartyViewFragment) listener).removeSeatUser(user);
            dismiss();
        } else if (id == R.id.profileMuteTxt) {
            // An already muted user gets a toast instead of an admin mute call.
            if (user.isMute == false) {
                ((PartyViewFragment) listener).onPartyRoomAdminMute(user, binding.profileMuteTxt.isSelected());
            } else {
                Toast.makeText(getActivity(), "User Already Muted", Toast.LENGTH_SHORT).show();
            }

            // The dialog closes after a mute tap whether or not the mute call was made.
            dismiss();
        }

        // re-enable the clicked view shortly after
        new Handler().postDelayed(new EnableLayoutRunnable(v), 800L);
    }

}
