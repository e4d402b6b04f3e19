/*
 * Toggles a number in the adapter's selection when a cell is clicked, then refreshes the dialog's
 * selection states and controls.
 */
package com.evtaza.connectworld.luckynumber.adapter;

import android.view.View;

import com.milky.lite.R;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;

public final class NumberSelectListener<D> implements BaseListAdapter.OnItemClickListener<Integer> {

     public NumberSelectListener(LuckyNumberDialog dialog) {

          this.dialog = dialog;
     }

     public final LuckyNumberDialog dialog;

     public void toggleSelection(View view, Object item, int i) {
          Integer num = (Integer) item;
          // Clicks from other views, and any click while betsDisabled is set, change nothing.
          if (view.getId() == R.id.button && !this.dialog.betsDisabled) {
               if (this.dialog.adapter.selectedNumbers.contains(num)) {
                    // remove gets the Integer object, so it removes that value rather than the
                    // element at that index.
                    this.dialog.adapter.selectedNumbers.remove(num);
               } else {
                    this.dialog.adapter.selectedNumbers.add(num);
               }
               this.dialog.updateSelectionStates();
               this.dialog.updateControls(false);
          }
     }
}
