/*
 * Marker implementation whose onDestroy, onStart and onStop hooks all do nothing.
 */
package unnamed;

public final class EmptyLifecycleListener implements Marker {
	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onStop() {
	}
}
