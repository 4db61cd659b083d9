/*
 * Reports a press on one button of an IndexedButtonGroup: on ACTION_DOWN it passes its index and
 * the group's current state to the group's press listener, if one is set.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class PressTouchListener implements View.OnTouchListener{

  public final IndexedButtonGroup owner;

  public final int index;

  public PressTouchListener(IndexedButtonGroup owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
     if (owner.pressListener != null) {
       owner.pressListener.onPress(index, owner.currentState);
     }
    }
    // Returns true for every event, so the view consumes the whole gesture, including moves and
    // ups.
    return true;
  }
}
