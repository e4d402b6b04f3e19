/*
 * Exposes a registration form's working views as final fields: two spinners, title and description
 * editors, a radio option, pick, reset and submit buttons, an image icon, a circular thumbnail, a
 * progress layout and a status text. The constructor takes twenty-two views and keeps thirteen; it
 * leaves out the wrapper layouts, the progress icon, the header text and the toolbar.
 */
package com.evtaza.connectworld.databinding;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RegistrationBinding {
    public final ConstraintLayout rootLayout;
    public final Spinner categorySpinner;
    public final AppCompatButton pickButton;
    public final AppCompatImageView imageIcon;
    public final Spinner typeSpinner;
    public final AppCompatEditText descEdit;
    /**
     * progressLayout is kept, while the progressIcon argument passed next to it is not.
     */
    public final RelativeLayout progressLayout;
    public final AppCompatButton resetButton;
    public final CircleImageView thumbImage;
    public final AppCompatEditText titleEdit;
    public final RadioButton optionRadio;
    public final AppCompatButton submitButton;
    public final AppCompatTextView statusText;

    /**
     * Many arguments share the ConstraintLayout, AppCompatButton or AppCompatEditText types, so a
     * call that swaps two of them still compiles and binds the wrong view. Keep this argument
     * order.
     */
    public RegistrationBinding(ConstraintLayout rootLayout, Spinner categorySpinner,
            ConstraintLayout categoryLayout, AppCompatButton pickButton, AppCompatImageView imageIcon,
            ConstraintLayout imageLayout, ConstraintLayout formLayout, Spinner typeSpinner,
            AppCompatEditText descEdit, ConstraintLayout descLayout, RelativeLayout progressLayout,
            AppCompatImageView progressIcon, ConstraintLayout pickLayout, AppCompatButton resetButton,
            ConstraintLayout resetLayout, CircleImageView thumbImage, AppCompatEditText titleEdit,
            RadioButton optionRadio, AppCompatButton submitButton, AppCompatTextView headerText,
            Toolbar registrationToolbar, AppCompatTextView statusText) {
        this.rootLayout = rootLayout;
        this.categorySpinner = categorySpinner;
        this.pickButton = pickButton;
        this.imageIcon = imageIcon;
        this.typeSpinner = typeSpinner;
        this.descEdit = descEdit;
        this.progressLayout = progressLayout;
        this.resetButton = resetButton;
        this.thumbImage = thumbImage;
        this.titleEdit = titleEdit;
        this.optionRadio = optionRadio;
        this.submitButton = submitButton;
        this.statusText = statusText;
    }
}
