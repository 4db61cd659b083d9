/*
 * On each change callback, reapplies the state of one of the layout's icon buttons through
 * IconUtils.refresh, passing the button's current content description back in. Kind 0 targets the
 * error icon with its error action; any other kind targets the end icon with its end action.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ContentDescriptionUpdater implements Callback {
    public final int kind;
    public final EndIconLayout layout;

    public ContentDescriptionUpdater(EndIconLayout layout, int i) {
        this.kind = i;
        this.layout = layout;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                CheckableImageButton errorButton = this.layout.errorIconButton;
                IconUtils.refresh(errorButton, this.layout.errorIconAction, errorButton.getContentDescription());
                return;
            default:
                CheckableImageButton endButton = this.layout.endIconButton;
                IconUtils.refresh(endButton, this.layout.endIconAction, endButton.getContentDescription());
                return;
        }
    }
}
