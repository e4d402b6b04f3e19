/*
 * Opens the party's user profile dialog for a premium member after a tap that passes the debounce.
 * The member's id, name, image, type, level and gender are copied into a new PartyMessage. The
 * dialog is the fragment's shared noticeDialog and opens only if it is not already added. When the
 * fragment has blocked ids, the details go in through setUserDetails with that list; otherwise
 * userInfo, listener, isHost and isModerator are set directly. The host flag comes from isOwner
 * and the moderator flag from GlobalFlags.isActive.
 */
package com.evtaza.connectworld.party.adapter;

import android.util.Log;
import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.dialogfragment.UserProfileDialogFragment;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.PartyMessage;
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.GlobalFlags;

import java.util.Objects;

public class PremiumUserClickListener extends DebouncedClickListener {

    public final PremiumUserAdapter adapter;
    public final UserProfile model;

    public PremiumUserClickListener(PremiumUserAdapter adapter, UserProfile model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onSingleClick(View v) {
        PremiumAnimationAdapter.PremiumUserListener listener = adapter.listener;
        UserProfile user = model;
        // The cast and the null check sit outside the try, so a wrong or missing listener throws
        // to the caller rather than being logged.
        PartyViewFragment fragment = (PartyViewFragment) listener;
        Objects.requireNonNull(fragment);
        try {
            Log.e("Check_MuteFun", "PartyViewPagerFragment onPremiumClick TRY blockedUserModelList : " + fragment.blockedUserIds.size());
            PartyMessage message = new PartyMessage();
            message.user_id = user.user_id;
            message.user_name = user.user_name;
            message.user_image = user.user_image;
            message.user_type = user.user_type;
            message.level = user.level;
            message.gender = user.gender;
            // One dialog instance is reused, and FragmentManager throws if an added fragment is
            // shown again, so a second tap while it is open does nothing.
            if (!fragment.noticeDialog.isAdded()) {
                UserProfileDialogFragment dialog;
                if (fragment.blockedUserIds.size() > 0) {
                    fragment.noticeDialog.setUserDetails(message, fragment, fragment.isOwner, GlobalFlags.isActive, fragment.blockedUserIds);
                    dialog = fragment.noticeDialog;
                } else {
                    dialog = fragment.noticeDialog;
                    boolean isHost = fragment.isOwner;
                    boolean isModerator = GlobalFlags.isActive;
                    dialog.userInfo = message;
                    dialog.listener = fragment;
                    dialog.isHost = isHost;
                    dialog.isModerator = isModerator;
                }
                dialog.show(fragment.getChildFragmentManager(), UserProfileDialogFragment.TAG);
            }
        } catch (Exception e) {
            Log.e("Check_MuteFun", "PartyViewPagerFragment onPremiumClick CATCH Error : " + e.getMessage());
        }
    }
}
