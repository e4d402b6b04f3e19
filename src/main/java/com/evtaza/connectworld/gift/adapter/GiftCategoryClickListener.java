/*
 * Click handler for a gift row that toggles selection in the owning GiftTabFragment's categories
 * list: a tap on the selected item clears it, a tap on another makes that one the only selected
 * item. Either way it calls the tab's selectListener.onGiftSelected with tab index, sub-tab index,
 * position, true and the item, sending -1, -1, -1 and null when clearing, then refreshes the tab's
 * adapter.
 */
package com.evtaza.connectworld.gift.adapter;

import android.view.View;

import com.evtaza.connectworld.gift.fragment.GiftTabFragment;
import com.evtaza.connectworld.gift.listner.GiftSelectListener;
import com.evtaza.connectworld.gift.model.GiftModel;

public class GiftCategoryClickListener implements View.OnClickListener {
   public final GiftAdapter adapter;
   public final GiftAdapter.GiftViewHolder holder;

   @Override
   public void onClick(View view) {
      // -1 is RecyclerView.NO_POSITION, seen when the row is being removed or a layout is pending;
      // such clicks are ignored.
      if(this.holder.getAdapterPosition() != -1) {
         GiftAdapter.GiftAdapterListener adapterListener = this.adapter.listener;
         // Read at click time, so the index follows moves made since the row was bound.
         int position = this.holder.getAdapterPosition();
         // The adapter's listener must be a GiftTabListener; its fragment owns the categories
         // list, the select listener and the adapter used below.
         GiftTabFragment.GiftTabListener tabListener = (GiftTabFragment.GiftTabListener)adapterListener;
         GiftModel.Tab.CategoryItem item;
         GiftSelectListener selectListener;
         int subTabIndex;
         int tabIndex;
         if(tabListener.fragment.categories.get(position).isSelected()) {
            // tapping the selected gift clears the selection
            tabListener.fragment.categories.get(position).setSelected(false);
            selectListener = tabListener.fragment.selectListener;
            tabIndex = -1;
            subTabIndex = -1;
            position = -1;
            item = null;
         } else {
            // Every item is cleared first so at most one stays selected after the tap.
            for(int index = 0; index < tabListener.fragment.categories.size(); ++index) {
               tabListener.fragment.categories.get(index).setSelected(false);
            }

            tabListener.fragment.categories.get(position).setSelected(true);
            GiftTabFragment tabFragment = tabListener.fragment;
            selectListener = tabFragment.selectListener;
            tabIndex = tabFragment.tabIndex;
            subTabIndex = tabFragment.subTabIndex;
            item = tabFragment.categories.get(position);
         }

         selectListener.onGiftSelected(tabIndex, subTabIndex, position, true, item);
         // A full refresh is needed because both the old and the new selected rows change look.
         tabListener.fragment.adapter.notifyDataSetChanged();
      }

   }

   public GiftCategoryClickListener(GiftAdapter adapter, GiftAdapter.GiftViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
