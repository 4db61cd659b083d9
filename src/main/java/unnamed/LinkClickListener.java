/*
 * Opens a target on click by passing the provider's context, cast to Context, and the target to
 * AudioSource.launch.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final ModelProvider host;
    public final Target target;

    public LinkClickListener(ModelProvider provider, Target target) {
        host = provider;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AudioSource.launch((Context) host.context, target);
    }
}
