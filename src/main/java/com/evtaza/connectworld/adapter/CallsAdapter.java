/*
 * RecyclerView adapter for the call history list. Each bind hides the row content, shows a shimmer
 * and starts a Glide load of the call's image with a shimmer placeholder. The CallGlideListener
 * attached to that load fills the row's text and icons and swaps the shimmer for the content when
 * the load ends. The list is held by reference, so changes the caller makes to it appear after the
 * caller notifies the adapter.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.model.ModelCalls;
import com.evtaza.connectworld.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CallsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Backing list; getItemCount reports its size, and a null entry is counted but produces no
     * bind work.
     */
    public final List<ModelCalls> calls;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallsAdapter.CallViewHolder holder = (CallsAdapter.CallViewHolder) viewHolder;
        ModelCalls model = this.calls.get(position);
        // A null entry is skipped entirely, so its row keeps whatever a recycled holder last
        // showed.
        if (model != null) {
            // Content is hidden before the load starts, so a recycled row never briefly shows the
            // previous call's text while its new image loads.
            holder.mainLayout.setVisibility(View.GONE);
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(this.context)
                    .load(model.getImage())
                    .placeholder(Utils.createShimmer()))
                    .listener(new CallGlideListener(this, holder, model))
                    .into(holder.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_calls, parent, false);
        return new CallsAdapter.CallViewHolder(view);
    }

    public CallsAdapter(Context context, List<ModelCalls> calls) {
        this.context = context;
        this.calls = calls;
    }

    @Override
    public int getItemCount() {
        return this.calls.size();
    }

    /**
     * Looks up the row's views once per inflated row; the layout ids must exist in
     * item_list_calls.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView name;
        public final AppCompatTextView timeDuration;
        public final CircleImageView image;
        public final AppCompatImageView callAction;
        public final AppCompatImageView outCall;
        public final ConstraintLayout mainLayout;
        public final ShimmerFrameLayout shimmerLayout;

        public CallViewHolder(View view) {
            super(view);
            name = (AppCompatTextView) view.findViewById(R.id.item_call_Name);
            timeDuration = (AppCompatTextView) view.findViewById(R.id.item_call_TimeDuration);
            image = (CircleImageView) view.findViewById(R.id.item_call_Img);
            callAction = (AppCompatImageView) view.findViewById(R.id.item_call_CallAction);
            outCall = (AppCompatImageView) view.findViewById(R.id.item_call_OutCall);
            mainLayout = (ConstraintLayout) view.findViewById(R.id.mainConstraint);
            shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.item_call_ShimmerLayout);
        }
    }
}
