/*
 * Handles a debounced tap on a gift recipient row. It toggles the tapped user in the adapter's
 * shared selectedUsers list, recolors the bound holder directly (match_color when selected, gray
 * when not) and then passes the whole list to the adapter's listener cast to GiftDialogFragment.
 * The row is recolored in place, so no adapter rebind happens.
 */
package com.evtaza.connectworld.party.adapter;

import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.milky.lite.R;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.model.SeatState;

public class GiftUserClickListener extends DebouncedClickListener {
    public final GiftGroupAdapter.GiftUserViewHolder holder;
    public final SeatState user;
    public final GiftGroupAdapter adapter;

    public GiftUserClickListener(GiftGroupAdapter adapter, SeatState user, GiftGroupAdapter.GiftUserViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        Log.e("giftSetLog456789","Adapter selectedUserItems Size : "+adapter.selectedUsers.size());
        // Both branches toggle the user the same way and differ only in the multiSelect value
        // written afterward, so the flag alternates on every tap. For example, starting from
        // false: tap A goes to the else branch, adds A and sets true; tap B takes this branch,
        // adds B and sets false. The selection is now [A, B].
        if (adapter.multiSelect){
            if (adapter.selectedUsers.contains(user)){
                holder.card.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.gray));
                holder.bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(adapter.context, R.color.gray));
                // remove(Object) drops the first element equal to user. The bind step's contains
                // guard keeps at most one copy of each user.
                adapter.selectedUsers.remove(user);
                Log.e("Check_SelectedData","Adapter IF IF Size : "+adapter.selectedUsers.size());

            }else {
                holder.card.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.match_color));
                holder.bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(adapter.context, R.color.match_color));
                adapter.selectedUsers.add(user);
                Log.e("Check_SelectedData","Adapter IF ELSE Size : "+adapter.selectedUsers.size());

            }
            adapter.multiSelect=false;
        }else {
        if (adapter.selectedUsers.contains(user)){
            holder.card.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.gray));
            holder.bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(adapter.context, R.color.gray));
            adapter.selectedUsers.remove(user);
            Log.e("Check_SelectedData","Adapter ELSE IF Size : "+adapter.selectedUsers.size());

        }else {
            holder.card.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.match_color));
            holder.bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(adapter.context, R.color.match_color));
            adapter.selectedUsers.add(user);
            Log.e("Check_SelectedData","Adapter ELSE ELSE Size : "+adapter.selectedUsers.size());

        }
        adapter.multiSelect = true;
        }
        ((GiftDialogFragment) adapter.listener).onUsersSelected(adapter.selectedUsers);
    }
}
