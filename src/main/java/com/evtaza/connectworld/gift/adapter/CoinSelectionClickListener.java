/*
 * Click handler for one coin row: it makes the coin at position the only selected one in the gift
 * dialog's coin list, flags the change as user-made, records position in
 * GiftDialogFragment.selectedCountIndex and refreshes the dialog's coin adapter. When a gift is
 * already chosen, meaning the tab, group and item indices are all other than -1, the coin name is
 * also passed to that tab's updateSelectedCoin.
 */
package com.evtaza.connectworld.gift.adapter;

import android.view.View;

import com.evtaza.connectworld.gift.fragment.CoinPickerFragment;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;

public class CoinSelectionClickListener implements View.OnClickListener {
   public final CoinSelectionAdapter adapter;
   public final int position;

   @Override
   public void onClick(View v) {
      // The adapter's listener must be a CoinPickerFragment or this cast throws
      // ClassCastException.
      CoinPickerFragment picker = (CoinPickerFragment) this.adapter.listener;
      picker.dialog.userChangedCoin = true;

      // Update coin selection
      for (int i = 0; i < picker.dialog.coins.size(); i++) {
         picker.dialog.coins.get(i).setSelected(false);
      }

      if (picker.dialog.coins.get(position).isSelected()) {
         picker.dialog.coins.get(position).setSelected(true);
      } else {
         for (int i = 0; i < picker.dialog.coins.size(); i++) {
            picker.dialog.coins.get(i).setSelected(false);
         }
         picker.dialog.coins.get(position).setSelected(true);
         // If selection indices are valid, pass the chosen coin to the selected tab
         if (GiftDialogFragment.selectedTabIndex != -1 && GiftDialogFragment.selectedGroupIndex != -1 && GiftDialogFragment.selectedItemIndex != -1) {
            // selectedTabIndex must be a valid index into the dialog's tabs.
            picker.dialog.tabs.get(GiftDialogFragment.selectedTabIndex).updateSelectedCoin(picker.dialog.coins.get(position).getName());
         }
      }

      // Update globals and refresh coin adapter
      GiftDialogFragment.selectedCountIndex = position;
      // A full refresh is needed because the previously selected row also changes look.
      picker.dialog.coinAdapter.notifyDataSetChanged();
   }

   public CoinSelectionClickListener(CoinSelectionAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
