/*
 * Binds a list of party rooms to cards that show the room picture, title, owner level, member
 * count and a nested horizontal row of seat avatars. Each bind builds a fresh layout manager and
 * PartyMemberAdapter for that card's inner RecyclerView. One item decoration and one view pool are
 * shared by every card. A click on a card goes to a PartyRoomClickListener built from this adapter
 * and the bound room.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.party.model.RoomListResponse;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.connectworld.party.utils.customLayoutManager.CustomLinearLayoutManager;
import com.evtaza.connectworld.party.utils.customLayoutManager.SpacingItemDecoration;

import java.util.List;

public class PartyUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<RoomListResponse.RoomItem> rooms;
    public final Context context;
    /**
     * Shared by every card's inner list, so avatar views scrapped in one card can be reused by
     * another.
     */
    public RecyclerView.RecycledViewPool memberViewPool = new RecyclerView.RecycledViewPool();
    public final PartyUtils imageLoader;
    /**
     * Reassigned on every bind, so memberAdapter and layoutManager only refer to the card bound
     * most recently.
     */
    public PartyMemberAdapter memberAdapter;
    public CustomLinearLayoutManager layoutManager;
    public PartyRoomListener listener;
    public SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(-40); // Set gap here
    public PartyUserAdapter(Context context, List<RoomListResponse.RoomItem> rooms, PartyRoomListener listener) {
        this.context = context;
        this.rooms = rooms;
        this.listener = listener;
        this.imageLoader = new PartyUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_user_list_layout, parent, false);
        return new PartyRoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PartyRoomViewHolder viewHolder = (PartyRoomViewHolder) holder;
        RoomListResponse.RoomItem item = rooms.get(position);

        if (item != null) {
            Log.e("Check_CreateRoom", "onBindViewHolder List : " + item.seat);
            List<RoomListResponse.RoomSeatUser> list = item.seat;
            if (list != null){
                // Member avatars are shown in a horizontal, overlapping row
                try {
                    layoutManager = new CustomLinearLayoutManager(context,CustomLinearLayoutManager.HORIZONTAL, false);
                    // Tells the layout manager how many avatars to prefetch when the card is about
                    // to scroll into view; here that is the whole seat list.
                    layoutManager.setInitialPrefetchItemCount(list.size());
                    viewHolder.memberRecycler.setLayoutManager(layoutManager);
                    memberAdapter = new PartyMemberAdapter(viewHolder.memberRecycler.getContext(),list);
                    // The same decoration instance is added on every bind, so it is removed first.
                    // Otherwise a recycled card would apply the gap once for each time it had been
                    // bound.
                    viewHolder.memberRecycler.removeItemDecoration(spacingDecoration);
                    viewHolder.memberRecycler.addItemDecoration(spacingDecoration);
                    viewHolder.memberRecycler.setAdapter(memberAdapter);
                    viewHolder.memberRecycler.setRecycledViewPool(memberViewPool);
                }catch (Exception ex){
                    Log.e("Check_CreateRoom", "setUpPartyRecycler Error : "+ex);
                }
            } else {
                // A room without a seat list detaches any avatar adapter left over from the card's
                // previous room.
                viewHolder.memberRecycler.setAdapter(null);
            }
            imageLoader.loadImage(context, viewHolder.itemPartyImg, item.pic);
            // Concatenating with an empty string turns each value into a String. A numeric field
            // then reaches setText(CharSequence) rather than the int overload, which expects a
            // resource id.
            viewHolder.nameText.setText(""+item.title);
            viewHolder.levelText.setText(""+item.owner_level);
            viewHolder.countText.setText(""+item.count);
            viewHolder.itemView.setOnClickListener(new PartyRoomClickListener(this,item));
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public class PartyRoomViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView itemPartyImg;
        public AppCompatTextView nameText,levelText,countText;
        public RecyclerView memberRecycler;

        public PartyRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            itemPartyImg = itemView.findViewById(R.id.itemPartyImg);
            nameText = itemView.findViewById(R.id.itemPartyName);
            levelText = itemView.findViewById(R.id.itemPartyLevel);
            countText = itemView.findViewById(R.id.itemPartyCountTxt);
            memberRecycler = itemView.findViewById(R.id.memberRecycler);
        }
    }
    public interface PartyRoomListener{}
}
