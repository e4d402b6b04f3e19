/*
 * Bottom sheet shown during PK matching. onCreateView inflates fragment_live_single_pk_matching,
 * checks that all nine required views exist and builds an AvatarBinding from them. It then loads
 * the user's stored profile picture and hands clicks on nameText to a PkCancelClickListener. When
 * the sheet is cancelled, onCancel tells pkListener, if one is set.
 */
package com.evtaza.connectworld.dialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.AvatarBinding;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PkMatchingSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Optional; set by the owner and null-checked before the cancel callback.
     */
    public LivePkBottomSheetFragment.LivePkListener pkListener;

    public AvatarBinding binding;

    public AppUtils imageLoader;

    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the PKSheetDialog style; this must happen in onCreate, before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PKSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the binding below needs the root itself to be a
        // ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.fragment_live_single_pk_matching, null, false);
        // Every view of the layout is required; a missing one aborts with its resource name
        AvatarBinding bound = null;
        // missingId tracks the lookup in progress; if tvRank is null, the exception names
        // R.id.tv_rank.
        int missingId = R.id.iv_head_mine;
        CircleImageView ivHeadMine = view.findViewById(R.id.iv_head_mine);
        if (ivHeadMine != null) {
            missingId = R.id.iv_head_other;
            CircleImageView ivHeadOther = view.findViewById(R.id.iv_head_other);
            if (ivHeadOther != null) {
                missingId = R.id.iv_icon;
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                if (ivIcon != null) {
                    missingId = R.id.layout_head_group;
                    LinearLayout layoutHeadGroup = view.findViewById(R.id.layout_head_group);
                    if (layoutHeadGroup != null) {
                        missingId = R.id.svgview_match;
                        SVGAImageView svgviewMatch = view.findViewById(R.id.svgview_match);
                        if (svgviewMatch != null) {
                            missingId = R.id.tv_cancel;
                            TextView tvCancel = view.findViewById(R.id.tv_cancel);
                            if (tvCancel != null) {
                                missingId = R.id.tv_pk_status;
                                TextView tvPkStatus = view.findViewById(R.id.tv_pk_status);
                                if (tvPkStatus != null) {
                                    missingId = R.id.tv_rank;
                                    TextView tvRank = view.findViewById(R.id.tv_rank);
                                    if (tvRank != null) {
                                        missingId = R.id.viewSeperator;
                                        View separatorView = view.findViewById(R.id.viewSeperator);
                                        if (separatorView != null) {
                                            bound = new AvatarBinding((ConstraintLayout) view, ivHeadMine,
                                                    ivHeadOther, ivIcon, layoutHeadGroup, svgviewMatch, tvCancel,
                                                    tvPkStatus, tvRank, separatorView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (bound == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = bound;
        imageLoader = new AppUtils();
        prefs = AppPreferences.getInstance(getActivity());
        // The image URL comes from the "profile_picture" preference and is loaded round into
        // avatarImage.
        imageLoader.loadRoundImage(getActivity(), binding.avatarImage, prefs.getStringValue("profile_picture"));
        // The listener holds this fragment so that its click can act on the sheet.
        binding.nameText.setOnClickListener(new PkCancelClickListener(this));
        return binding.rootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog's window exists: full width, with height from the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (pkListener != null) {
            pkListener.onPKCancelListener();
        }
    }
}
