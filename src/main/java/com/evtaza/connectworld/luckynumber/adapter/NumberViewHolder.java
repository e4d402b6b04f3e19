/*
 * Binds one number cell of the lucky-number grid. It finds the cell's views and sets the click
 * handler, the odds progress bar and the bet text. It then styles the cell from the adapter's
 * selection, clickable flag, state and winning numbers. All data comes from the shared
 * LuckyNumberAdapter and its dialog, so each bind shows their current contents. Later styling
 * steps overwrite the background set by earlier ones, so their order decides which look wins.
 */
package com.evtaza.connectworld.luckynumber.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;
import com.evtaza.connectworld.luckynumber.entity.OddsBean;

public class NumberViewHolder extends BaseListAdapter<Integer>.BaseViewHolder {

     public NumberViewHolder(LuckyNumberAdapter luckyNumberAdapter, BaseListAdapter baseListAdapter, View itemView) {
          // A qualified super call is needed because BaseViewHolder is an inner class of
          // BaseListAdapter; it ties this holder to the given adapter instance.
          luckyNumberAdapter.super(itemView);
          this.adapter = luckyNumberAdapter;
     }

     public final LuckyNumberAdapter adapter;

     @Override
     public void bind(Object item, int position) {
          Integer num = (Integer) item;
          // id tracks the view being looked up, so the exception at the end names the missing one.
          int id = R.id.betting_diamonds;
          TextView betting_diamonds = itemView.findViewById(R.id.betting_diamonds);
          if (betting_diamonds != null) {
               id = R.id.betting_diamonds_layout;
               LinearLayout betting_diamonds_layout = itemView.findViewById(R.id.betting_diamonds_layout);
               if (betting_diamonds_layout != null) {
                    id = R.id.button;
                    ConstraintLayout constraintLayout = itemView.findViewById(R.id.button);
                    if (constraintLayout != null) {
                         id = R.id.no_betting_diamonds;
                         TextView no_betting_diamonds = itemView.findViewById(R.id.no_betting_diamonds);
                         if (no_betting_diamonds != null) {
                              id = R.id.number;
                              TextView number = itemView.findViewById(R.id.number);
                              if (number != null) {
                                   id = R.id.progress;
                                   ProgressBar progress = itemView.findViewById(R.id.progress);
                                   if (progress != null) {
                                        // Each bind installs a new handler carrying the current
                                        // position.
                                        constraintLayout.setOnClickListener(new NumberClickListener(this, position));
                                        try {
                                             for (OddsBean oddsBean : this.adapter
                                                 .owner.oddsList) {
                                                  if (oddsBean.getNumber() == num.intValue()) {
                                                       // The bar shows this number's current odd as a
                                                       // percentage of its base odd, truncated to an int.
                                                       // For example, odd 1.8 over base 2.0 gives 90. If
                                                       // several beans match, the last one wins.
                                                       progress.setProgress((int) ((oddsBean.getOdd()
                                                           / adapter.owner.odds.get(num.intValue())) * 100));
                                                  }
                                             }
                                        } catch (Exception e) {
                                             e.printStackTrace();
                                             // Any failure here, such as an index past the odds
                                             // table, leaves the bar full.
                                             progress.setProgress(100);
                                        }
                                        // With no odds data, the bar is shown full.
                                        if (adapter.owner.oddsList.size() == 0) {
                                             progress.setProgress(100);
                                        }
                                        try {
                                             // Starts with the dialog's payout for this position;
                                             // a stored bet amount for the same position replaces
                                             // it.
                                             betting_diamonds.setText(adapter.dialog.calculatePayout(position) + "");
                                             for (Integer keyd : adapter.betAmounts.keySet()) {
                                                  // Comparing an Integer with an int unboxes the key,
                                                  // so values are compared.
                                                  if (keyd == position) {
                                                       betting_diamonds.setText(adapter.betAmounts.get(keyd) + "");
                                                  }
                                             }
                                        } catch (Exception e) {
                                             e.printStackTrace();
                                        }
                                        constraintLayout.setBackgroundResource(R.drawable.lucky_but_numble_bg);
                                        number.setText(String.valueOf(num));

                                        // A cell counts as selected when its number is in the
                                        // selection. The bet amount shows only for selected cells
                                        // outside state 3, and the placeholder only for unselected
                                        // cells.
                                        constraintLayout.setSelected(adapter.owner.selectedNumbers.contains(num));
                                        betting_diamonds_layout.setVisibility(
                                            constraintLayout.isSelected() && adapter.state != 3
                                                ? View.VISIBLE : View.GONE);
                                        no_betting_diamonds.setVisibility(
                                            !constraintLayout.isSelected() ? View.VISIBLE : View.GONE);
                                        constraintLayout.setClickable(adapter.owner.clickable);
                                        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) no_betting_diamonds.getLayoutParams();
                                        // Clickable or selected cells keep the normal background,
                                        // with a dp_1 top margin when selected and dp_3 otherwise.
                                        // Cells that are neither get the disabled background.
                                        if (adapter.owner.clickable || constraintLayout.isSelected()) {
                                             layoutParams.topMargin = this.itemView.getResources()
                                                 .getDimensionPixelOffset(constraintLayout.isSelected() ? R.dimen.dp_1 : R.dimen.dp_3);
                                             constraintLayout.setBackgroundResource(R.drawable.lucky_but_numble_bg);
                                        } else {
                                             layoutParams.topMargin = this.itemView.getResources().getDimensionPixelOffset(R.dimen.dp_3);
                                             constraintLayout.setBackgroundResource(R.mipmap.lucky28_number_but_disabled);
                                        }
                                        // One text color is used for selected or non-clickable
                                        // cells and another for the rest.
                                        number.setTextColor(
                                            constraintLayout.isSelected() || !constraintLayout.isClickable() ? -1 : -14942132);

                                        // In state 3, the cell whose position equals the sum of
                                        // the winning numbers gets the win background. For
                                        // example, winning numbers 3, 7 and 9 sum to 19, which
                                        // marks cell 19.
                                        if (adapter.state == 3) {
                                             int sum = 0;
                                             if (adapter.owner.winNumbers != null) {
                                                  for (Integer winNumber : adapter.owner.winNumbers) {
                                                       sum += winNumber;
                                                  }
                                                  if (sum == position) {
                                                       constraintLayout.setBackgroundResource(
                                                           R.mipmap.lucky28_number_but_win);
                                                  }
                                             }
                                        }

                                        if (adapter.state != 3 && constraintLayout.isSelected()) {
                                             // Outside state 3, a selected cell with a payout of 0
                                             // gets the zero-payout background on top of the
                                             // earlier one.
                                             if (adapter.dialog.calculatePayout(position) == 0) {
                                                  constraintLayout.setBackgroundResource(R.mipmap.lucky28_number_but_select_with_0);
                                             }
                                        }

                                        return;
                                   }
                              }
                         }
                    }
               }
          }
          // Reached only if a lookup returned null; the tracked id becomes the resource name in
          // the message.
          throw new NullPointerException(
              "Missing required view with ID: ".concat(this.itemView.getResources()
                                                          .getResourceName(id)));
     }
}
