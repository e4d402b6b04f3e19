/*
 * Click handler that opens the holder's block dialog for the card's user, passing the user id and
 * device token.
 */
package com.evtaza.connectworld.exoplayer;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evtaza.connectworld.model.V1DiscoverModel;

public final class BlockClickListener implements View.OnClickListener {
    public final ChatUserViewHolder holder;
    public final V1DiscoverModel.LiveData model;
    public final Context context;

    @Override
    public final void onClick(View it) {

        holder.blockDialog.setTarget(model.getUser_id(), model.getDevice_token(), null);
        // The context must be a FragmentActivity or this cast throws; "block" is the fragment tag.
        holder.blockDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "block");

    }

    public BlockClickListener(ChatUserViewHolder holder, V1DiscoverModel.LiveData model, Context context) {
        this.holder = holder;
        this.model = model;
        this.context = context;
    }
}
