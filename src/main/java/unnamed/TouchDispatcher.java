/*
 * Touch listener that forwards each event to one of four static r6 methods chosen by mode: 0 to
 * r6.c, 1 to r6.d, 2 to r6.b and any other to r6.a. The chosen method's result is returned as the
 * consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {

	public final int mode;

	public final com.inmobi.media.r6 target;

	public TouchDispatcher(com.inmobi.media.r6 target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		int mode = this.mode;
		com.inmobi.media.r6 target = this.target;
		switch (mode) {
			case 0:
				return com.inmobi.media.r6.c(target, view, motionEvent);
			case 1:
				return com.inmobi.media.r6.d(target, view, motionEvent);
			case 2:
				return com.inmobi.media.r6.b(target, view, motionEvent);
			default:
				return com.inmobi.media.r6.a(target, view, motionEvent);
		}
	}
}
