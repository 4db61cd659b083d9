/*
 * Declares what an action-bar controller must provide: title, subtitle, icon, custom view, menu
 * and inflater access, home-up display, showing state and dismissal. It also carries two public
 * fields, customVisible and tag.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionBarDelegate {

    public boolean customVisible;
    public Object tag;

    public abstract void detach();

    public abstract View getCustomView();

    public abstract android.view.Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract void setCustomView(View view);

    public abstract void setIconResource(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleResource(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setDisplayHomeUp(boolean show);
}
