/*
 * Holds the views of the new-user follow screen. inflate inflates activity_new_user_follow with no
 * parent and casts the root to FrameLayout. It passes that root to the private constructor, which
 * looks up each view by id once and keeps it in a final field. Callers read the public fields and
 * put getRoot() on screen.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of layout/activity_new_user_follow.xml (NewUserFollowActivity). */
public final class ActivityNewUserFollowBinding {
    /**
     * Private, so getRoot() is the only way to reach the root frame.
     */
    private final FrameLayout rootView;
    public final AppCompatImageView backBtn;
    public final AppCompatTextView titleText;
    public final RecyclerView followRecycler;
    public final LinearLayout emptyLayout;
    public final ProgressBar progressBar;
    public final LinearLayout messageBanner;
    public final CircleImageView bannerAvatar;
    public final AppCompatTextView bannerName;
    public final AppCompatTextView bannerMessage;

    private ActivityNewUserFollowBinding(FrameLayout root) {
        rootView = root;
        backBtn = root.findViewById(R.id.followBackBtn);
        titleText = root.findViewById(R.id.followTitleTxt);
        followRecycler = root.findViewById(R.id.followRecycler);
        emptyLayout = root.findViewById(R.id.followEmptyLayout);
        progressBar = root.findViewById(R.id.followProgress);
        messageBanner = root.findViewById(R.id.followMessageBanner);
        // The avatar, name and message are searched only inside messageBanner, so they must be its
        // descendants, and messageBanner has to be assigned before these three lookups run.
        bannerAvatar = messageBanner.findViewById(R.id.ivAvatar);
        bannerName = messageBanner.findViewById(R.id.tvName);
        bannerMessage = messageBanner.findViewById(R.id.tvMessage);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewUserFollowBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes get no LayoutParams from a container,
        // and the caller must attach getRoot() itself.
        View root = inflater.inflate(R.layout.activity_new_user_follow, null, false);
        return new ActivityNewUserFollowBinding((FrameLayout) root);
    }
}
