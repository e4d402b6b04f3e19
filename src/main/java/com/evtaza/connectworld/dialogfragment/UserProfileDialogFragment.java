/*
 * Bottom sheet that shows one chat participant, built from the RealtimeChatModel and UsersBean
 * passed to setProfileData, which must be called before the sheet is shown. onCreateView binds the
 * views and fills name, avatar, level and coins, using fallbacks for missing values. It then picks
 * one of three panels from the model's type: profile, gift or follower. Clicks go to the
 * UserProfileListener, where mention and level also close the sheet. onDetach drops the listener
 * and the gift view reference.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public CircleImageView userProfileImg, hostImage, endUserImage;
    public AppCompatTextView nameText, levelText, coinText, mentionText;
    public AppCompatImageView reportButton, closeButton, giftLottie;
    public ConstraintLayout levelLayout, profileLayout, giftLayout, followerLayout;
    public View divider;
    /**
     * Copied out of the model by setProfileData; image, level and availableDiamonds may be null
     * and get defaults in onCreateView.
     */
    public String userId, userName2, image, level, availableDiamonds;
    public AppUtils imageLoader;
    public RealtimeChatModel model;
    public AllUserModeV1.UsersBean usersBean;
    public AppCompatTextView giftNameText, giftCoinText, giftStatusText, followStatusText;

    public AppPreferences preferences;
    /**
     * Hides the inherited constant of the same name; onCreate's setStyle call uses this one.
     */
    public static final int STYLE_NORMAL = 0;
    /** The gift row the user last picked in the profile sheet (read by PlaceholderRunnable). */
    public static int selectedPosition;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored by the system after a rotation or process death, setProfileData was never
        // called on this instance: there is nothing to show, so the sheet closes.
        if (model == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_live_user_profile, container, false);

        // Supplies the signed-in user's id, which decides below whether the mention action stays
        // visible.
        preferences = AppPreferences.getInstance(getActivity());

        userProfileImg = view.findViewById(R.id.userProfileImg);
        nameText = view.findViewById(R.id.userNameTxt);
        levelText = view.findViewById(R.id.levelTxt);
        coinText = view.findViewById(R.id.coinTxt);
        mentionText = view.findViewById(R.id.mentionTxt);

        divider = view.findViewById(R.id.view);

        reportButton = view.findViewById(R.id.reportBtn);
        closeButton = view.findViewById(R.id.closeBtn);
        levelLayout = view.findViewById(R.id.levelConstraint);

        profileLayout = view.findViewById(R.id.userProfileConstraint);
        giftLayout = view.findViewById(R.id.userGiftConstraint);
        followerLayout = view.findViewById(R.id.userFollowerConstraint);

        giftLottie = view.findViewById(R.id.giftLottie);
        giftNameText = view.findViewById(R.id.giftNameTxt);
        giftCoinText = view.findViewById(R.id.giftCoinTxt);
        giftStatusText = view.findViewById(R.id.giftStatusTxt);

        hostImage = view.findViewById(R.id.hostUserImg);
        endUserImage = view.findViewById(R.id.endUserImg);
        followStatusText = view.findViewById(R.id.followStatusTxt);

        imageLoader = new AppUtils();

        // String concatenation turns a null name into the text "null" rather than throwing.
        nameText.setText("" + userName2);
        if (image != null) {
            imageLoader.loadRoundImage(getActivity(), userProfileImg, image);
        } else {
            imageLoader.loadRoundImage(getActivity(), userProfileImg, AppConstants.defaultProfileImageUrl);
        }

        // For example, a null level shows "Lv0" and a null availableDiamonds shows "Coins : 0";
        // non-null values are shown as given.
        if (level != null) {
            levelText.setText("" + level);
        } else {
            levelText.setText("Lv0");
        }
        if (availableDiamonds != null) {
            coinText.setText("Coins : " + availableDiamonds);
        } else {
            coinText.setText("Coins : 0");
        }

        // On one's own profile the mention link and its divider are hidden; INVISIBLE keeps their
        // space, so the rest of the layout does not shift.
        if (userId.equals(preferences.getStringValue("user_id"))) {
            divider.setVisibility(View.INVISIBLE);
            mentionText.setVisibility(View.INVISIBLE);
        }

        // Types "1" and "4" show the profile panel, "2" and "Gift" the gift panel, and "10" the
        // follower panel; any other type leaves all three panels as the layout file sets them.
        if (model.getType().equals("1") || model.getType().equals("4")) {
            profileLayout.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.GONE);
            followerLayout.setVisibility(View.GONE);

        } else if (model.getType().equals("2") || model.getType().equals("Gift")) {
            profileLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.VISIBLE);
            followerLayout.setVisibility(View.GONE);

            giftNameText.setText("Gift : " + model.getGift().getName());
            giftCoinText.setText("Gift Coins : " + model.getGift().getGiftCoin());
            // usersBean is read here without a null check, so callers must pass a non-null
            // usersBean for gift messages.
            giftStatusText.setText(model.getName() + " sent gift to " + usersBean.getName());
            reportButton.setVisibility(View.GONE);

            // An icon_type of "svg", in any letter case, goes through the SVG loader; every other
            // type uses the compat image loader.
            if (model.getGift().getIcon_type().equalsIgnoreCase("svg")) {
                imageLoader.loadSvgImage(getActivity(), giftLottie, model.getGift().getIcon());
            } else {
                imageLoader.loadCompatImage(getActivity(), giftLottie, model.getGift().getIcon());
            }
            // Posting to the view's message queue makes PlaceholderRunnable run after this method
            // returns and the view is attached.
            giftLottie.post(PlaceholderRunnable.INSTANCE);

        } else if (model.getType().equals("10")) {
            profileLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            followerLayout.setVisibility(View.VISIBLE);

            // Without a usersBean, the two avatars keep their layout defaults, but the follow
            // message below is still shown.
            if (usersBean != null) {

                //hostImage
                imageLoader.loadRoundImage(getActivity(), hostImage, usersBean.getProfile_image());

                if (image != null) {
                    imageLoader.loadRoundImage(getActivity(), endUserImage, image);
                } else {
                    imageLoader.loadRoundImage(getActivity(), endUserImage, AppConstants.defaultProfileImageUrl);
                }

            }
            followStatusText.setText("" + model.getMessage());
        }

        closeButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        mentionText.setOnClickListener(this);
        levelLayout.setOnClickListener(this);

        return view;
    }

    /**
     * model must be non-null because its getters are called here. The stored listener is cleared
     * again by onDetach.
     */
    public void setProfileData(RealtimeChatModel model, AllUserModeV1.UsersBean usersBean, UserProfileListener listener) {
        this.model = model;
        this.usersBean = usersBean;
        this.userId = model.getUser_id();
        this.userName2 = model.getName();
        this.image = model.getImage();
        this.level = model.getLevel();
        this.availableDiamonds = model.getAvailable_diamonds();
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Report leaves the sheet open, while mention and level call the listener first and then
        // dismiss.
        switch (view.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.reportBtn:
                listener.onReportClick();
                break;
            case R.id.mentionTxt:
                listener.onMentionClick(userName2);
                dismiss();
                break;
            case R.id.levelConstraint:
                listener.onLevelClick(model);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the caller's listener and the gift image view once the fragment leaves its
        // activity.
        listener = null;
        giftLottie = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the fragment is started; the sheet is stretched to
        // full width and sized to its content height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface UserProfileListener {
        void onReportClick();
        void onMentionClick(String name);
        void onLevelClick(RealtimeChatModel chatModel);
    }

    public UserProfileListener listener;
}
