/*
 * Turns a click on a span into an accessibility action. onClick puts the span's id into a Bundle
 * under a fixed key, and the helper's node info then performs the stored action with that bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int clickableSpanId;
    public final NodeInfoHolder helper;
    public final int action;

    public AccessibilityClickableSpan(int id, NodeInfoHolder helper, int action) {
        this.clickableSpanId = id;
        this.helper = helper;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.clickableSpanId);
        this.helper.nodeInfo.performAction(this.action, bundle);
    }
}
