/*
 * Shows search-filter chips, each with a label, an icon and, for drop items, a drop-down arrow,
 * coloured as selected or unselected. The public mode field puts drop items into a locked state:
 * when it is 1 they render unselected, are marked not clickable and have their label reset to
 * "All". Taps go to a SearchItemClickListener, which calls back into SearchActivity and also
 * ignores drop items in mode 1.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.SearchModel;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on each bind and each click; a change only affects rows once they are rebound, e.g.
     * after notifyDataSetChanged.
     */
    public int mode = 0;
    public final Context context;
    public final List<SearchModel> items;
    public final SearchListener listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView dropIcon;
        public AppCompatImageView searchIcon;
        public AppCompatTextView textView;
        public LinearLayoutCompat layout;


        public SearchViewHolder(View v) {
            super(v);
            this.dropIcon = (AppCompatImageView) v.findViewById(R.id.search_drop);
            this.searchIcon = (AppCompatImageView) v.findViewById(R.id.img_search);
            this.textView = (AppCompatTextView) v.findViewById(R.id.search_txt);
            this.layout = (LinearLayoutCompat) v.findViewById(R.id.main_lyt);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        SearchModel mModel = this.items.get(position);
        viewHolder.textView.setText(mModel.itemName);
        viewHolder.searchIcon.setImageResource(mModel.itemImage);
        // Clickability is reset on every bind because a recycled holder may have been locked by
        // the mode-1 branch.
        viewHolder.layout.setClickable(true);

        // Selected chips get a blue background with white text and icons; the others use the
        // search colours.
        if (mModel.isSelected()) {
            viewHolder.layout.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.blue_1)));

            setItemColor(viewHolder.textView, viewHolder.searchIcon, viewHolder.dropIcon, this.context.getResources().getColor(R.color.white));
        } else {
            viewHolder.layout.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.search_color)));

            setItemColor(viewHolder.textView, viewHolder.searchIcon, viewHolder.dropIcon, this.context.getResources().getColor(R.color.search_item_color));
        }

        // Runs after the selection colouring so it overrides it: a selected drop item in mode 1
        // still renders unselected. Setting isFrom to "All" writes into the model, so that value
        // stays after mode changes back.
        if (this.mode == 1 && mModel.isDrop) {
            viewHolder.layout.setClickable(false);
            mModel.setIsFrom("All");
            viewHolder.layout.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.search_color)));

            setItemColor(viewHolder.textView, viewHolder.searchIcon, viewHolder.dropIcon, this.context.getResources().getColor(R.color.search_item_color));
        }

        // Every bind sets the arrow's visibility, since recycled holders may have shown a
        // different kind of item.
        if (mModel.isDrop) {
            viewHolder.dropIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dropIcon.setVisibility(View.GONE);
        }

        // Drop items show their isFrom text in place of itemName when it is non-null and
        // non-empty; in mode 1 that is always "All".
        if (mModel.isDrop && mModel.isFrom != null && !mModel.isFrom.equals("")) {
            viewHolder.textView.setText(mModel.isFrom);
        }

        // A fresh listener on each bind ties the click to this model and holder.
        viewHolder.layout.setOnClickListener(new SearchItemClickListener(this,mModel,viewHolder));

    }

    /**
     * Applies one colour to the text and as a tint to both icons, so the three always match.
     */
    public final void setItemColor(AppCompatTextView textView, AppCompatImageView searchIcon, AppCompatImageView dropIcon, int color) {
        textView.setTextColor(color);
        searchIcon.setImageTintList(ColorStateList.valueOf(color));
        dropIcon.setImageTintList(ColorStateList.valueOf(color));
    }


    /**
     * Has no methods; the click listener casts the stored instance to SearchActivity.
     */
    public interface SearchListener {
    }

    public SearchListAdapter(Context context, List<SearchModel> items, SearchListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
}
