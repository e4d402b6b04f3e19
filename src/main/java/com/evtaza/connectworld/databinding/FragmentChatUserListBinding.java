/*
 * Looks up every view of fragment_chat_user_list once and keeps each in a final field, so callers
 * reach views without repeated findViewById calls. inflate builds the view tree, optionally adds
 * it to the parent, and passes the root to the private constructor, which resolves each id through
 * find. find throws on the first id the layout lacks, so a binding is either returned with every
 * field set or not returned at all. The root must be a LinearLayout, since the constructor casts
 * it.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of fragment_chat_user_list: the search button, the top-three header (rank or follow
 * list: slots with picture, status dot, name, diamonds, beans and level), its loading and empty
 * states, and the pull-to-refresh conversation list.
 */
public final class FragmentChatUserListBinding {
    /**
     * The inflated root itself, not a child looked up by id; getRoot returns this same object.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final AppCompatImageView searchButton;
    @NonNull public final LinearLayout rankListLayout;
    @NonNull public final LinearLayout topRankLayout;
    @NonNull public final LinearLayout firstRankLayout;
    @NonNull public final LinearLayout secondRankLayout;
    @NonNull public final LinearLayout thirdRankLayout;
    /**
     * The top-three header repeats one view set under the first, second and third prefixes, so
     * changing a slot's ids in the layout means changing the matching field and find line for each
     * prefix.
     */
    @NonNull public final CircleImageView firstProfileImage;
    @NonNull public final CircleImageView secondProfileImage;
    @NonNull public final CircleImageView thirdProfileImage;
    @NonNull public final AppCompatImageView firstStatusView;
    @NonNull public final AppCompatImageView secondStatusView;
    @NonNull public final AppCompatImageView thirdStatusView;
    @NonNull public final AppCompatTextView firstNameText;
    @NonNull public final AppCompatTextView secondNameText;
    @NonNull public final AppCompatTextView thirdNameText;
    @NonNull public final AppCompatTextView firstDiamondText;
    @NonNull public final AppCompatTextView secondDiamondText;
    @NonNull public final AppCompatTextView thirdDiamondText;
    @NonNull public final AppCompatTextView firstBeansText;
    @NonNull public final AppCompatTextView secondBeansText;
    @NonNull public final AppCompatTextView thirdBeansText;
    @NonNull public final AppCompatImageView firstLevelView;
    @NonNull public final AppCompatImageView secondLevelView;
    @NonNull public final AppCompatImageView thirdLevelView;
    @NonNull public final LinearLayout loadingLayout;
    @NonNull public final ProgressBar loadingView;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final AppCompatTextView emptyView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Only inflate calls this, so every instance comes from a freshly inflated
     * fragment_chat_user_list tree.
     */
    private FragmentChatUserListBinding(View root) {
        // The cast throws ClassCastException if the layout's root element is not a LinearLayout,
        // before any child is looked up.
        rootLayout = (LinearLayout) root;
        // Lookups run top to bottom, and the first missing id ends construction, so ids after it
        // are never looked up.
        searchButton = find(root, R.id.chatSearchBtn);
        rankListLayout = find(root, R.id.rankListLayout);
        topRankLayout = find(root, R.id.topRankLayout);
        firstRankLayout = find(root, R.id.firstRankLayout);
        secondRankLayout = find(root, R.id.secondRankLayout);
        thirdRankLayout = find(root, R.id.thirdRankLayout);
        firstProfileImage = find(root, R.id.firstProfileImage);
        secondProfileImage = find(root, R.id.secondProfileImage);
        thirdProfileImage = find(root, R.id.thirdProfileImage);
        firstStatusView = find(root, R.id.firstStatusView);
        secondStatusView = find(root, R.id.secondStatusView);
        thirdStatusView = find(root, R.id.thirdStatusView);
        firstNameText = find(root, R.id.firstNameText);
        secondNameText = find(root, R.id.secondNameText);
        thirdNameText = find(root, R.id.thirdNameText);
        firstDiamondText = find(root, R.id.firstDiamondText);
        secondDiamondText = find(root, R.id.secondDiamondText);
        thirdDiamondText = find(root, R.id.thirdDiamondText);
        firstBeansText = find(root, R.id.firstBeansText);
        secondBeansText = find(root, R.id.secondBeansText);
        thirdBeansText = find(root, R.id.thirdBeansText);
        firstLevelView = find(root, R.id.firstLevelView);
        secondLevelView = find(root, R.id.secondLevelView);
        thirdLevelView = find(root, R.id.thirdLevelView);
        loadingLayout = find(root, R.id.loadingLayout);
        loadingView = find(root, R.id.loadingView);
        emptyLayout = find(root, R.id.emptyLayout);
        emptyView = find(root, R.id.emptyView);
        swipeRefresh = find(root, R.id.swipeRefresh);
        // Like searchButton and its id chatSearchBtn, this field's name differs from its id
        // chatUserRecycler, so searching the code for the id leads here and not to the field.
        recyclerView = find(root, R.id.chatUserRecycler);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentChatUserListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from
        // parent for the root's layout_ attributes while leaving attachment to the next step; with
        // a null parent those attributes are not applied.
        View root = inflater.inflate(R.layout.fragment_chat_user_list, parent, false);
        // If attachToParent is true but parent is null, the view is not attached and no error is
        // raised.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Children are looked up after attaching, so when a view is missing the
        // NullPointerException is thrown with root already added to parent.
        return new FragmentChatUserListBinding(root);
    }

    /** Fails with the id's name when the layout lacks a view. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findViewById checks root and then its descendants depth-first and returns the first
        // match, so if an id appears twice the first one found is bound.
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/entry name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast to T is erased at runtime, so a view of the wrong class is caught by the
        // checkcast at the caller's field assignment, not here.
        return (T) view;
    }
}
