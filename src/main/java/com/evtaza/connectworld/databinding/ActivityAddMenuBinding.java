/*
 * Gives a screen typed access to the views of the host's menu editor layout. inflate builds the
 * layout with no parent and hands it to bind. bind looks up each required view by id in a fixed
 * order and throws if any is absent. The private constructor only stores what bind found, and
 * getRoot returns the layout's top view.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;

/**
 * Views of the host's menu editor (layout activity_add_menu): title, description, price in
 * diamonds and duration in seconds, the save and delete buttons, the back button and the title.
 */
public final class ActivityAddMenuBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backBtn;
    @NonNull
    public final AppCompatTextView titleTxt;
    @NonNull
    public final AppCompatEditText menuNameInput;
    @NonNull
    public final AppCompatEditText menuDescriptionInput;
    /**
     * Holds the view with id menuDiamondInput, the price field.
     */
    @NonNull
    public final AppCompatEditText menuLinkInput;
    /**
     * Holds the view with id menuDurationInput, the duration field.
     */
    @NonNull
    public final AppCompatEditText menuIconInput;
    @NonNull
    public final AppCompatButton saveBtn;
    @NonNull
    public final AppCompatButton deleteBtn;

    /**
     * Private, so instances come only from bind, after every lookup succeeded; no field of a built
     * binding is null.
     */
    private ActivityAddMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backBtn,
            @NonNull AppCompatTextView titleTxt, @NonNull AppCompatEditText menuNameInput,
            @NonNull AppCompatEditText menuDescriptionInput, @NonNull AppCompatEditText menuLinkInput,
            @NonNull AppCompatEditText menuIconInput, @NonNull AppCompatButton saveBtn, @NonNull AppCompatButton deleteBtn) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.titleTxt = titleTxt;
        this.menuNameInput = menuNameInput;
        this.menuDescriptionInput = menuDescriptionInput;
        this.menuLinkInput = menuLinkInput;
        this.menuIconInput = menuIconInput;
        this.saveBtn = saveBtn;
        this.deleteBtn = deleteBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root comes back unattached and its layout_ attributes are not
        // applied; the caller places getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_add_menu, null, false));
    }

    @NonNull
    public static ActivityAddMenuBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so after a failure it still holds the id that
        // was missing. For example, if addMenuTitleTxt is absent, the checks stop there and the
        // exception names that resource rather than the back button.
        int id = R.id.addMenuBackBtn;
        AppCompatImageView backBtn = rootView.findViewById(id);
        if (backBtn != null) {
            id = R.id.addMenuTitleTxt;
            AppCompatTextView titleTxt = rootView.findViewById(id);
            if (titleTxt != null) {
                id = R.id.menuNameInput;
                AppCompatEditText menuNameInput = rootView.findViewById(id);
                if (menuNameInput != null) {
                    id = R.id.menuDescriptionInput;
                    AppCompatEditText menuDescriptionInput = rootView.findViewById(id);
                    if (menuDescriptionInput != null) {
                        id = R.id.menuDiamondInput;
                        AppCompatEditText menuLinkInput = rootView.findViewById(id);
                        if (menuLinkInput != null) {
                            id = R.id.menuDurationInput;
                            AppCompatEditText menuIconInput = rootView.findViewById(id);
                            if (menuIconInput != null) {
                                id = R.id.addMenuSaveBtn;
                                AppCompatButton saveBtn = rootView.findViewById(id);
                                if (saveBtn != null) {
                                    id = R.id.addMenuDeleteBtn;
                                    AppCompatButton deleteBtn = rootView.findViewById(id);
                                    if (deleteBtn != null) {
                                        // The root is cast to ConstraintLayout, so a layout whose
                                        // top element has another type throws ClassCastException
                                        // here instead.
                                        return new ActivityAddMenuBinding((ConstraintLayout) rootView, backBtn, titleTxt,
                                                menuNameInput, menuDescriptionInput, menuLinkInput, menuIconInput, saveBtn, deleteBtn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
