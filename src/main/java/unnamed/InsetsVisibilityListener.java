/*
 * Keeps a shared AtomicBoolean in step with whether the IME inset type (bit 8) is among the insets
 * the controller can currently control.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
	public final AtomicBoolean visible;

	public InsetsVisibilityListener(AtomicBoolean visible) {
		this.visible = visible;
	}

	@Override 
	public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int typeMask) {
		this.visible.set((typeMask & 8) != 0);
	}
}
