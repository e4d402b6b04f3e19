/*
 * On click, asks the sheet's dbUtils to request camera and audio permission for the sheet's
 * activity, passing the sheet itself as the second argument.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final PartyInviteSheet fragment;

    @Override
    public final void onClick(View view) {
        fragment.dbUtils.requestCameraAudioPermission(fragment.getActivity(), fragment);
    }

    public ShowDialogClickListener(PartyInviteSheet partyInviteSheet) {
        this.fragment = partyInviteSheet;
    }
}
