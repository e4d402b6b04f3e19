/*
 * Binds the diamond plan sheet's layout: inflate builds the tree without a parent, looks up each
 * child through BindingViews.require, and hands the root and children to the private constructor,
 * which only stores them. Fields are final and set once, and getRoot meets the ViewBinding
 * contract by returning the root ConstraintLayout.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;

/** Views of fragment_diamond_dialog, the diamond plan sheet. */
public final class FragmentDiamondDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView closeBtn;
    @NonNull public final AppCompatImageView img;
    @NonNull public final LinearLayoutCompat specialOfferLinear;
    @NonNull public final AppCompatImageView specialOfferBannerImg;
    @NonNull public final RecyclerView diamondRecycler;
    @NonNull public final LottieAnimationView diamondLoading;
    @NonNull public final AppCompatButton diamondConfirmBtn;
    @NonNull public final AppCompatButton subscriptionBtn;

    /**
     * Private, so inflate is the only way to build one. Several parameters share a type, so their
     * order must match the require calls in inflate, or a view lands in the wrong field without a
     * compile error.
     */
    private FragmentDiamondDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
            @NonNull AppCompatImageView img, @NonNull LinearLayoutCompat specialOfferLinear,
            @NonNull AppCompatImageView specialOfferBannerImg, @NonNull RecyclerView diamondRecycler,
            @NonNull LottieAnimationView diamondLoading, @NonNull AppCompatButton diamondConfirmBtn,
            @NonNull AppCompatButton subscriptionBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.img = img;
        this.specialOfferLinear = specialOfferLinear;
        this.specialOfferBannerImg = specialOfferBannerImg;
        this.diamondRecycler = diamondRecycler;
        this.diamondLoading = diamondLoading;
        this.diamondConfirmBtn = diamondConfirmBtn;
        this.subscriptionBtn = subscriptionBtn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiamondDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params
        // here, and the returned view is not attached to anything.
        View root = inflater.inflate(R.layout.fragment_diamond_dialog, null, false);
        // The cast requires the layout's root element to be a ConstraintLayout, or it throws
        // ClassCastException. Java evaluates the require arguments left to right in constructor
        // parameter order, so each result goes to the field of the same name.
        return new FragmentDiamondDialogBinding((ConstraintLayout) root,
                BindingViews.require(root, R.id.closeBtn), BindingViews.require(root, R.id.img),
                BindingViews.require(root, R.id.specialOfferLinear), BindingViews.require(root, R.id.specialOfferBannerImg),
                BindingViews.require(root, R.id.diamondRecycler), BindingViews.require(root, R.id.diamondLoading),
                BindingViews.require(root, R.id.diamondConfirmBtn), BindingViews.require(root, R.id.subscriptionBtn));
    }
}
