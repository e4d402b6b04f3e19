/*
 * Generic RecyclerView adapter base that holds the item list and a selection listener. On each
 * bind it attaches click handlers that capture the position, then passes the item to the holder's
 * bind. Holder creation is fixed to the lucky-number item layout and casts this adapter to
 * LuckyNumberAdapter, so it works only for that subclass.
 */
package com.evtaza.connectworld.luckynumber.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
     public OnItemClickListener<T> listener;
     public List<T> items;

     public interface OnItemClickListener<D> {}

     @Override
     public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
          BaseViewHolder itemH = (BaseViewHolder) holder;
          // New listeners are made on each bind so they capture the current position, replacing
          // those from the view's previous binding.
          itemH.itemView.setOnClickListener(new ItemClickListener(this, position));
          itemH.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
          Log.e("Check_Num", "this.f7336a.size() " + items.size());
          // A position past the list's end binds a null item instead of throwing; for example,
          // with 3 items, position 3 binds null.
          itemH.bind(items.size() - 1 < position ? null : items.get(position), position);
     }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_lucky_number, parent, false);
          LuckyNumberAdapter adapter = (LuckyNumberAdapter) this;
          return new NumberViewHolder(adapter, adapter.owner, view);
     }

     public BaseListAdapter(List<T> items) {
          this.items = items;
     }

     public List<T> getItems() {
          return items;
     }

     public void setListener(OnItemClickListener<T> listener) {
          this.listener = listener;
     }

     @Override
     public int getItemCount() {
          // A null list counts as empty.
          return items == null ? 0 : items.size();
     }

     public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
          public BaseViewHolder(View itemView) {
               super(itemView);
          }

          public abstract void bind(Object item, int i);
     }
}
