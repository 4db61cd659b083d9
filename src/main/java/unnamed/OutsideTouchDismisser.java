/*
 * Touch listener for a dialog's window. It lets touches inside the content view pass through and
 * sends every other touch to the dialog as a copied event. An ACTION_UP is marked ACTION_OUTSIDE.
 * Below API 28 the copy is instead rewritten as an ACTION_DOWN placed beyond the window's top-left
 * corner.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog's content to the dialog as outside touches.
 */
public final class OutsideTouchDismisser implements View.OnTouchListener {

  public final PopupDialog dialog;
  public final int touchSlop;
  public final int insetLeft;
  public final int insetTop;

  public OutsideTouchDismisser(PopupDialog dialog, Rect windowInsets) {
    this.dialog = dialog;
    insetLeft = windowInsets.left;
    insetTop = windowInsets.top;
    // Scaled window touch slop for this dialog's context, used to push the synthetic point past
    // the slop.
    touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    View contentView = v.findViewById(android.R.id.content);

    // The content bounds shifted by the left and top insets; for example, content at (0,0) sized
    // 300x200 with insets (10,20) gives a box from (10,20) to (310,220).
    RectF allowedTouchBox =
        new RectF(
            contentView.getLeft() + insetLeft,
            contentView.getTop() + insetTop,
            contentView.getWidth() + contentView.getLeft() + insetLeft,
            contentView.getHeight() + contentView.getTop() + insetTop);
    if (allowedTouchBox.contains(event.getX(), event.getY())) {
      // Returning false for a touch inside the box leaves it to the normal view handling.
      return false;
    }

    // The dialog receives a copy, so the original event is not modified.
    MotionEvent dismissEvent = MotionEvent.obtain(event);

    if (event.getAction() == MotionEvent.ACTION_UP) {
      dismissEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    // Below API 28 the event is sent as ACTION_DOWN placed just outside the window.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      dismissEvent.setAction(MotionEvent.ACTION_DOWN);
      // -touchSlop - 1 places the point more than the slop outside the top-left corner.
      dismissEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    v.performClick();

    return dialog.onTouchEvent(dismissEvent);
  }
}
