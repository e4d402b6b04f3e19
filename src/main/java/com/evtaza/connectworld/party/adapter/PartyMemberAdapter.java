/*
 * Shows the users seated in one party room as a row of circular avatars inside a RecyclerView. The
 * adapter keeps the seat list it was given and a PartyUtils loader. onCreateViewHolder inflates
 * one avatar cell, and the view holder looks up its CircleImageView once. onBindViewHolder then
 * loads that seat user's pic into the cell.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.party.model.RoomListResponse;
import com.evtaza.connectworld.party.utils.PartyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PartyMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final PartyUtils imageLoader;
    public final Context context;
    public final List<RoomListResponse.RoomSeatUser> seats;



    /**
     * The list is held by reference, not copied, so later changes to it only appear after the
     * owner notifies this adapter.
     */
    public PartyMemberAdapter(Context context,List<RoomListResponse.RoomSeatUser> seats) {
        this.context = context;
        this.seats = seats;
        this.imageLoader = new PartyUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_user_member_list_layout ,parent,false);
        return new PartyMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PartyMemberViewHolder viewHolder = (PartyMemberViewHolder) holder;
        RoomListResponse.RoomSeatUser item = seats.get(position);
        Log.e("Check_CreateRoom", "2 onBindViewHolder List Size : " + seats);
        // A null seat entry loads nothing, so a recycled cell keeps whatever image it showed
        // before.
        if (item != null){
            imageLoader.loadCircleImage(context,viewHolder.userImg,item.pic);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the seat count, which is 0 for an empty list.
        if (seats.size()>0){
            return seats.size();
        }else {
            return 0;
        }
    }

    public class PartyMemberViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImg;
        public PartyMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            userImg = itemView.findViewById(R.id.userImg);
        }
    }
}
