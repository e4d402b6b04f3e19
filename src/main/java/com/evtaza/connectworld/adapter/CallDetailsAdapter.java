/*
 * Lists incoming call requests as rows, each showing the caller's name, a round avatar and an icon
 * chosen by the kind of request. Binding reads the CallDetailsModel at the index from the list. It
 * then attaches a CallDetailsAcceptClickListener carrying this adapter, the holder and that index,
 * so a tap can reach both the list and the CallActionListener.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.listener.CallActionListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CallDetailsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AppUtils imageLoader;
    public final List<CallDetailsModel> calls;
    public final CallActionListener listener;

    public CallDetailsAdapter(Context context, List<CallDetailsModel> calls, CallActionListener listener) {
        this.context = context;
        this.calls = calls;
        this.listener = listener;
        this.imageLoader = new AppUtils();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_incoming_call_list, parent, false);
        return new CallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        CallViewHolder viewHolder = (CallViewHolder) holder;
        viewHolder.callerName.setText(calls.get(index).getFrom_user_name());

        // Hidden at the start of every bind so a recycled row that showed a menu title does not
        // keep it; only the menu branch below shows it again.
        viewHolder.menuTitle.setVisibility(View.GONE);

        String profileImage = calls.get(index).getFrom_user_profile();
        imageLoader.loadRoundImage(context, viewHolder.avatar, profileImage.toString());

        // The flags are checked in a fixed order: PK invite, then co-host invite, then menu
        // invite, then plain call. A request with both PK and co-host set, for example, gets only
        // the PK icon. A menu title appears only when neither of the first two flags is set.
        if (calls.get(index).getIspkInvite()) {
            viewHolder.actionIcon.setImageResource(R.drawable.pk_icon_broad);
        } else if (calls.get(index).getCoHostInvite()) {
            viewHolder.actionIcon.setImageResource(R.drawable.ic_co_host);
        } else if (calls.get(index).getMenusInvite()) {
            viewHolder.menuTitle.setVisibility(View.VISIBLE);
            viewHolder.menuTitle.setText(calls.get(index).getMenu_title());
            viewHolder.actionIcon.setImageResource(R.drawable.ic_salary);
        } else {
            viewHolder.actionIcon.setImageResource(R.drawable.ic_phone_call);
        }

        // The index passed here is the one at bind time, so it no longer matches the row if items
        // are inserted or removed without a rebind.
        viewHolder.itemView.setOnClickListener(new CallDetailsAcceptClickListener(this, viewHolder, index));
    }

    @Override
    public int getItemCount() {
        return calls.size();
    }

    /**
     * The fields are set once in the constructor from the row layout's ids.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public AppCompatImageView actionIcon;
        public AppCompatTextView menuTitle;
        public AppCompatTextView callerName;

        public CallViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.live_callImg);
            callerName = (AppCompatTextView) view.findViewById(R.id.live_callName);
            menuTitle = (AppCompatTextView) view.findViewById(R.id.live_menuName);

            actionIcon = (AppCompatImageView) view.findViewById(R.id.action_icon);
        }
    }
}
