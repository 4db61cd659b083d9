/*
 * Tab listener that swaps between the list and the empty view. Only selection matters, and
 * unselect and reselect do nothing.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class EmptyStateVisibilityListener implements TabLayout.OnTabSelectedListener {
   public final RecyclerView list;
   public final ViewGroup emptyView;

   public EmptyStateVisibilityListener(RecyclerView list, ViewGroup emptyView) {
      this.list = list;
      this.emptyView = emptyView;
   }

   @Override
   public final void onTabSelected(TabLayout.Tab loadState) {
      // Only tab position 1 counts as the error case. Every other position, including 0 or any
      // later tab, shows the list.
      int loadStateType = loadState.getPosition();
      boolean isError = false;
      if (loadStateType == 1) {
         isError = true;
      }

      // 8 is View.GONE and 0 is View.VISIBLE. The two values are inverted for the two views, so
      // exactly one of them is visible after every selection.
      int isErrorVisibility = isError ? 8 : 0;
      this.list.setVisibility(isErrorVisibility);
      isErrorVisibility = isError ? 0 : 8;
      this.emptyView.setVisibility(isErrorVisibility);
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }
}
