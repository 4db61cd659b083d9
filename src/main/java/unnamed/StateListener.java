/*
 * Callback interface with three no-argument notifications: ready, error and complete.
 */
package unnamed;

public abstract interface StateListener {
	void onReady();
    void onError();
	void onComplete();
}
