/*
 * The content frame of a dialog window. It lets the DialogController handle key events before the
 * normal dispatch, and closes panel 0 when a touch goes down outside the frame.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {
    public final DialogController controller;

    public DialogContentLayout(DialogController controller, ContextWrapperHolder context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The frame's own dispatch runs only when the controller returns false.
        return controller.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {// ACTION_DOWN=0
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A down touch more than 5 pixels past any edge counts as outside, for example x = -6
            // or x = width + 6. The touch is consumed after panel 0 closes.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                DialogController controller = this.controller;
                controller.closePanel(controller.getPanel(0), true);
                return true;
            }
            return super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override // android.view.View
    public final void setBackgroundResource(int i) {
        // The drawable is resolved through ResourceUtils.getDrawable instead of the view's default
        // lookup.
        setBackgroundDrawable(ResourceUtils.getDrawable(getContext(), i));
    }
}
