/*
 * Binds the menu dialog's views. inflate inflates the layout detached, optionally adds it to the
 * parent, and calls bind. bind looks up five views one after another and creates the binding only
 * when all are present; otherwise it throws NullPointerException naming the first missing ID. The
 * constructor only stores what bind found, so a bound instance holds no null views.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the viewer's menu (paid tips) dialog, layout menu_dialog: the host's picture, the grid
 * of menus and the confirm, cancel and close buttons.
 */
public final class MenuDialogBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CircleImageView userImg;
    @NonNull
    public final RecyclerView tipsRecyclerview;
    @NonNull
    public final AppCompatTextView tvConfirm;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatImageView approvalCloseBtn;

    private MenuDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView userImg,
            @NonNull RecyclerView tipsRecyclerview, @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatImageView approvalCloseBtn) {
        this.rootView = rootView;
        this.userImg = userImg;
        this.tipsRecyclerview = tipsRecyclerview;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
        this.approvalCloseBtn = approvalCloseBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is unattached and its layout_
        // attributes get no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_dialog, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuDialogBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the final throw can report it. For example, a layout
        // lacking tv_cancel fails with id equal to R.id.tv_cancel, after the three earlier lookups
        // have passed.
        int id = R.id.userImg;
        CircleImageView userImg = rootView.findViewById(id);
        if (userImg != null) {
            id = R.id.tipsRecyclerview;
            RecyclerView tipsRecyclerview = rootView.findViewById(id);
            if (tipsRecyclerview != null) {
                id = R.id.tv_confirm;
                AppCompatTextView tvConfirm = rootView.findViewById(id);
                if (tvConfirm != null) {
                    id = R.id.tv_cancel;
                    AppCompatTextView tvCancel = rootView.findViewById(id);
                    if (tvCancel != null) {
                        id = R.id.approvalCloseBtn;
                        AppCompatImageView approvalCloseBtn = rootView.findViewById(id);
                        if (approvalCloseBtn != null) {
                            // The root cast comes last, so a wrong root type shows up as
                            // ClassCastException only after all five views have been found.
                            return new MenuDialogBinding((ConstraintLayout) rootView, userImg, tipsRecyclerview, tvConfirm,
                                    tvCancel, approvalCloseBtn);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
