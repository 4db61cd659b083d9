package unnamed;

import android.view.View;

/**
 * The collections panel of the song editor's sheet (collections_container): the collection row
 * checked to browse it, and hide() to close the panel.
 */
public final class CollectionsPanel {
    public final View container;
    public Object checkedItem;

    public CollectionsPanel(View container) {
        this.container = container;
    }

    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
