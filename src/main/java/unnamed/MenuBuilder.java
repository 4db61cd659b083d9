/*
 * Holds the fields of both construction forms. Fields belonging to the other form stay null, zero
 * or false, so a reader must know which constructor made an instance.
 */
package unnamed;

import android.os.Parcelable;

import java.lang.ref.WeakReference;

/**
 * What a list row's menu needs from its screen. Built two ways: by a list fragment as the holder
 * of its scroll state in PresetListUiState (owner, savedState), or by ListStateFragment.createRequest
 * for a pick request (host activity, navigator, selection listener, runnable run when done).
 */
public final class MenuBuilder {
    public Object owner;
    public Parcelable savedState;
    public Object host;
    public MainNavigator navigator;
    public Object listener;
    public Object onDone;
    public int requestCode;
    public boolean multiple;
    /**
     * Set by neither constructor, so it stays null until assigned from outside.
     */
    public Object popupWindow;

    public MenuBuilder(ListStateFragment owner, Parcelable savedState) {
        // owner holds a WeakReference, not the fragment itself. Readers must call get() and handle
        // null once the fragment has been collected.
        this.owner = new WeakReference<ListStateFragment>(owner);
        this.savedState = savedState;
    }

    public MenuBuilder(ActivityContext host, MainNavigator navigator, Object listener, Runnable onDone, int requestCode, boolean multiple) {
        this.host = host;
        this.navigator = navigator;
        this.listener = listener;
        this.onDone = onDone;
        this.requestCode = requestCode;
        this.multiple = multiple;
    }
}
