/*
 * Shows a list of emoji animations, one Lottie view per row. Each bind loads the item's animation
 * from its URL, starts playback and attaches an EmojiClickListener that carries this adapter and
 * the tapped item. The list and listener passed to the constructor are kept as given, so the row
 * count follows later changes the caller makes to that list.
 */
package com.evtaza.connectworld.party.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;
import com.evtaza.connectworld.party.model.EmojiResponse;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    /**
     * Read by position in onBindViewHolder. Null entries still count toward getItemCount but are
     * skipped when binding.
     */
    public final List<EmojiResponse.EmojiItem> emojis;

    public ItemListener listener;

    @NonNull @Override public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_layout, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        EmojiResponse.EmojiItem emoji = emojis.get(position);
        // A null entry skips binding entirely, so a recycled row keeps the animation and click
        // listener left by the item it showed before.
        if (emoji != null) {
            try {
                // Loading, playback and listener setup share one try block. If the load throws,
                // the trace is printed and the remaining steps for that row are skipped.
                holder.animationView.setAnimationFromUrl(emoji.lottie);
                holder.animationView.playAnimation();
                holder.itemView.setOnClickListener(new EmojiClickListener(this, emoji));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public EmojiAdapter(List<EmojiResponse.EmojiItem> emojis,ItemListener listener) {
        this.emojis = emojis;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView animationView;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per inflated row and reused on every rebind of this holder.
            animationView = itemView.findViewById(R.id.itemEmoji);
        }
    }

    public interface ItemListener {
    }

}
