package unnamed;

import android.view.View;

/**
 * Subclasses supply the View at a given position.
 */
public abstract class AbstractViewProvider extends ProviderBase {
    public abstract View getViewAt(int i);
}
