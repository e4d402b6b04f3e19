/*
 * Gives direct field access to the views of a profile-edit form: three spinners, name and bio
 * editors, an avatar image with a camera icon, back and save controls, and the form and root
 * layouts. The constructor takes eighteen views and keeps eleven; it does not store the age, bio,
 * name, gender and country containers, the title text or the toolbar.
 */
package com.evtaza.connectworld.databinding;

import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vanniktech.emoji.EmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileEditBinding {
    public final ConstraintLayout rootLayout;
    public final Spinner ageSpinner;
    public final AppCompatImageView backButton;
    public final Spinner countrySpinner;
    /**
     * bioEdit is an EmojiEditText from the vanniktech emoji library, while nameEdit is a plain
     * AppCompatEditText.
     */
    public final EmojiEditText bioEdit;
    public final AppCompatEditText nameEdit;
    public final AppCompatImageView cameraIcon;
    public final Spinner genderSpinner;
    public final ConstraintLayout formLayout;
    public final CircleImageView avatarImage;
    public final AppCompatButton saveButton;

    /**
     * Several arguments share a type, such as the three Spinners and the many ConstraintLayouts,
     * so a call that swaps two of them still compiles and binds the wrong view. Arguments must
     * follow this exact order.
     */
    public ProfileEditBinding(ConstraintLayout rootLayout, Spinner ageSpinner, ConstraintLayout ageLayout,
            AppCompatImageView backButton, ConstraintLayout bioContainer, Spinner countrySpinner,
            EmojiEditText bioEdit, AppCompatEditText nameEdit, ConstraintLayout nameContainer,
            AppCompatImageView cameraIcon, Spinner genderSpinner, ConstraintLayout genderLayout,
            ConstraintLayout formLayout, ConstraintLayout countryLayout, CircleImageView avatarImage,
            AppCompatButton saveButton, AppCompatTextView formTitle, Toolbar profileToolbar) {
        this.rootLayout = rootLayout;
        this.ageSpinner = ageSpinner;
        this.backButton = backButton;
        this.countrySpinner = countrySpinner;
        this.bioEdit = bioEdit;
        this.nameEdit = nameEdit;
        this.cameraIcon = cameraIcon;
        this.genderSpinner = genderSpinner;
        this.formLayout = formLayout;
        this.avatarImage = avatarImage;
        this.saveButton = saveButton;
    }
}
