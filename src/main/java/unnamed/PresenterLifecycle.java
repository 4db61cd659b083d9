/*
 * Lifecycle, error and view-binding callbacks of a screen presenter; PresenterFragment calls only
 * onStop, and only when its presenter implements this.
 */
package unnamed;

/**
 * A screen presenter made from the service binding (ForwardingPresenter): it follows the screen's
 * lifecycle and is bound to the screen's view.
 */
public interface PresenterLifecycle extends ActivityRef {
    void onAttach();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onError(int code);

    void bind(Object target);

    void unsupported();
}
