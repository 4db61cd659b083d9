/*
 * Routes a menu item click either to a method named at construction, found by reflection on a
 * target object, or to a listener that receives the item after it passes through a
 * MenuItemWrapperCache. The constructor used fixes mode, and mode fixes how mTarget and
 * mRealTarget are read in onMenuItemClick.
 */
package unnamed;

import android.view.InflateException;
import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    /**
     * Handler methods must take exactly one MenuItem; getMethod finds only public methods,
     * including inherited ones.
     */
    public static final Class[] sParameterTypes = {MenuItem.class};
    public final Object mTarget;
    public final Object mRealTarget;
    public final int mode;

    public MenuItemClickHandler(Object obj, String str) {
        this.mode = 0;
        this.mRealTarget = obj;
        Class cls = obj.getClass();
        try {
            this.mTarget = cls.getMethod(str, sParameterTypes);
        } catch (Exception e) {
            InflateException inflateException = new InflateException(new StringBuilder("Couldn't resolve menu item onClick handler ").append(str).append(" in class ")
                    .append(cls.getName()).toString());
            inflateException.initCause(e);
            throw inflateException;
        }
    }

    public MenuItemClickHandler(MenuItemWrapperCache menuWrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = 1;
        this.mTarget = menuWrapper;
        this.mRealTarget = onMenuItemClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.mode;
        Object obj = this.mTarget;
        Object obj2 = this.mRealTarget;
        switch (i) {
            case 0:
                Method method = (Method) obj;
                boolean z = false;
                try {
                    // A handler that returns boolean decides the result itself; any other return
                    // type counts as handled and gives true.
                    if (method.getReturnType() == Boolean.TYPE) {
                        z = ((Boolean) method.invoke(obj2, new Object[]{menuItem})).booleanValue();
                    } else {
                        method.invoke(obj2, new Object[]{menuItem});
                        z = true;
                    }
                } catch (Exception e) {
                    // Invocation failures go to InsetListener.throwRuntime; if that call returns,
                    // the click reports false.
                    InsetListener.throwRuntime(e);
                }
                return z;
            default:
                // The cache wraps the raw item before the listener sees it, and the listener's
                // result is returned unchanged.
                return ((MenuItem.OnMenuItemClickListener) obj2).onMenuItemClick(((MenuItemWrapperCache) obj).wrap(menuItem));
        }
    }
}
