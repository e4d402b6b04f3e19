/*
 * Binds fragment_fake_chat_dialog the same way: inflate creates the tree with no parent, fetches
 * five children by id through BindingViews.require, and the private constructor stores them with
 * the root in final fields that getRoot exposes for ViewBinding.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milky.lite.R;

/** Views of fragment_fake_chat_dialog: both pictures, "Continue" and "End Chat". */
public final class FragmentFakeChatDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView chatUserProfileImg;
    /**
     * chatUserProfileImg and profileImg share a type, so swapping their require calls in inflate
     * would compile and put each picture in the other's place.
     */
    @NonNull public final AppCompatImageView profileImg;
    @NonNull public final LinearLayoutCompat continueLinear;
    @NonNull public final AppCompatTextView continueBtn;
    @NonNull public final AppCompatTextView endChatBtn;

    private FragmentFakeChatDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView chatUserProfileImg,
            @NonNull AppCompatImageView profileImg, @NonNull LinearLayoutCompat continueLinear,
            @NonNull AppCompatTextView continueBtn, @NonNull AppCompatTextView endChatBtn) {
        this.rootView = rootView;
        this.chatUserProfileImg = chatUserProfileImg;
        this.profileImg = profileImg;
        this.continueLinear = continueLinear;
        this.continueBtn = continueBtn;
        this.endChatBtn = endChatBtn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFakeChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied and the view is
        // returned detached.
        View root = inflater.inflate(R.layout.fragment_fake_chat_dialog, null, false);
        // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
        return new FragmentFakeChatDialogBinding((ConstraintLayout) root, BindingViews.require(root, R.id.chatUserProfileImg),
                BindingViews.require(root, R.id.profileImg), BindingViews.require(root, R.id.continueLinear),
                BindingViews.require(root, R.id.continueBtn), BindingViews.require(root, R.id.endChatBtn));
    }
}
