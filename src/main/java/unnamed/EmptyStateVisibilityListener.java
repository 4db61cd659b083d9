package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateVisibilityListener implements LoadStateListener {
   public final RecyclerView list;
   public final ViewGroup emptyView;

   public EmptyStateVisibilityListener(RecyclerView list, ViewGroup emptyView) {
      this.list = list;
      this.emptyView = emptyView;
   }

   @Override
   public final void onLoadState(LoadState loadState) {
      int loadStateType = loadState.status;
      boolean isError = false;
      if (loadStateType == 1) {
         isError = true;
      }

      int isErrorVisibility = isError ? 8 : 0;
      this.list.setVisibility(isErrorVisibility);
      isErrorVisibility = isError ? 0 : 8;
      this.emptyView.setVisibility(isErrorVisibility);
   }
}
