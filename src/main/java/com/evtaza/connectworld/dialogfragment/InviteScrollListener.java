/*
 * Drives paging for the invite list. A drag arms a flag on the fragment. Each scroll stores the
 * visible child count, the total item count and the first visible position in the fragment's
 * fields, then asks for the next page when the visible window reaches the end.
 */
package com.evtaza.connectworld.dialogfragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InviteScrollListener extends RecyclerView.OnScrollListener {

   public final PkInviteDialogFragment fragment;
   public final LinearLayoutManager layoutManager;

   public InviteScrollListener(PkInviteDialogFragment mainFragment,
                               LinearLayoutManager manager) {
      fragment = mainFragment;
      layoutManager = manager;
   }

   @Override
   public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
         // A drag only arms loading. The flag is cleared when a page is requested, so each drag
         // can start at most one load.
         fragment.noMoreData = true;
      }
   }

   @Override
   public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      fragment.count = layoutManager.getChildCount();
      fragment.offset = layoutManager.getItemCount();
      fragment.limit = layoutManager.findFirstVisibleItemPosition();

      // Load the next page once the user has scrolled to the last item
      if (fragment.noMoreData && (fragment.count + fragment.limit) == fragment.offset) {
         // For example, 5 visible children starting at position 15 of 20 items gives 5 + 15 == 20,
         // so the next page loads. Clearing the flag first stops later scroll callbacks from
         // asking for the same page again.
         fragment.noMoreData = false;
         ++fragment.page;
         fragment.loadInvites(fragment.page);
      }
   }
}
