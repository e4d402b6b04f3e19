/*
 * RecyclerView adapter that lists CoinSelectionModel entries, one tv_TotalCoin label per row, and
 * highlights the selected ones. Binding a selected row also writes its name to
 * AppConstants.selectedPlanType, which GiftAdapter reads as the multiplier, so that global follows
 * the selected row bound last. Each row's click goes to a CoinSelectionClickListener for its
 * position, which reselects through the gift dialog's coin list.
 */
package com.evtaza.connectworld.gift.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.gift.model.CoinSelectionModel;

import java.util.ArrayList;

public class CoinSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Has no methods; CoinSelectionClickListener casts it to CoinPickerFragment, so callers must
    * pass one.
    */
   public final CoinSelectionAdapterListener listener;
   /**
    * Rows are read from this list by index, so its size is the item count.
    */
   public final ArrayList<CoinSelectionModel> coins;

   public CoinSelectionAdapter(ArrayList<CoinSelectionModel> coins, CoinSelectionAdapterListener listener) {
      this.coins = coins;
      this.listener = listener;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
      Drawable background;
      CoinViewHolder holder = (CoinViewHolder)viewHolder;
      holder.coinText.setText(this.coins.get(position).getName());
      if(this.coins.get(position).isSelected()) {
         AppConstants.selectedPlanType = this.coins.get(position).getName();
         holder.coinText.setTextColor(Color.parseColor("#f02df2"));
         TextView coinText = holder.coinText;
         Context context = coinText.getContext();
         background = ContextCompat.getDrawable(context, R.drawable.text_bg);

         coinText.setBackground(background);
      } else {
         holder.coinText.setTextColor(Color.parseColor("#FFFFFF"));
         holder.coinText.setBackground(null);
      }

      // A new listener per bind captures the position bound here.
      holder.mainLayout.setOnClickListener(new CoinSelectionClickListener(this, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new CoinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_total_coin, parent, false));
   }

   @Override
   public int getItemCount() {
      return this.coins.size();
   }

   public interface CoinSelectionAdapterListener {
   }

   /**
    * Holds the row's coin label and the layout that takes the click.
    */
   public class CoinViewHolder extends RecyclerView.ViewHolder {
      public final TextView coinText;
      public final LinearLayout mainLayout;

      public CoinViewHolder(View view) {
         super(view);
         this.coinText = (TextView)view.findViewById(R.id.tv_TotalCoin);
         this.mainLayout = (LinearLayout)view.findViewById(R.id.mainLayout);
      }
   }
}
