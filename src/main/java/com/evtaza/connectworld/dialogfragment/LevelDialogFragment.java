/*
 * Shows a bottom sheet with a user's level, coin counts, profile image and a list of level steps,
 * all read from the RealtimeChatModel passed to setDetails. setDetails has to run before the view
 * is created, because onCreateView reads model only once; with a null model the sheet shows only
 * the layout defaults and an empty list. onCreateView binds the views, picks the level list and
 * labels by user type, sets the current and next level labels, and posts a PlanProgressUpdater to
 * the seek bar. onClick closes the sheet from the close button or the mention text, and the
 * lifecycle methods release the adapter and the list when the sheet goes away.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.LevelListAdapter;
import com.evtaza.connectworld.model.LevelModel;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.warkiz.widget.IndicatorSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LevelDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public AppCompatImageView closeButton;
    public RecyclerView levelRecycler;
    /**
     * Backing list for the level adapter, filled in onCreateView.
     */
    public final List<LevelModel> levels = new ArrayList<>();
    public RealtimeChatModel model;
    public LevelListAdapter adapter;
    public IndicatorSeekBar seekBar;
    public AppPreferences prefs;
    public AppCompatTextView levelTxt, nameTxt, progressFirstTxt, progressSecondTxt, mentionTxt;
    public View view, view1;
    public AppCompatTextView availableCoinTxt, purchasedCoinTxt, purchasedCoinTitleText, availableCoinTitleText;
    public CircleImageView userProfileImg;
    public AppUtils imageLoader;
    public UserProfileDialogFragment.UserProfileListener listener;
    /**
     * Ordered level labels used to find the label after the user's current level; onCreateView
     * replaces it with AppConstants.followerIds.
     */
    public List<String> levelArrayList = new ArrayList<>();

    /** The user whose level is shown, and who hears a tap on the mention text (may be null). */
    public void setDetails(RealtimeChatModel model, UserProfileDialogFragment.UserProfileListener listener) {
        this.model = model;
        this.listener = listener;
    }

    public LevelDialogFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_level_layout, container, false);
        prefs = AppPreferences.getInstance(getActivity());
        levelRecycler = v.findViewById(R.id.levelRecycler);
        seekBar = v.findViewById(R.id.levelProgress);
        levelTxt = v.findViewById(R.id.userLevelTxt);
        nameTxt = v.findViewById(R.id.userNameTxt);
        availableCoinTxt = v.findViewById(R.id.availableCoinTxt);
        purchasedCoinTitleText = v.findViewById(R.id.purchasedCoinTitleTxt);
        availableCoinTitleText = v.findViewById(R.id.availableCoinTitleTxt);
        purchasedCoinTxt = v.findViewById(R.id.purchasedCoinTxt);
        mentionTxt = v.findViewById(R.id.mentionTxt);
        view = v.findViewById(R.id.view);
        view1 = v.findViewById(R.id.view1);
        userProfileImg = v.findViewById(R.id.userProfileImg);
        closeButton = v.findViewById(R.id.closeBtn);
        progressFirstTxt = v.findViewById(R.id.progressFrstLevelTxt);
        progressSecondTxt = v.findViewById(R.id.progressSecdLevelTxt);
        levelArrayList = AppConstants.followerIds;
        imageLoader = new AppUtils();
        closeButton.setOnClickListener(this);
        mentionTxt.setOnClickListener(this);
        adapter = new LevelListAdapter(levels);
        levelRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        levelRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (model != null) {
            // User type "1" gets two fixed steps, Lv0 and Lv1, while every other type gets the
            // shared AppConstants.levels list.
            if (model.getUser_type().equals("1")) {
                levels.add(new LevelModel("Lv0", "0 < 100", R.drawable.icon_card));
                levels.add(new LevelModel("Lv1", "After Earned 100 Cards", R.drawable.ic_premium_lv_2));
            } else {
                levels.addAll(AppConstants.levels);
            }
            nameTxt.setText(model.getName());
            // Type "1" shows the model's purchased diamonds as its earned total, and type "2"
            // shows the "beans" preference, with "0" as the default. Any other type keeps the
            // layout's titles and purchased text. The available count below is set for every type.
            if (model.getUser_type().equals("1")) {
                purchasedCoinTitleText.setText("Total Earned Cards");
                availableCoinTitleText.setText("Available Earned Beans");
                purchasedCoinTxt.setText(model.getPurchased_diamonds());
            } else if (model.getUser_type().equals("2")) {
                purchasedCoinTitleText.setText("Total Earned Beans");
                availableCoinTitleText.setText("Available Earned Beans");
                purchasedCoinTxt.setText(prefs.getValue("beans", "0"));
            }
            availableCoinTxt.setText(model.getAvailable_diamonds());
            // When the shown user is the signed-in user, view, view1 and the mention text are
            // hidden, so the mention action is not offered on one's own profile.
            if (model.getUser_id().equals(prefs.getStringValue("user_id"))) {
                view.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                mentionTxt.setVisibility(View.GONE);
            }
            if (model.getImage() != null)
                imageLoader.loadRoundImage(getActivity(), userProfileImg, model.getImage());
            else
                imageLoader.loadRoundImage(getActivity(), userProfileImg, AppConstants.defaultProfileImageUrl);
            if (model.getLevel() != null) {
                levelTxt.setText(model.getLevel());
                progressFirstTxt.setText(model.getLevel());
                Log.e("Check_moorthy", "model.getLevel() " + model.getLevel());
                Log.e("Check_moorthy", "levelArrayList.indexOf(model.getLevel()) " + levelArrayList.indexOf(model.getLevel()));
                // The right-hand label is the entry after the current level in levelArrayList:
                // with the level at index 3 it shows the entry at index 4. A position above 10, or
                // an empty list, shows "Lv20" instead.
                if (levelArrayList.indexOf(model.getLevel()) <= 10 && levelArrayList.size() > 0) {
                    progressSecondTxt.setText("" + levelArrayList.get(levelArrayList.indexOf(model.getLevel()) + 1));
                }else{
                    progressSecondTxt.setText("Lv20");
                }
            } else {
                // With no level set, the user is shown at Lv0 with Lv1 as the next step.
                levelTxt.setText("Lv0");
                progressFirstTxt.setText("Lv0");
                progressSecondTxt.setText("Lv1");
            }
            // Posting defers the progress update until after this method returns and the seek bar
            // is attached to the window.
            seekBar.post(new PlanProgressUpdater(LevelDialogFragment.this));
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.mentionTxt:
                // listener is told of the click when set. The sheet closes
                // right after.
                if (listener != null) listener.onMentionClick(model.getName());
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or the theme does not
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        levelRecycler.setAdapter(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The levels list has to be cleared here because onCreateView appends to the same final
        // list each time the view is built; without this, the entries would appear twice.
        seekBar = null;
        levels.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the sheet window to full width and sizes it to its content. This runs in
        // onStart because the dialog exists by then.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
