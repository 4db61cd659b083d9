/*
 * Starts and stops an Animatable as lifecycle callbacks, with kind choosing whether the calls go
 * through the Animatable interface or through AnimatableDrawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableRunner extends AppHelpers {
    public final Animatable animatable;
    public final int kind;

    public AnimatableRunner(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void onStart() {
        // Kind 0 calls the interface directly. Any other kind casts to AnimatableDrawable first,
        // so the object must be an instance of that class or start and stop throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                this.animatable.start();
                return;
            default:
                ((AnimatableDrawable) this.animatable).start();
                return;
        }
    }

    @Override
    public final void onStop() {
        switch (this.kind) {
            case 0:
                this.animatable.stop();
                return;
            default:
                ((AnimatableDrawable) this.animatable).stop();
                return;
        }
    }
}
