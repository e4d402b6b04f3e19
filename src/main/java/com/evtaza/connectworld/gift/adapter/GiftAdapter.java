/*
 * RecyclerView adapter for gift items: each row shows the icon, name and coin price, a gift-box
 * badge for the Lucky category, and a highlight for the selected item. Icons load through AppUtils
 * as a compat image for "png" and as an SVG for "svg"; other types load nothing. The coin
 * multiplier comes from AppConstants.selectedPlanType, re-read at every bind, so a change from the
 * coin picker shows once this list is notified. Row clicks go to a GiftCategoryClickListener that
 * holds the row's holder.
 */
package com.evtaza.connectworld.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.utils.AppUtils;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Has no methods; GiftCategoryClickListener casts it to GiftTabFragment.GiftTabListener.
    */
   public final GiftAdapterListener listener;
   public final AppUtils imageLoader;
   public final List<GiftModel.Tab.CategoryItem> items;
   /**
    * Copy of AppConstants.selectedPlanType, refreshed at construction and at every bind.
    */
   public String selectedCoin;

   public GiftAdapter(List<GiftModel.Tab.CategoryItem> items, GiftAdapterListener listener) {
      this.selectedCoin = AppConstants.selectedPlanType;
      this.items = items;
      this.listener = listener;
      this.imageLoader = new AppUtils();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.giftdata_adapter, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      Context context;
      GiftViewHolder holder = (GiftViewHolder)viewHolder;
      this.selectedCoin = AppConstants.selectedPlanType;
      // This text is hidden just below and only shown, replaced by the multiplier, for a selected
      // item.
      holder.selectedCoins.setText(this.items.get(position).getTotalCounts());
      if(this.items.get(position).getIcon_type().equals("png")) {
         context = holder.icon.getContext();
         this.imageLoader.loadCompatImage(context, holder.icon, this.items.get(position).getIcon());
      } else if(this.items.get(position).getIcon_type().equals("svg")) {
         context = holder.icon.getContext();
         this.imageLoader.loadSvgImage(context, holder.icon, this.items.get(position).getIcon());
      }

      holder.coins.setText(this.items.get(position).getCoin());
      holder.giftName.setText(this.items.get(position).getGift_name());
      // Hidden by default so a recycled row does not keep the badge of a selected item.
      holder.selectedCoins.setVisibility(View.INVISIBLE);
      if(this.items.get(position).isSelected()) {
         // show the chosen multiplier next to the price
         if(!this.selectedCoin.equals("1")) {
            holder.selectedCoins.setVisibility(View.VISIBLE);
            AppCompatTextView textView = holder.selectedCoins;
            StringBuilder text = new StringBuilder("x");
            text.append(this.selectedCoin);
            textView.setText(text.toString());
            textView = holder.coins;
            text = new StringBuilder();
            text.append(this.items.get(position).getCoin());
            text.append("x");
            text.append(this.selectedCoin);
            textView.setText(text.toString());
         }

         // Unselected rows clear the background so recycled rows lose the highlight.
         holder.rootLayout.setBackgroundResource(R.drawable.bg_gift_selected);
      } else {
         holder.rootLayout.setBackground(null);
      }

      // The listener gets the holder, not the position, so the position is read when the click
      // happens.
      holder.rootLayout.setOnClickListener(new GiftCategoryClickListener(this, holder));
      // Comparing from the literal side keeps a null category from throwing; it just hides the
      // badge.
      if("Lucky".equals(this.items.get(position).getCategory())) {
         holder.giftBox.setVisibility(View.VISIBLE);
      } else {
         holder.giftBox.setVisibility(View.GONE);
      }

   }

   public interface GiftAdapterListener {
   }

   /**
    * Holds the views of one gift row, found by id in giftdata_adapter.
    */
   public class GiftViewHolder extends RecyclerView.ViewHolder {
      public final AppCompatImageView giftBox;
      public final AppCompatTextView giftName;
      public final AppCompatTextView coins;
      public final AppCompatImageView icon;
      public final ConstraintLayout rootLayout;
      public final AppCompatTextView selectedCoins;

      public GiftViewHolder(View view) {
         super(view);
         this.icon = view.findViewById(R.id.giftIconImg);
         this.giftBox = view.findViewById(R.id.giftbox);
         this.giftName = view.findViewById(R.id.giftName);
         this.coins = view.findViewById(R.id.coins);
         this.rootLayout = view.findViewById(R.id.rootLayout);
         this.selectedCoins = view.findViewById(R.id.tvSelectedCoins);
      }
   }
}
