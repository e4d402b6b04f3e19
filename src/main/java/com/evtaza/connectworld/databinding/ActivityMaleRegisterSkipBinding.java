/*
 * Binds the longer registration screen: back and skip controls, a profile picture, a text input
 * with a notice, a referral checkbox with a content group and a referral-id input, two buttons and
 * a cancel text. inflate creates the LinearLayout tree and the private constructor resolves all
 * eleven ids into public fields, with no null checks. The activity shows getRoot and drives the
 * screen through the fields.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.milky.lite.R;

/** Views of layout/activity_male_register_skip.xml (MaleRegisterSkipActivity). */
public final class ActivityMaleRegisterSkipBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView backBtn;
    public final AppCompatTextView skipTxt;
    public final AppCompatImageView profileImg;
    public final AppCompatEditText inputText;
    public final AppCompatTextView noticeView;
    /**
     * referCheck, checkedContent and referIdEd are three separate views. Nothing in this binding
     * links the checkbox state to the others' visibility; any such coupling is left to the code
     * that uses the fields.
     */
    public final AppCompatCheckBox referCheck;
    public final LinearLayout checkedContent;
    public final AppCompatEditText referIdEd;
    public final AppCompatButton nextBtn;
    /**
     * nextBtn and submitBtn come from different ids, so they are distinct buttons with their own
     * listeners and visibility.
     */
    public final AppCompatButton submitBtn;
    public final AppCompatTextView cancelTxt;

    /**
     * Every lookup searches the whole tree. An id missing from activity_male_register_skip leaves
     * its field null instead of failing here.
     */
    private ActivityMaleRegisterSkipBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backBtn = rootView.findViewById(R.id.backBtn);
        skipTxt = rootView.findViewById(R.id.skipTxt);
        profileImg = rootView.findViewById(R.id.profileImg);
        inputText = rootView.findViewById(R.id.inputText);
        noticeView = rootView.findViewById(R.id.noticeView);
        referCheck = rootView.findViewById(R.id.referCheck);
        checkedContent = rootView.findViewById(R.id.checkedContent);
        referIdEd = rootView.findViewById(R.id.referIdEd);
        nextBtn = rootView.findViewById(R.id.nextBtn);
        submitBtn = rootView.findViewById(R.id.submitBtn);
        cancelTxt = rootView.findViewById(R.id.cancelTxt);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMaleRegisterSkipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMaleRegisterSkipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied here rather than inside inflate, so a null parent with true
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_male_register_skip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMaleRegisterSkipBinding((LinearLayout) root);
    }
}
