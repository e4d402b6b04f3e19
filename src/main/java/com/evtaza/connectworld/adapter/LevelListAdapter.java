/*
 * Lists level rows, each showing a level name, a coin amount and an icon over alternating cell
 * backgrounds. The model's isUrl flag decides whether the SVG loader or Glide draws the icon, each
 * from a different getter.
 */
package com.evtaza.connectworld.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milky.lite.R;
import com.evtaza.connectworld.model.LevelModel;
import com.evtaza.connectworld.utils.AppUtils;

import java.util.List;

public class LevelListAdapter extends RecyclerView.Adapter {

    public final List<LevelModel> levels;
    public final AppUtils imageLoader;

    public LevelListAdapter(List<LevelModel> levels) {
        this.levels = levels;
        this.imageLoader = new AppUtils();

    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LevelViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.level_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LevelViewHolder item = (LevelViewHolder) holder;
        LevelModel level = levels.get(position);
        // A null entry skips the bind and the recycled row keeps its old contents.
        if (level != null) {
            // Odd positions use table_cell and even ones table_cell_light: position 0 gets
            // table_cell_light and position 1 gets table_cell.
            if (position % 2 != 0) {
                item.rowLayout.setBackgroundResource(R.drawable.table_cell);
            } else {
                item.rowLayout.setBackgroundResource(R.drawable.table_cell_light);
            }
            item.levelText.setText(level.getLevel());
            item.amountText.setText(level.getCoins());
            // getLevelImage feeds the SVG loader, while getLevelImg goes to Glide, whose
            // thumbnail(0.5f) shows a half-size preview first.
            if (level.isUrl()) {
                imageLoader.loadSvgImage(item.iconImage.getContext(), item.iconImage, level.getLevelImage());
            } else {
                Glide.with(item.iconImage.getContext()).load(level.getLevelImg()).thumbnail(0.5f).into(item.iconImage);
            }
        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public class LevelViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView levelText;
        public AppCompatTextView amountText;
        public AppCompatImageView iconImage;
        public LinearLayout rowLayout;

        public LevelViewHolder(View view) {
            super(view);
            levelText = view.findViewById(R.id.levelTxt);
            amountText = view.findViewById(R.id.amountTxt);
            iconImage = view.findViewById(R.id.iconImg);
            rowLayout = view.findViewById(R.id.linear);
        }
    }
}
