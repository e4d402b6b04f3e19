/*
 * Bottom sheet that shows one co-host from an InviteCoHostModel and lets the viewer mute or unmute
 * them, remove them, or close the sheet. The caller must set coHostModel and listener before the
 * view is built, and onAttach stores the activity used to load the picture. onCreateView binds the
 * required views, fills name, picture and mute state from the model, and sends the three clickable
 * controls to onClick. onClick flips the mute toggle and reports mute or exit through
 * CoHostAdapter.CoHostActionListener before dismissing.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.adapter.CoHostAdapter;
import com.evtaza.connectworld.databinding.CoHostUserBinding;
import com.evtaza.connectworld.model.InviteCoHostModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoHostUserDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The tag string is the simple name of the binding class, not of this fragment.
     */
    public static final String TAG = CoHostUserBinding.class.getSimpleName();

    public CoHostUserBinding binding;
    /**
     * Set in onAttach; used as the context for loading the profile picture.
     */
    public Activity activity;
    public AppUtils imageLoader;
    /**
     * Must be non-null before onCreateView, which reads name, picture, own flag, host-mute flag
     * and audio status from it.
     */
    public InviteCoHostModel coHostModel;

    /**
     * Receives mute and exit events; onClick calls it without a null check, so it must be set
     * before the mute or kick-out control is clicked.
     */
    public CoHostAdapter.CoHostActionListener listener;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_co_host_user_dialog, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.choHostUserImg;
        CircleImageView userImage = (CircleImageView) view.findViewById(R.id.choHostUserImg);
        if (userImage != null) {
            missingId = R.id.closeBtn;
            AppCompatImageView closeButton = (AppCompatImageView) view.findViewById(R.id.closeBtn);
            if (closeButton != null) {
                missingId = R.id.coHostKickOutImg;
                AppCompatImageView kickOutImage = (AppCompatImageView) view.findViewById(R.id.coHostKickOutImg);
                if (kickOutImage != null) {
                    missingId = R.id.coHostKickOutLinear;
                    LinearLayoutCompat kickOutLinear = (LinearLayoutCompat) view.findViewById(R.id.coHostKickOutLinear);
                    if (kickOutLinear != null) {
                        missingId = R.id.coHostKickOutTxt;
                        AppCompatTextView kickOutText = (AppCompatTextView) view.findViewById(R.id.coHostKickOutTxt);
                        if (kickOutText != null) {
                            missingId = R.id.coHostMuteImg;
                            AppCompatImageView muteImage = (AppCompatImageView) view.findViewById(R.id.coHostMuteImg);
                            if (muteImage != null) {
                                missingId = R.id.coHostMuteLinear;
                                LinearLayoutCompat muteLinear = (LinearLayoutCompat) view.findViewById(R.id.coHostMuteLinear);
                                if (muteLinear != null) {
                                    missingId = R.id.coHostMutetTxt;
                                    AppCompatTextView muteText = (AppCompatTextView) view.findViewById(R.id.coHostMutetTxt);
                                    if (muteText != null) {
                                        missingId = R.id.coHostUserName;
                                        AppCompatTextView userName = (AppCompatTextView) view.findViewById(R.id.coHostUserName);
                                        if (userName != null) {
                                            missingId = R.id.view;
                                            View divider = view.findViewById(R.id.view);
                                            if (divider != null) {
                                                binding = new CoHostUserBinding((ConstraintLayout) view, userImage,
                                                        closeButton, kickOutImage, kickOutLinear, kickOutText,
                                                        muteImage, muteLinear, muteText, userName, divider);

                                                imageLoader = new AppUtils();

                                                // The kick-out control is marked selected here and
                                                // onClick never changes that state.
                                                binding.kickOutLinear.setSelected(true);

                                                binding.muteLinear.setOnClickListener(this);
                                                binding.kickOutLinear.setOnClickListener(this);
                                                binding.closeButton.setOnClickListener(this);

                                                // Concatenating with an empty string turns a null
                                                // name into the text "null" instead of throwing.
                                                binding.userName.setText("" + coHostModel.userName);
                                                imageLoader.loadProfileImage(activity, binding.userImage, coHostModel.userPic);

                                                // For the viewer's own entry the kick-out label is
                                                // replaced with Left.
                                                if (coHostModel.isOwn) {
                                                    binding.kickOutText.setText("Left");
                                                }

                                                // When isHostMute is true the mute control is
                                                // disabled, so its click listener does not fire.
                                                if (coHostModel.isHostMute) {
                                                    binding.muteLinear.setEnabled(false);
                                                } else {
                                                    binding.muteLinear.setEnabled(true);

                                                }

                                                // Selection mirrors the mic: audioStatus "mute"
                                                // shows mic-off, the unMute label and unselected;
                                                // any other value, null included, shows the mic, the
                                                // Mute label and selected. onClick reads isSelected
                                                // to decide which way to flip.
                                                if ("mute".equals(coHostModel.audioStatus)) {
                                                    binding.muteImage.setImageResource(R.drawable.ic_mic_off);
                                                    binding.muteText.setText("unMute");
                                                    binding.muteLinear.setSelected(false);
                                                } else {
                                                    binding.muteImage.setImageResource(R.drawable.ic_mic);
                                                    binding.muteText.setText("Mute");
                                                    binding.muteLinear.setSelected(true);
                                                }

                                                return binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's id, e.g. if
        // only the close button is absent the message names closeBtn.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the SheetDialog theme, set in onCreate so it applies before the
        // dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.SheetDialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.coHostMuteLinear) {
            // A selected control becomes unselected with the mic-off icon, and the reverse; only
            // the icon changes, the text label keeps its value.
            if (binding.muteLinear.isSelected()) {
                binding.muteImage.setImageResource(R.drawable.ic_mic_off);
                binding.muteLinear.setSelected(false);
            } else {
                binding.muteImage.setImageResource(R.drawable.ic_mic);
                binding.muteLinear.setSelected(true);
            }
            // The listener gets the new selected state; e.g. starting from audioStatus "mute"
            // (unselected), one click shows the mic and passes true.
            listener.onCoHostMute(coHostModel, binding.muteLinear.isSelected());
        } else if (id == R.id.coHostKickOutLinear) {
            // Both the mute and kick-out branches fall through to dismiss, so the sheet closes
            // after either event.
            listener.onCoHostExit(coHostModel);
        } else if (id != R.id.closeBtn) {
            return;
        }
        dismiss();
    }
}
