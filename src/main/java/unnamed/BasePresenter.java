/*
 * Subclasses override the empty lifecycle hooks as they need them.
 */
package unnamed;

/**
 * A presenter that outlives its screen: the screen attaches itself as view, and the presenter
 * updates it only while one is attached.
 */
public abstract class BasePresenter {
    /**
     * Stays null before attachView and after detachView, so subclasses must check it before every
     * update.
     */
    public Object view;

    public void attachView(Object view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }
}
