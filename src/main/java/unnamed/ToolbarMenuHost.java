/*
 * Wraps the menu view two levels deep, so callbacks reach it as decorToolbar.toolbar.menuView,
 * next to the window callback; the chain is built once in the constructor.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

/**
 * A toolbar action bar as its menu callbacks see it: the toolbar's action menu view and the
 * window callback that is told about the panel.
 */
public class ToolbarMenuHost {
    public final Decor decorToolbar;
    public final Window.Callback windowCallback;

    public ToolbarMenuHost(ActionMenuView menuView, Window.Callback windowCallback) {
        this.decorToolbar = new Decor(new Bar(menuView));
        this.windowCallback = windowCallback;
    }

    public static final class Decor {
        public final Bar toolbar;

        public Decor(Bar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public static final class Bar {
        // Null until the toolbar has a menu.
        public ActionMenuView menuView;

        /**
         * The field stays writable, so a menu view can be set later without rebuilding Decor.
         */
        public Bar(ActionMenuView menuView) {
            this.menuView = menuView;
        }
    }
}
