/*
 * Groups the party invite dialog's views in final fields that the public constructor sets once,
 * storing each argument as given, with no lookup, null check or inflate step.
 */
package com.evtaza.connectworld.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/** Views of fragment_party_invite_dialog (PartyInviteDialog): accept or apply, and cancel. */
public final class FragmentPartyInviteDialogBinding {
    public final LinearLayout rootView;
    public final LinearLayoutCompat applyBtn;
    public final LinearLayoutCompat cancelBtn;
    public final AppCompatTextView cancelTxt;
    /**
     * Holds an AppCompatCheckBox, so its state is read and set through the CompoundButton checked
     * methods.
     */
    public final AppCompatCheckBox radioBtn;
    public final AppCompatTextView titleTxt;

    /**
     * The caller must find and pass every view itself. applyBtn and cancelBtn share a type, as do
     * cancelTxt and titleTxt, so swapping their positions compiles and binds the wrong view.
     */
    public FragmentPartyInviteDialogBinding(LinearLayout rootView, LinearLayoutCompat applyBtn, LinearLayoutCompat cancelBtn,
                                            AppCompatTextView cancelTxt, AppCompatCheckBox radioBtn,
                                            AppCompatTextView titleTxt) {
        this.rootView = rootView;
        this.applyBtn = applyBtn;
        this.cancelBtn = cancelBtn;
        this.cancelTxt = cancelTxt;
        this.radioBtn = radioBtn;
        this.titleTxt = titleTxt;
    }
}
