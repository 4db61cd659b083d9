/*
 * Customises what accessibility services see and can do for one view. The same tag drives event
 * population, node-info setup and action handling, so data must have the type that tag's cases
 * cast it to in all three methods, or a ClassCastException follows. Dismiss support that node-info
 * setup advertises is then honoured in performAccessibilityAction. For recycler items, both setup
 * and actions are forwarded to the holder's own delegate instead of the base class.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Accessibility delegate whose behaviour is chosen by {@code tag}; {@code data} is the object it reports on.
 */
public final class AccessibilityHelper extends AccessibilityDelegateBase {
    public final Object data;
    public final int tag;

    public AccessibilityHelper(final Object data, final int tag) {
        this.tag = tag;
        this.data = data;
    }

    /**
     * Any other tag value takes the recycler path in node-info setup, but the base-class path when
     * populating events and performing actions.
     */
    private static final int TAG_DISMISSIBLE_SNACKBAR = 0, TAG_DISMISSIBLE_CONTROLLER = 1, TAG_CHECKABLE_IMAGE_BUTTON = 2, TAG_RECYCLER_ITEM = 3;

    @Override
    public void onPopulateAccessibilityEvent(final View host, final AccessibilityEvent event) {
        switch (this.tag) {
            case TAG_CHECKABLE_IMAGE_BUTTON: {
                // The base class fills the event first, and the checked flag is set afterwards
                // from the button's current checked field.
                super.onPopulateAccessibilityEvent(host, event);
                event.setChecked(((CheckableImageButton) this.data).checked);
                break;
            }
            case TAG_DISMISSIBLE_SNACKBAR:
            case TAG_DISMISSIBLE_CONTROLLER:
            case TAG_RECYCLER_ITEM:
            default: {
                super.onPopulateAccessibilityEvent(host, event);
                break;
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host, final InfoCompat info) {
        final int tag = this.tag;
        final View.AccessibilityDelegate delegate = this.delegate;
        final Object data = this.data;
        switch (tag) {
            case TAG_DISMISSIBLE_SNACKBAR: {
                final AccessibilityNodeInfo wrapped = info.node;
                // The platform delegate fills the wrapped node first, so the dismiss action and
                // flag are added on top of what it filled in.
                delegate.onInitializeAccessibilityNodeInfo(host, wrapped);
                info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                wrapped.setDismissable(true);
                break;
            }
            case TAG_DISMISSIBLE_CONTROLLER: {
                final AccessibilityNodeInfo wrapped = info.node;
                delegate.onInitializeAccessibilityNodeInfo(host, wrapped);
                // Dismiss is offered only while the controller reports dismissable; otherwise the
                // node is explicitly marked not dismissable, which matches
                // performAccessibilityAction ignoring dismiss in that state.
                if (((DismissibleController) data).dismissable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                    wrapped.setDismissable(true);
                } else {
                    wrapped.setDismissable(false);
                }
                break;
            }
            case TAG_CHECKABLE_IMAGE_BUTTON: {
                final AccessibilityNodeInfo wrapped = info.node;
                delegate.onInitializeAccessibilityNodeInfo(host, wrapped);
                final CheckableImageButton button = (CheckableImageButton) data;
                wrapped.setCheckable(button.checkable);
                wrapped.setChecked(button.checked);
                break;
            }
            case TAG_RECYCLER_ITEM:
            default: {
                final HeaderViewHolder itemHolder = (HeaderViewHolder) data;
                itemHolder.delegate.onInitializeAccessibilityNodeInfo(host, info);
                final RecyclerView recyclerView = itemHolder.recyclerView;
                // When no holder comes back for host, position stays -1, and that -1 is still
                // passed to select.
                final RecyclerView.ViewHolder holder = RecyclerView.N(host);
                int position;
                if (holder != null) {
                    position = holder.getAbsoluteAdapterPosition();
                } else {
                    position = -1;
                }
                final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof SelectionAdapter) {
                    ((SelectionAdapter) adapter).select(position);
                }
                break;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(final View host, final int action, final Bundle args) {
        switch (this.tag) {
            case TAG_DISMISSIBLE_SNACKBAR: {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((SnackbarImpl) ((SnackbarBase) this.data)).dismiss(3);
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
            case TAG_DISMISSIBLE_CONTROLLER: {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    DismissibleController controller = (DismissibleController) this.data;
                    if (controller.dismissable) {
                        controller.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            }
            case TAG_RECYCLER_ITEM: {
                // Every action for a recycler item skips the base class and goes to the holder's
                // delegate, whose result is returned as is.
                return ((HeaderViewHolder) this.data).delegate.performAccessibilityAction(host, action, args);
            }
            case TAG_CHECKABLE_IMAGE_BUTTON:
            default: {
                return super.performAccessibilityAction(host, action, args);
            }
        }
    }
}
