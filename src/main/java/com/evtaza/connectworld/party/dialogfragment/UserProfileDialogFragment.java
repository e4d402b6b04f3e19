/*
 * A bottom sheet that shows one party-room member's name, avatar and level, with report, follow,
 * mention, view-profile and chat mute or unmute actions. The host first calls setUserDetails to
 * supply the member, the listener, the host and moderator flags and the muted-id list. onAttach
 * supplies the activity, the preferences and a fresh report dialog. onCreateView then looks up
 * every view by hand, wires the clicks, fills the views from those fields and starts an
 * OwnerCheckThread. Clicks build SeatState copies of the member and forward them to the listener,
 * which is always cast to PartyViewFragment.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.databinding.CallerInfoBinding;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.listener.ThemeListener;
import com.evtaza.connectworld.party.model.PartyMessage;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.connectworld.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserProfileDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, ReportDialogFragment.ReportListener {
    
    public static final String TAG = UserProfileDialogFragment.class.getSimpleName();
    /**
     * Set in onAttach; used as the Context for the profile Intent, avatar loading, the toast and
     * Utils.showReportDialog.
     */
    public Activity activity;
    /**
     * Obtained in onAttach; its "user_id" value is compared with the shown member's id to decide
     * whether the follow and mention rows appear.
     */
    public AppPreferences sessionManager;
    /**
     * Assigned by setUserDetails; when it is still null, onCreateView leaves every view as the
     * layout defines it.
     */
    public PartyMessage userInfo;
    /**
     * Every use casts this to PartyViewFragment, so another ThemeListener implementation would
     * throw ClassCastException. In the follow and mute branches that exception is caught and
     * printed.
     */
    public ThemeListener listener;
    /**
     * Created anew in each onCreateView and used for the circular avatar and the level animation.
     */
    public PartyUtils profileHelper;
    /**
     * One instance per attach, reused for every report click; the isAdded checks keep it from
     * being shown twice or dismissed when not shown.
     */
    public ReportDialogFragment reportDialog;
    /**
     * Holds the action code sent by the most recent mute click.
     */
    public String muteAction;
    /**
     * Parsed from userInfo.level in onCreateView; it falls back to 0 when parsing fails, which
     * hides contentLayout.
     */
    public int level;
    public CallerInfoBinding binding;

    /**
     * If either flag is true, onCreateView shows the mute row (bottomRow) and its divider;
     * otherwise both are hidden.
     */
    public boolean isHost = false, isModerator = false;
    /**
     * Ids whose chat is muted. setUserDetails replaces this with the caller's list object, so
     * later changes to that list are seen by updateChatMuteView. With the empty default, the
     * member always shows as unmuted.
     */
    public List<String> blockedUserIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or it has no effect on
        // the sheet.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,R.style.BottomSheetDialog);
    }

    public void onClick(View view) {
        // Disabled first so repeated taps cannot fire the same action twice; the view is handed to
        // EnableTouchRunnable 800 ms later. Views whose id matches no case are also disabled and
        // handed over in the same way.
        view.setEnabled(false);
        switch (view.getId()) {
            case R.id.profileReportBtn:
                // Only shows the report dialog when it is not already added; registering this as
                // its listener routes the chosen reason to onClickedReport.
                if (!this.reportDialog.isAdded()) {
                    ReportDialogFragment reportDialogFragment = this.reportDialog;
                    reportDialogFragment.listener = this;
                    reportDialogFragment.show(getChildFragmentManager(), "Report");
                    break;
                }
                break;
            // Follow copies five fields of userInfo into a fresh SeatState. Any exception, such as
            // a null userInfo or a failed cast, is printed and the sheet stays open.
            case R.id.profileFollowLinear:

                try {
                    SeatState seatState = new SeatState();
                    seatState.user_id = userInfo.user_id;
                    seatState.user_name = userInfo.user_name;
                    seatState.user_image = userInfo.user_image;
                    seatState.level = userInfo.level;
                    seatState.gender = userInfo.gender;

                    // Hidden before the listener call, so the row disappears even if followUser
                    // throws.
                    binding.infoRow.setVisibility(View.GONE);

                    if (listener != null) ((PartyViewFragment) listener).followUser(seatState);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.profileMentionTxt:
                // Mention passes only the user name, and the sheet is then dismissed. This branch
                // has no try block, so exceptions thrown here are not caught.
                if (listener != null) ((PartyViewFragment) listener).onPartyRoomMention(userInfo.user_name);
                dismiss();
                break;
            case R.id.profileViewProfileLinear:
                // The profile screen opens only for a non-null id, with extras "user_id" and
                // "intent_from" = "userprofile". The sheet is dismissed either way.
                if (userInfo.user_id != null) {
                    Intent intent = new Intent(activity, NewUiProfileActivity.class);
                    intent.putExtra("user_id", userInfo.user_id);
                    intent.putExtra("intent_from", "userprofile");
                    startActivity(intent);
                }
                dismiss();
                break;
            case R.id.profileMuteLinear:
                try {
                    // "22" mutes the user's chat, "23" unmutes it
                    muteAction = binding.bottomRow.isSelected() ? "23" : "22";

                    // Built with the same five fields as the follow branch, so the listener
                    // receives an equal member snapshot for both actions.
                    SeatState seatState = new SeatState();
                    seatState.user_id = userInfo.user_id;
                    seatState.user_name = userInfo.user_name;
                    seatState.user_image = userInfo.user_image;
                    seatState.level = userInfo.level;
                    seatState.gender = userInfo.gender;

                    if (listener != null) ((PartyViewFragment) listener).onPartyRoomChatMute(seatState, muteAction);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissed whether or not the mute call succeeded, so the selected state is never
                // flipped locally. The next sheet recomputes it from blockedUserIds.
                dismiss();
                break;
        }

        // new Handler() binds to the calling thread's Looper. Click callbacks run on the main
        // thread, so the delayed runnable also runs there.
        new Handler().postDelayed(new EnableTouchRunnable(view), 800);
    }


    /**
     * Inflates fragment_user_dialog and looks up each required view in turn, nesting a null check
     * for each one. Once all are found, it builds a CallerInfoBinding, wires the click listener
     * and fills the views from userInfo. If any lookup fails, control falls through to the throw
     * at the end.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the fragment's own inflater with no parent and attachToRoot false. The XML root is
        // not sized against a container; onStart sizes the window instead.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_user_dialog, (ViewGroup) null, false);
        // i always holds the id of the lookup in progress, so the final exception can name
        // whichever view was missing.
        int i = R.id.buttonLinear;
        LinearLayoutCompat buttonLinear = (LinearLayoutCompat) inflate.findViewById(R.id.buttonLinear);
        if (buttonLinear != null) {
            i = R.id.centerConstraint;
            ConstraintLayout centerConstraint = (ConstraintLayout) inflate.findViewById(R.id.centerConstraint);
            if (centerConstraint != null) {
                i = R.id.followTxt;
                AppCompatTextView followTxt = (AppCompatTextView) inflate.findViewById(R.id.followTxt);
                if (followTxt != null) {
                    i = R.id.hostOptionsLinear;
                    LinearLayoutCompat hostOptionsLinear = (LinearLayoutCompat) inflate.findViewById(R.id.hostOptionsLinear);
                    if (hostOptionsLinear != null) {
                        i = R.id.imageConstraint;
                        ConstraintLayout imageConstraint = (ConstraintLayout) inflate.findViewById(R.id.imageConstraint);
                        if (imageConstraint != null) {
                            i = R.id.levelLinear;
                            LinearLayoutCompat levelLinear = (LinearLayoutCompat) inflate.findViewById(R.id.levelLinear);
                            if (levelLinear != null) {
                                i = R.id.llFollow;
                                LinearLayoutCompat llFollow = (LinearLayoutCompat) inflate.findViewById(R.id.llFollow);
                                if (llFollow != null) {
                                    i = R.id.profileAgeImg;
                                    AppCompatImageView profileAgeImg = (AppCompatImageView) inflate.findViewById(R.id.profileAgeImg);
                                    if (profileAgeImg != null) {
                                        i = R.id.profileAgeLinear;
                                        LinearLayoutCompat profileAgeLinear = (LinearLayoutCompat) inflate.findViewById(R.id.profileAgeLinear);
                                        if (profileAgeLinear != null) {
                                            i = R.id.profileAgeTxt;
                                            AppCompatTextView profileAgeTxt = (AppCompatTextView) inflate.findViewById(R.id.profileAgeTxt);
                                            if (profileAgeTxt != null) {
                                                i = R.id.profileChatMuteImg;
                                                AppCompatImageView profileChatMuteImg = (AppCompatImageView) inflate.findViewById(R.id.profileChatMuteImg);
                                                if (profileChatMuteImg != null) {
                                                    i = R.id.profileChatMuteTxt;
                                                    AppCompatTextView profileChatMuteTxt = (AppCompatTextView) inflate.findViewById(R.id.profileChatMuteTxt);
                                                    if (profileChatMuteTxt != null) {
                                                        i = R.id.profileFollowLinear;
                                                        LinearLayoutCompat profileFollowLinear = (LinearLayoutCompat) inflate.findViewById(R.id.profileFollowLinear);
                                                        if (profileFollowLinear != null) {
                                                            i = R.id.profileLanguageImg;
                                                            AppCompatImageView profileLanguageImg = (AppCompatImageView) inflate.findViewById(R.id.profileLanguageImg);
                                                            if (profileLanguageImg != null) {
                                                                i = R.id.profileLanguageLinear;
                                                                LinearLayoutCompat profileLanguageLinear = (LinearLayoutCompat) inflate.findViewById(R.id.profileLanguageLinear);
                                                                if (profileLanguageLinear != null) {
                                                                    i = R.id.profileLanguageTxt;
                                                                    AppCompatTextView profileLanguageTxt = (AppCompatTextView) inflate.findViewById(R.id.profileLanguageTxt);
                                                                    if (profileLanguageTxt != null) {
                                                                        i = R.id.profileLevelConstraint;
                                                                        ConstraintLayout profileLevelConstraint = (ConstraintLayout) inflate.findViewById(R.id.profileLevelConstraint);
                                                                        if (profileLevelConstraint != null) {
                                                                            i = R.id.profileLevelImg;
                                                                            AppCompatImageView profileLevelImg = (AppCompatImageView) inflate.findViewById(R.id.profileLevelImg);
                                                                            if (profileLevelImg != null) {
                                                                                i = R.id.profileLevelTxt;
                                                                                AppCompatTextView profileLevelTxt = (AppCompatTextView) inflate.findViewById(R.id.profileLevelTxt);
                                                                                if (profileLevelTxt != null) {
                                                                                    i = R.id.profileLocationImg;
                                                                                    CircleImageView profileLocationImg = (CircleImageView) inflate.findViewById(R.id.profileLocationImg);
                                                                                    if (profileLocationImg != null) {
                                                                                        i = R.id.profileLocationLinear;
                                                                                        LinearLayoutCompat profileLocationLinear = (LinearLayoutCompat) inflate.findViewById(R.id.profileLocationLinear);
                                                                                        if (profileLocationLinear != null) {
                                                                                            i = R.id.profileLocationTxt;
                                                                                            AppCompatTextView profileLocationTxt = (AppCompatTextView) inflate.findViewById(R.id.profileLocationTxt);
                                                                                            if (profileLocationTxt != null) {
                                                                                                i = R.id.profileMentionTxt;
                                                                                                AppCompatTextView profileMentionTxt = (AppCompatTextView) inflate.findViewById(R.id.profileMentionTxt);
                                                                                                if (profileMentionTxt != null) {
                                                                                                    i = R.id.profileMuteLinear;
                                                                                                    LinearLayoutCompat profileMuteLinear = (LinearLayoutCompat) inflate.findViewById(R.id.profileMuteLinear);
                                                                                                    if (profileMuteLinear != null) {
                                                                                                        i = R.id.profileMuteView;
                                                                                                        View profileMuteView = inflate.findViewById(R.id.profileMuteView);
                                                                                                        if (profileMuteView != null) {
                                                                                                            i = R.id.profileReportBtn;
                                                                                                            AppCompatImageView profileReportBtn = (AppCompatImageView) inflate.findViewById(R.id.profileReportBtn);
                                                                                                            if (profileReportBtn != null) {
                                                                                                                i = R.id.profileUserBadgeImg;
                                                                                                                AppCompatImageView profileUserBadgeImg = (AppCompatImageView) inflate.findViewById(R.id.profileUserBadgeImg);
                                                                                                                if (profileUserBadgeImg != null) {
                                                                                                                    i = R.id.profileUserImg;
                                                                                                                    CircleImageView profileUserImg = (CircleImageView) inflate.findViewById(R.id.profileUserImg);
                                                                                                                    if (profileUserImg != null) {
                                                                                                                        i = R.id.profileUserNameTxt;
                                                                                                                        AppCompatTextView profileUserNameTxt = (AppCompatTextView) inflate.findViewById(R.id.profileUserNameTxt);
                                                                                                                        if (profileUserNameTxt != null) {
                                                                                                                            i = R.id.profileViewProfileLinear;
                                                                                                                            LinearLayoutCompat profileViewProfileLinear = (LinearLayoutCompat) inflate.findViewById(R.id.profileViewProfileLinear);
                                                                                                                            if (profileViewProfileLinear != null) {
                                                                                                                                i = R.id.svga_frameUserDialog;
                                                                                                                                SVGAImageView svgaFrameUserDialog = (SVGAImageView) inflate.findViewById(R.id.svga_frameUserDialog);
                                                                                                                                if (svgaFrameUserDialog != null) {
                                                                                                                                    i = R.id.topConstraint;
                                                                                                                                    ConstraintLayout topConstraint = (ConstraintLayout) inflate.findViewById(R.id.topConstraint);
                                                                                                                                    if (topConstraint != null) {
                                                                                                                                        i = R.id.tvUserFollowers;
                                                                                                                                        TextView tvUserFollowers = (TextView) inflate.findViewById(R.id.tvUserFollowers);
                                                                                                                                        if (tvUserFollowers != null) {
                                                                                                                                            i = R.id.tvUserFollowing;
                                                                                                                                            TextView tvUserFollowing = (TextView) inflate.findViewById(R.id.tvUserFollowing);
                                                                                                                                            if (tvUserFollowing != null) {
                                                                                                                                                i = R.id.tvUserFriends;
                                                                                                                                                TextView tvUserFriends = (TextView) inflate.findViewById(R.id.tvUserFriends);
                                                                                                                                                if (tvUserFriends != null) {
                                                                                                                                                    i = R.id.view;
                                                                                                                                                    View view = inflate.findViewById(R.id.view);
                                                                                                                                                    if (view != null) {
                                                                                                                                                        // The inflated root is cast to ConstraintLayout, so
                                                                                                                                                        // the layout's root element must be one, or a
                                                                                                                                                        // ClassCastException is thrown here.
                                                                                                                                                        binding = new CallerInfoBinding((ConstraintLayout) inflate, buttonLinear, centerConstraint, followTxt, hostOptionsLinear, imageConstraint, levelLinear, llFollow, profileAgeImg, profileAgeLinear, profileAgeTxt, profileChatMuteImg, profileChatMuteTxt, profileFollowLinear, profileLanguageImg, profileLanguageLinear, profileLanguageTxt, profileLevelConstraint, profileLevelImg, profileLevelTxt, profileLocationImg, profileLocationLinear, profileLocationTxt, profileMentionTxt, profileMuteLinear, profileMuteView, profileReportBtn, profileUserBadgeImg, profileUserImg, profileUserNameTxt, profileViewProfileLinear, svgaFrameUserDialog, topConstraint, tvUserFollowers, tvUserFollowing, tvUserFriends, view);
                                                                                                                                                        this.profileHelper = new PartyUtils();

                                                                                                                                                        // Only these five views get this fragment as click
                                                                                                                                                        // listener; onClick switches on the ids it expects.
                                                                                                                                                        profileReportBtn.setOnClickListener(this);
                                                                                                                                                        this.binding.actionRow.setOnClickListener(this);
                                                                                                                                                        this.binding.infoRow.setOnClickListener(this);
                                                                                                                                                        this.binding.bottomRow.setOnClickListener(this);
                                                                                                                                                        this.binding.cityText.setOnClickListener(this);

                                                                                                                                                        // Any exception while filling views is printed, and
                                                                                                                                                        // the partly filled view is still returned.
                                                                                                                                                        try {
                                                                                                                                                            if (userInfo != null) {

                                                                                                                                                                // When the shown member is the signed-in user,
                                                                                                                                                                // midRow and topRow are hidden; for anyone else they
                                                                                                                                                                // are shown.
                                                                                                                                                                if ((sessionManager.getStringValue("user_id").equals(userInfo.user_id))) {

                                                                                                                                                                    this.binding.midRow.setVisibility(View.GONE);
                                                                                                                                                                    this.binding.topRow.setVisibility(View.GONE);

                                                                                                                                                                } else {

                                                                                                                                                                    this.binding.midRow.setVisibility(View.VISIBLE);
                                                                                                                                                                    this.binding.topRow.setVisibility(View.VISIBLE);
                                                                                                                                                                }


                                                                                                                                                                // Only hosts or moderators get the mute row and its
                                                                                                                                                                // divider.
                                                                                                                                                                if (isHost || isModerator) {
                                                                                                                                                                    binding.bottomRow.setVisibility(View.VISIBLE);
                                                                                                                                                                    binding.divider.setVisibility(View.VISIBLE);
                                                                                                                                                                } else {
                                                                                                                                                                    binding.bottomRow.setVisibility(View.GONE);
                                                                                                                                                                    binding.divider.setVisibility(View.GONE);
                                                                                                                                                                }
                                                                                                                                                                // A new OwnerCheckThread is started on every view
                                                                                                                                                                // creation and runs alongside the rest of this
                                                                                                                                                                // method.
                                                                                                                                                                new OwnerCheckThread(this).start();
                                                                                                                                                                // Must run after the binding exists, because it
                                                                                                                                                                // writes to bottomRow, avatarImage and nameText.
                                                                                                                                                                updateChatMuteView();
                                                                                                                                                                // Concatenating with "" turns a null user_name into
                                                                                                                                                                // the text "null" rather than throwing.
                                                                                                                                                                binding.statusText.setText(userInfo.user_name + "");
                                                                                                                                                                profileHelper.loadCircleImage(activity, binding.circleAvatar, userInfo.user_image);

                                                                                                                                                                try {
                                                                                                                                                                    // For example, "12" gives level 12 and the label
                                                                                                                                                                    // "Lv12". A null or non-numeric string throws
                                                                                                                                                                    // NumberFormatException, which sets level to 0 and
                                                                                                                                                                    // leaves ageText as the layout defines it.
                                                                                                                                                                    level = Integer.parseInt(userInfo.level);
                                                                                                                                                                    binding.ageText.setText("Lv" + level);
                                                                                                                                                                } catch (Exception e) {
                                                                                                                                                                    level = 0;
                                                                                                                                                                }

                                                                                                                                                                // contentLayout is shown only for a positive level,
                                                                                                                                                                // so "0", negative values and unparsable text all
                                                                                                                                                                // hide it.
                                                                                                                                                                if (level > 0) {
                                                                                                                                                                    binding.contentLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                } else {
                                                                                                                                                                    binding.contentLayout.setVisibility(View.GONE);
                                                                                                                                                                }

                                                                                                                                                                boolean isFemale = "female".equals(userInfo.gender);
                                                                                                                                                                // Receives the raw level and gender strings, not the
                                                                                                                                                                // parsed level, plus the two views it draws into.
                                                                                                                                                                profileHelper.showLevelAnimation(userInfo.level,userInfo.gender,binding.svgaImage,binding.callButton);


                                                                                                                                                            }
                                                                                                                                                        } catch (Exception e) {
                                                                                                                                                            e.printStackTrace();
                                                                                                                                                        }

                                                                                                                                                        // Reached only when every lookup succeeded.
                                                                                                                                                        return binding.rootLayout;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some findViewById returned null. For example, if profileMuteView is
        // absent, i is R.id.profileMuteView, and getResourceName puts that id's full resource name
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Must be called before the view is created, because onCreateView reads every field set here.
     * The log line dereferences userInfo and blockedUserIds, so both arguments must be non-null or
     * this throws NullPointerException.
     */
    public void setUserDetails(PartyMessage seatState, ThemeListener themeListener, boolean isHost1, boolean isModerator1, List<String> blockedUserIds) {
        userInfo = seatState;
        listener = themeListener;
        isHost = isHost1;
        isModerator = isModerator1;

        this.blockedUserIds = blockedUserIds;
        // Logs the list size and its first id, or an empty string when the list is empty, together
        // with the shown member's id.
        Log.d("Check_MuteFun", "checkBlockUserData setUserDetails blockedUserModelList : " + blockedUserIds.size() + " List UserID : " + (blockedUserIds.isEmpty() ? "" : blockedUserIds.get(0).toString()) + " UserID : "+userInfo.user_id);
    }

    /**
     * bottomRow's selected flag records the muted state, and onClick reads it to choose the action
     * code. For example, with blockedUserIds ["42"] and member "42", the row is selected and
     * labelled "Chat UnMute"; any other id gives "Chat Mute". It needs both binding and userInfo
     * to be set.
     */
    public void updateChatMuteView() {
        if (blockedUserIds.contains(userInfo.user_id)) {
            binding.bottomRow.setSelected(true);
            binding.avatarImage.setImageResource(R.drawable.ic_block_chat_new);
            binding.nameText.setText("Chat UnMute");
        } else {
            binding.bottomRow.setSelected(false);
            binding.avatarImage.setImageResource(R.drawable.ic_chat_new);
            binding.nameText.setText("Chat Mute");
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host activity and builds the preferences from it before any view exists,
        // because onCreateView and onClick depend on both.
        this.activity = activity;
        sessionManager = AppPreferences.getInstance(activity);
        // A fresh report dialog for each attach, so no state carries over from an earlier
        // attachment.
        reportDialog = new ReportDialogFragment();
    }

    /**
     * Callback from ReportDialogFragment with the chosen reason. It closes the report dialog if it
     * is still added. The reason is compared case-insensitively, so "other" or "OTHER" opens
     * Utils.showReportDialog, and any other reason only shows the thank-you toast.
     */
    public void onClickedReport(String reason) {

        if (reportDialog.isAdded()) {
            reportDialog.dismiss();
        }

        if ("Other".equalsIgnoreCase(reason)) {
            Utils.showReportDialog(activity, sessionManager);
        } else
            Toast.makeText(activity.getApplicationContext(), "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
    }

    public void onStart() {
        super.onStart();
        // The dialog window exists and is shown once super.onStart returns, so this resize must
        // follow it. Both dimensions are set to MATCH_PARENT, making the sheet's window fill the
        // screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
