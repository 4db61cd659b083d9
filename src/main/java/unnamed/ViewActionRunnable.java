package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ViewActionRunnable implements Runnable {
   public final View view;
   public final int action;

   public ViewActionRunnable(int action, View view) {
	  this.action = action;
      this.view = view;
   }

   @Override
   public final void run() {
	  int currentAction = this.action;
	  View target = this.view;
      // Action 0 calls setState(3) (expanded) on the view's BottomSheetBehavior. Action 1 requests focus. Any other
      // value shows the soft keyboard for the view with flags 0.
      switch(currentAction) {
      case 0:
    	  BottomSheetBehavior.from(target).setState(BottomSheetBehavior.STATE_EXPANDED);
    	  break;
      case 1:
    	  target.requestFocus();
    	  break;
      default:
          ((InputMethodManager)target.getContext().getSystemService("input_method")).showSoftInput(target, 0);
          break;
      }
   }
}
