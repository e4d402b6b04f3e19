/*
 * Bundles the seat-request sheet's views (the request list, the guest request row and its apply,
 * decline and taken-seat labels) so that PartyInviteSheet works with fields rather than lookups.
 * The views arrive already found through the constructor.
 */
package com.evtaza.connectworld.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of party_invite_bottomsheet (PartyInviteSheet): the seat requests and the apply row. */
public final class PartyInviteBottomsheetBinding {
    /**
     * rootView and rootLayout are separate ConstraintLayout fields. They come in as the first two
     * constructor arguments and share a type, so they can be swapped without a compile error.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout rlGuestRequestLay;
    public final RecyclerView rvPartyInviteList;
    public final AppCompatTextView textView;
    public final AppCompatTextView tvApplyPartyRequest;
    public final AppCompatTextView tvDeclinePartyRequest;
    public final AppCompatTextView tvTakenSeat;

    public PartyInviteBottomsheetBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
                                         RelativeLayout rlGuestRequestLay, RecyclerView rvPartyInviteList,
                                         AppCompatTextView textView, AppCompatTextView tvApplyPartyRequest,
                                         AppCompatTextView tvDeclinePartyRequest, AppCompatTextView tvTakenSeat) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rlGuestRequestLay = rlGuestRequestLay;
        this.rvPartyInviteList = rvPartyInviteList;
        this.textView = textView;
        this.tvApplyPartyRequest = tvApplyPartyRequest;
        this.tvDeclinePartyRequest = tvDeclinePartyRequest;
        this.tvTakenSeat = tvTakenSeat;
    }
}
