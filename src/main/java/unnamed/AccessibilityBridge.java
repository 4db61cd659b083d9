/*
 * Adapts the compat-based BoundaryAdapter to the platform AccessibilityNodeProvider API. Each
 * platform callback calls the matching adapter method and unwraps the compat node into the
 * platform node.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The platform node provider of a virtual-view accessibility provider (BoundaryAdapter kind 2):
 * node creation, focus lookup and actions go to the compat provider.
 */
public final class AccessibilityBridge extends AccessibilityNodeProvider {
    public final BoundaryAdapter compat;

    public AccessibilityBridge(BoundaryAdapter compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null compat node means there is no such virtual view, and it is returned as null
        // without unwrapping.
        AccessibilityNodeInfoCompat info = compat.getViewHolder(virtualViewId);
        return info == null ? null : info.unwrap();
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // focus is the focus type the framework asks about (input or accessibility), passed
        // through unchanged.
        AccessibilityNodeInfoCompat info = compat.getLastHolder(focus);
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Returns the adapter's boolean as is; it reports whether the action was handled.
        return compat.handleAction(virtualViewId, action, arguments);
    }
}
